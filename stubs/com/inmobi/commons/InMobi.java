/*
 * Stand-in for the InMobi SDK's entry point, which can't be had here: it only logs.
 */
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public class InMobi
{
    public static void initialize(Activity activity, String appId)
    {
        Log.d("InMobi", "initialize: app " + appId);
    }
}
