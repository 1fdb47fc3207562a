/*
 * Stand-in for the video ad SDK's end-of-ad callback, which ExitCallback implements.
 */
package unnamed;

public interface AdFinishedListener
{
    void onAdFinished();
}
