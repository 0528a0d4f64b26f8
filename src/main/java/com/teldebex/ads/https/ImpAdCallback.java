package com.teldebex.ads.https;

import com.teldebex.ads.util.AdLog;

final class ImpAdCallback implements ResponseListener {

    final AdManager manager;

    ImpAdCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(int resultCode) {
        AdLog.logError("impAd failed:" + resultCode);
    }

    @Override
    public final void onError(Exception e) {
        AdLog.logError("impAd Exception:" + e.toString());
    }

    @Override
    public final void onSuccess(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                new String(data, "UTF-8");
            } catch (Exception e) {
                AdLog.logError(e.toString());
            }
        }
    }
}
