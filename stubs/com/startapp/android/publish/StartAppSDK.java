/*
 * Stand-in for the StartApp SDK's entry point, which can't be had here: it only logs.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK
{
    public static void init(Activity activity, String developerId, String appId)
    {
        Log.d("StartAppSDK", "init: app " + appId);
    }
}
