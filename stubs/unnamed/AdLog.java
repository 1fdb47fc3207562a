/*
 * Stand-in for the video ad SDK's log: its debug and error lines go to android.util.Log.
 */
package unnamed;

import android.util.Log;

public class AdLog
{
    public static final AdLog debug = new AdLog(Log.DEBUG);
    public static final AdLog error = new AdLog(Log.ERROR);

    private final int priority;

    private AdLog(int priority)
    {
        this.priority = priority;
    }

    public void print(String message)
    {
        Log.println(priority, "AdLog", message);
    }
}
