package com.teldebex.ads.util;

import android.util.Log;

public final class AdLog {

    private static final String TAG = "TeldebexAds";

    private AdLog() { }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
