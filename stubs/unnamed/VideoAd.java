/*
 * Stand-in for a video ad, which can't be had here: playing it takes a while on the main looper,
 * and its listener hears when it ends.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class VideoAd
{
    private static final long LENGTH_MS = 5000;

    private AdFinishedListener listener = null;

    public VideoAd withListener(AdFinishedListener listener)
    {
        this.listener = listener;
        return this;
    }

    public boolean isReady()
    {
        return VideoAds.zoneStates.containsValue(true);
    }

    public void show()
    {
        if (!isReady())
        {
            VideoAds.log("no video ready");
            listener.onAdFinished();
            return;
        }
        VideoAds.activeAd = this;
        VideoAds.log("video playing");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            VideoAds.activeAd = null;
            VideoAds.log("video finished");
            listener.onAdFinished();
        }, LENGTH_MS);
    }
}
