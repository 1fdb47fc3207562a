/*
 * Stand-in for an AdMob-like interstitial, which can't be had here: no network. A load fills,
 * posted to the main looper, and reaches the listener set at that time.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialLoader
{
    private static final String TAG = "InterstitialLoader";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdEventListener listener = null;
    private boolean loaded = false;

    public InterstitialLoader(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
        Log.d(TAG, "ad unit " + adUnitId);
    }

    public void setAdListener(AdEventListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(AdRequestParams request)
    {
        Log.d(TAG, "loadAd");
        handler.post(() -> {
            loaded = true;
            Log.d(TAG, "interstitial loaded");
            listener.onAdLoaded();
        });
    }

    public void show()
    {
        if (!loaded)
        {
            Log.d(TAG, "show: none loaded");
            return;
        }
        loaded = false;
        Log.d(TAG, "showing interstitial");
        listener.onAdOpened();
    }
}
