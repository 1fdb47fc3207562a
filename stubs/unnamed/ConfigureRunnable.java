/*
 * Stand-in for the video ad SDK's activity configuration: it marks the activity configured.
 */
package unnamed;

import android.app.Activity;

public class ConfigureRunnable implements Runnable
{
    public ConfigureRunnable(Activity activity)
    {
    }

    public void run()
    {
        VideoAds.activityConfigured = true;
        VideoAds.log("activity configured");
    }
}
