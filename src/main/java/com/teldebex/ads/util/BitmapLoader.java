package com.teldebex.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapLoader {

    private BitmapLoader() { }

    /**
     * @return the decoded image, or null when data is null, empty or not an image
     */
    public static Bitmap loadFromBytes(Context context, byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * @return the image in the app's assets under fileName, or null when it can't be read
     */
    public static Bitmap loadFromAssets(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            AdLog.logError(fileName + ":" + e.toString());
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    AdLog.logError(e.toString());
                }
            }
        }
    }
}
