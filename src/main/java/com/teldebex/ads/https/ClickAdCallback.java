package com.teldebex.ads.https;

import android.content.Context;

import com.teldebex.ads.https.vo.FeedBackAdSendVo;
import com.teldebex.ads.util.AdLog;
import com.teldebex.ads.util.OfflineMessageStore;
import com.google.gson.Gson;

final class ClickAdCallback implements ResponseListener {

    private final FeedBackAdSendVo feedBack;
    private final Gson gson;
    private final Context context;
    final AdManager manager;

    ClickAdCallback(AdManager manager, Context context, Gson gson, FeedBackAdSendVo feedBack) {
        this.manager = manager;
        this.context = context;
        this.gson = gson;
        this.feedBack = feedBack;
    }

    @Override
    public final void onFailure(int resultCode) {
        AdLog.logError("clickAd failed:" + resultCode);
        OfflineMessageStore.saveOfflineMessage(context, "http://ads.adnetwork.example/adserver/clickAd.php", gson.toJson(feedBack));
    }

    @Override
    public final void onError(Exception e) {
        AdLog.logError("clickAd Exception:" + e.toString());
        OfflineMessageStore.saveOfflineMessage(context, "http://ads.adnetwork.example/adserver/clickAd.php", gson.toJson(feedBack));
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
