/*
 * Stand-in for the Chartboost SDK's delegate: the callbacks that Main's delegate implements.
 */
package com.chartboost.sdk;

public interface ChartboostDelegate
{
    boolean shouldDisplayInterstitial(String location);
    boolean shouldDisplayLoadingViewForMoreApps();
    boolean shouldRequestInterstitial(String location);
    boolean shouldDisplayMoreApps();
    boolean shouldRequestMoreApps();
    boolean shouldRequestInterstitialsInFirstSession();
    void didShowInterstitial(String location);
    void didClickInterstitial(String location);
    void didCloseInterstitial(String location);
    void didDismissInterstitial(String location);
    void didCacheInterstitial(String location);
    void didFailToLoadInterstitial(String location);
    void didShowMoreApps();
    void didClickMoreApps();
    void didCloseMoreApps();
    void didDismissMoreApps();
    void didCacheMoreApps();
    void didFailToLoadMoreApps();
    void didFailToLoadUrl(String location);
}
