/*
 * Stand-in for the Chartboost ad SDK, which can't be had here: no network, only the members that
 * Main calls. It always fills, as a test mode would, and a fill arrives posted to the main looper.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Chartboost
{
    private static final String TAG = "Chartboost";
    private static final String LOCATION = "Default";
    private static Chartboost instance = null;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ChartboostDelegate delegate = null;
    private boolean interstitialCached = false, moreAppsCached = false;
    private boolean interstitialShowing = false, moreAppsShowing = false;

    public static Chartboost sharedChartboost()
    {
        if (instance == null)
            instance = new Chartboost();
        return instance;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate)
    {
        this.delegate = delegate;
        Log.d(TAG, "onCreate: app " + appId);
    }

    public void startSession()
    {
        Log.d(TAG, "startSession");
    }

    public void onStart(Activity activity)
    {
        Log.d(TAG, "onStart");
    }

    public void onStop(Activity activity)
    {
        Log.d(TAG, "onStop");
    }

    /** An ad shown over the activity goes with it. */
    public void onDestroy(Activity activity)
    {
        interstitialShowing = moreAppsShowing = false;
        Log.d(TAG, "onDestroy");
    }

    public void cacheInterstitial()
    {
        Log.d(TAG, "cacheInterstitial");
        handler.post(() -> {
            interstitialCached = true;
            Log.d(TAG, "interstitial cached");
            delegate.didCacheInterstitial(LOCATION);
        });
    }

    public void cacheMoreApps()
    {
        Log.d(TAG, "cacheMoreApps");
        handler.post(() -> {
            moreAppsCached = true;
            Log.d(TAG, "More Apps cached");
            delegate.didCacheMoreApps();
        });
    }

    public boolean hasCachedInterstitial()
    {
        return interstitialCached;
    }

    public boolean hasCachedMoreApps()
    {
        return moreAppsCached;
    }

    public void showInterstitial()
    {
        // This stub never asks the delegate's `shouldDisplayInterstitial`, whereas the Chartboost
        // SDK consults it before showing and skips the ad on false.
        if (!interstitialCached)
        {
            Log.d(TAG, "showInterstitial: none cached");
            return;
        }
        interstitialCached = false;
        interstitialShowing = true;
        Log.d(TAG, "showing interstitial");
        delegate.didShowInterstitial(LOCATION);
    }

    public void showMoreApps()
    {
        if (!moreAppsCached)
        {
            Log.d(TAG, "showMoreApps: none cached");
            return;
        }
        moreAppsCached = false;
        moreAppsShowing = true;
        Log.d(TAG, "showing More Apps");
        delegate.didShowMoreApps();
    }

    /** Closes the ad that shows and says so; false when none shows. */
    public boolean onBackPressed()
    {
        if (interstitialShowing)
        {
            interstitialShowing = false;
            Log.d(TAG, "interstitial closed");
            delegate.didDismissInterstitial(LOCATION);
            return true;
        }
        if (moreAppsShowing)
        {
            moreAppsShowing = false;
            Log.d(TAG, "More Apps closed");
            delegate.didDismissMoreApps();
            return true;
        }
        return false;
    }
}
