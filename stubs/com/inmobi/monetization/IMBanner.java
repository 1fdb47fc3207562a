/*
 * Stand-in for the InMobi banner, which can't be had here: a View that shows one plain colour
 * once its load has filled (posted to the main looper). No network.
 */
package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class IMBanner extends View
{
    private static final String TAG = "IMBanner";
    private static final int LOADED_COLOUR = Color.rgb(255, 140, 0);

    public IMBanner(Activity activity, String appId, int slot)
    {
        super(activity);
        Log.d(TAG, "banner for app " + appId + ", slot " + slot);
    }

    public void setRefreshInterval(int seconds)
    {
        Log.d(TAG, "refresh every " + seconds + " s");
    }

    public void loadBanner()
    {
        Log.d(TAG, "loadBanner");
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(LOADED_COLOUR);
            Log.d(TAG, "banner loaded");
        });
    }

    public void destroy()
    {
        Log.d(TAG, "destroy");
    }
}
