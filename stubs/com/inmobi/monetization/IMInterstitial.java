/*
 * Stand-in for the InMobi interstitial, which can't be had here: no network. A load fills, posted
 * to the main looper; a shown ad closes by itself a little later.
 */
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IMInterstitial
{
    private static final String TAG = "IMInterstitial";
    /**
     * After 3000 ms the shown ad dismisses itself, whereas the InMobi interstitial stays until the
     * user closes it.
     */
    private static final long SHOWN_MS = 3000;

    public enum State { INIT, READY, ACTIVE }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMInterstitialListener listener = null;
    private State state = State.INIT;

    public IMInterstitial(Activity activity, String appId)
    {
        Log.d(TAG, "interstitial for app " + appId);
    }

    public void setIMInterstitialListener(IMInterstitialListener listener)
    {
        this.listener = listener;
    }

    public void loadInterstitial()
    {
        Log.d(TAG, "loadInterstitial");
        handler.post(() -> {
            state = State.READY;
            Log.d(TAG, "interstitial loaded");
            listener.onInterstitialLoaded(this);
        });
    }

    public void show()
    {
        if (state != State.READY)
        {
            Log.d(TAG, "show: not ready");
            return;
        }
        state = State.ACTIVE;
        Log.d(TAG, "showing interstitial");
        listener.onShowInterstitialScreen(this);
        handler.postDelayed(() -> {
            state = State.INIT;
            Log.d(TAG, "interstitial closed");
            listener.onDismissInterstitialScreen(this);
        }, SHOWN_MS);
    }

    public State getState()
    {
        return state;
    }
}
