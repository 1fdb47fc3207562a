/*
 * Stand-in for the video ad SDK's shared state, which can't be had here: no network. The state
 * that Main reads and writes; configuring fills every zone, posted to the main looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoAds
{
    public static final ArrayList<VideoAdView> videos = new ArrayList<>();
    public static final ArrayList<String> queuedZones = new ArrayList<>();
    public static final ArrayList<AdAvailabilityListener> listeners = new ArrayList<>();
    public static Map<String, Boolean> zoneStates = new HashMap<>();
    public static VideoAd activeAd = null;
    public static boolean initialized = false, reinitialize = false, disabled = false;
    public static boolean configureRequested = false, showBackgroundImage = false;
    public static boolean paused = false, closing = false;
    public static volatile boolean activityConfigured = false;
    public static final Controller controller = new Controller();

    public static void log(String message)
    {
        Log.d("VideoAds", message);
    }

    public static void prepare(Activity activity)
    {
        log("prepare");
    }

    public static void attach(Activity activity)
    {
        log("attach");
    }

    public static final class Controller
    {
        /** Every zone becomes available, and every listener hears of it. */
        public void configure(String appId, String[] zoneIds)
        {
            log("configure: app " + appId);
            new Handler(Looper.getMainLooper()).post(() -> {
                configureRequested = false;
                for (String zoneId : zoneIds)
                    zoneStates.put(zoneId, true);
                log("zones available");
                for (AdAvailabilityListener listener : new ArrayList<>(listeners))
                    listener.onAvailable();
            });
        }
    }
}
