package com.teldebex.ads.https;

import android.content.Context;

import com.teldebex.ads.bean.IconAdParcelable;
import com.teldebex.ads.https.vo.GetIconAdsReceiveVo;
import com.teldebex.ads.listener.IconAdListener;
import com.teldebex.ads.util.AdLog;
import com.teldebex.ads.util.TokenUtil;
import com.google.gson.Gson;

final class IconAdsCallback implements ResponseListener {

    private final IconAdListener callback;
    private final Context context;
    final AdManager manager;

    IconAdsCallback(AdManager manager, Context context, IconAdListener callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int resultCode) {
        AdLog.logError("getIconAds failed:" + resultCode);
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public final void onError(Exception e) {
        AdLog.logError("getIconAds Exception:" + e.toString());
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
                GetIconAdsReceiveVo vo = gson.fromJson(s, GetIconAdsReceiveVo.class);
                if (vo.getResultCode() != 0 && vo.getResultCode() != -1) {
                    long nextCheckTime = (int) vo.getNextCheck() * 1000;
                    if (vo.getIconAds() != null) {
                        IconAdParcelable[] adCollection = vo.transformIconAdParcelables();
                        IconDownloader iconDownloader = new IconDownloader(context, adCollection, callback);
                        Thread thread = new Thread(iconDownloader);
                        thread.start();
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
                    excerpt = s.substring(0, Math.min(s.length(), 512));
                }
                manager.reportError(context, "http://ads.adnetwork.example/adserver/getIconAds.php", excerpt + e.toString());
            }
        } else if (callback != null) {
            callback.onReady();
        }
    }
}
