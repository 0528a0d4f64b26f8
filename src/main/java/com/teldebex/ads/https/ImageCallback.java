package com.teldebex.ads.https;

import android.content.Context;
import android.graphics.Bitmap;

import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.listener.PushAdListener;
import com.teldebex.ads.util.AdLog;
import com.teldebex.ads.util.BitmapLoader;

final class ImageCallback implements ResponseListener {

    private PushAdParcelable ad;
    private Context context;
    private PushAdListener callback;
    final AdManager manager;

    ImageCallback(AdManager manager, Context context, PushAdParcelable ad, PushAdListener callback) {
        this.manager = manager;
        this.context = context;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int resultCode) {
        AdLog.logError("getImage failed:" + resultCode);
        if (callback != null) {
            callback.onLoaded(ad);
        }
    }

    @Override
    public final void onError(Exception e) {
        AdLog.logError("getImage Exception:" + e.toString());
        if (callback != null) {
            callback.onLoaded(ad);
        }
    }

    @Override
    public final void onSuccess(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                Bitmap adImage = BitmapLoader.loadFromBytes(context, data);
                ad.setAdImage(adImage);
                if (callback != null) {
                    callback.onLoaded(ad);
                }
                AdLog.logInfo("Loaded Image.");
            } catch (Exception ex) {
                AdLog.logError(ex.toString());
                if (callback != null) {
                    callback.onLoaded(ad);
                }
            } catch (OutOfMemoryError e) {
                AdLog.logError(e.toString());
                if (callback != null) {
                    callback.onLoaded(ad);
                }
            }
        } else if (callback != null) {
            callback.onLoaded(ad);
        }
    }
}
