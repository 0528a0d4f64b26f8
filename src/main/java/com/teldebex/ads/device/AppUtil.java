package com.teldebex.ads.device;

import android.content.Context;

public final class AppUtil {

    private AppUtil() { }

    /**
     * @return the host app's label, as its manifest gives it
     */
    public static String getAppLabel(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
