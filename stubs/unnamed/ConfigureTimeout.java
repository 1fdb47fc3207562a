/*
 * Stand-in for the video ad SDK's configuration timeout: it gives up a configuration still pending.
 */
package unnamed;

public class ConfigureTimeout implements Runnable
{
    public void run()
    {
        if (VideoAds.configureRequested)
        {
            VideoAds.configureRequested = false;
            VideoAds.log("configuration timed out");
        }
    }
}
