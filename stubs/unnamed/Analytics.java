/*
 * Stand-in for the analytics SDK, which can't be had here: it logs the session's start and end.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class Analytics
{
    private static final String TAG = "Analytics";

    public static void startSession(Context context, String apiKey)
    {
        Log.d(TAG, "session started");
    }

    public static void endSession(Context context)
    {
        Log.d(TAG, "session ended");
    }
}
