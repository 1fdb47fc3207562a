/*
 * Stand-in for the video ad SDK's setup task: it marks the setup loaded when done.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

public class VideoAdSetup
{
    public static volatile boolean loaded = false;

    public static class LoadTask extends AsyncTask<Void, Void, Void>
    {
        public LoadTask(Activity activity)
        {
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            VideoAds.log("loading setup");
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            loaded = true;
            VideoAds.log("setup loaded");
        }
    }
}
