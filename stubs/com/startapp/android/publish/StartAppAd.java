/*
 * Stand-in for the StartApp ad, which can't be had here: no network. A load fills, posted to the
 * main looper; a shown ad is used up.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StartAppAd
{
    private static final String TAG = "StartAppAd";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded = false;

    public StartAppAd(Context context)
    {
    }

    public void loadAd()
    {
        Log.d(TAG, "loadAd");
        handler.post(() -> {
            loaded = true;
            Log.d(TAG, "ad loaded");
        });
    }

    public void showAd()
    {
        if (!loaded)
        {
            Log.d(TAG, "showAd: none loaded");
            return;
        }
        loaded = false;
        Log.d(TAG, "showing ad");
    }

    public void onPause()
    {
        Log.d(TAG, "onPause");
    }

    public void onResume()
    {
        Log.d(TAG, "onResume");
    }

    public void onBackPressed()
    {
        Log.d(TAG, "onBackPressed");
    }
}
