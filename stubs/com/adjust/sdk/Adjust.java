// Stand-in for the Adjust SDK v4 (adjust-android): the registry does not serve it and its attribution
// server is not reachable. It checks the config as the SDK does and logs what it would send.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;

    /** An empty app token makes the config invalid: the SDK then logs an error and does not start. */
    public static void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig.appToken == null || adjustConfig.appToken.isEmpty()) {
            Log.e(TAG, "Missing App Token");
            return;
        }
        config = adjustConfig;
        Log.i(TAG, "Started in " + adjustConfig.environment + " (stand-in, nothing is sent)");
    }

    public static void onResume() {
        if (config != null) Log.v(TAG, "onResume");
    }

    public static void onPause() {
        if (config != null) Log.v(TAG, "onPause");
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (config != null) Log.i(TAG, "Ad revenue: " + adRevenue);
    }
}
