package com.teldebex.ads.util;

import android.content.Context;

/**
 * Keeps the token that identifies this app's user to the ad server.
 */
public final class TokenUtil {

    private static final String DB = "token_db";
    private static final String KEY = "token";

    private TokenUtil() { }

    /**
     * @return the saved token, or null when none was saved
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public static void saveToken(Context context, String token) {
        context.getSharedPreferences(DB, Context.MODE_PRIVATE).edit().putString(KEY, token).commit();
    }
}
