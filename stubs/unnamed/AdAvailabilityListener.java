/*
 * Stand-in for the video ad SDK's availability callback.
 */
package unnamed;

public interface AdAvailabilityListener
{
    void onAvailable();
}
