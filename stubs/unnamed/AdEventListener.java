/*
 * Stand-in for the AdMob-like interstitial's listener: callbacks that do nothing until overridden.
 */
package unnamed;

public abstract class AdEventListener
{
    public void onAdLoaded()
    {
    }

    public void onAdFailedToLoad(int error)
    {
    }

    public void onAdOpened()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdLeftApplication()
    {
    }
}
