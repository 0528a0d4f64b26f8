package com.teldebex.ads.https;

import android.content.Context;

import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.https.vo.GetPushAdReceiveVo;
import com.teldebex.ads.listener.PushAdListener;
import com.teldebex.ads.util.AdLog;
import com.teldebex.ads.util.TokenUtil;
import com.google.gson.Gson;

final class GetPushAdCallback implements ResponseListener {

    private final PushAdListener callback;
    private final Context context;
    final AdManager manager;

    GetPushAdCallback(AdManager manager, Context context, PushAdListener callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int resultCode) {
        AdLog.logError("getAd failed:" + resultCode);
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public final void onError(Exception e) {
        AdLog.logError("getAd Exception:" + e.toString());
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public final void onSuccess(byte[] data) {
        if (data != null && data.length > 0) {
            String s = null;
            try {
                s = new String(data, "UTF-8");

                if (manager.generatedToken != null && !manager.generatedToken.equals("")) {
                    TokenUtil.saveToken(context, manager.generatedToken);
                }

                Gson gson = new Gson();
                GetPushAdReceiveVo vo = gson.fromJson(s, GetPushAdReceiveVo.class);
                if (vo.getResultCode() != 0 && vo.getResultCode() != -1) {
                    long nextCheckTime = (int) vo.getNextCheck() * 1000;
                    if (vo.getAdContent() != null) {
                        PushAdParcelable ad = vo.transformPushAdParcelable();
                        ad.setNextCheckTime(nextCheckTime);
                        String imagePath = ad.getAdImageUrl();
                        if (imagePath != null && !imagePath.trim().equals("")) {
                            HttpClient client = HttpClient.getInstance();
                            ImageCallback imageCallback = new ImageCallback(manager, context, ad, callback);
                            // a null param makes the task send a GET request
                            HttpTask task = new HttpTask(client, imagePath, null, imageCallback);
                            new Thread(task).start();
                        } else {
                            if (callback != null) {
                                callback.onLoaded(ad);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onDelay(nextCheckTime);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onReady();
                    }
                }
            } catch (Exception e) {
                AdLog.logError(e.toString());
                if (callback != null) {
                    callback.onReady();
                }

                String excerpt = "";
                if (s != null) {
                    excerpt = s.substring(0, Math.min(s.length(), 250));
                }
                manager.reportError(context, "http://ads.adnetwork.example/adserver/getAd.php", excerpt + e.toString());
            }
        } else if (callback != null) {
            callback.onReady();
        }
    }
}
