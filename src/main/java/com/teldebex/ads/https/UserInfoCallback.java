package com.teldebex.ads.https;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldebex.ads.https.vo.ResponseVo;
import com.teldebex.ads.util.AdLog;
import com.teldebex.ads.util.TokenUtil;
import com.google.gson.Gson;

final class UserInfoCallback implements ResponseListener {

    private final Context context;
    private final String key;
    final AdManager manager;

    UserInfoCallback(AdManager manager, Context context, String key) {
        this.manager = manager;
        this.context = context;
        this.key = key;
    }

    @Override
    public final void onFailure(int resultCode) {
        AdLog.logError("send User Info failed:" + resultCode);
    }

    @Override
    public final void onError(Exception e) {
        AdLog.logError("send User Info Exception:" + e.toString());
    }

    @Override
    public final void onSuccess(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                String s = new String(data, "UTF-8");
                AdLog.logDebug("sendUserInfo response:" + s);
                Gson gson = new Gson();
                ResponseVo vo = gson.fromJson(s, ResponseVo.class);

                if (vo.getResultCode() == 1) {
                    TokenUtil.saveToken(context, key);
                } else {
                    AdLog.logError("Send user info failed.");
                }

                SharedPreferences sp = context.getSharedPreferences("send_app_list_db", Context.MODE_PRIVATE);
                long timeStamp = sp.getLong("time_stamp", 0L);
                long curTime = System.currentTimeMillis();
                if (timeStamp == 0 || curTime - timeStamp > (48 * 60 * 60 * 1000)) {
                    manager.sendAppList(context);
                }
            } catch (Exception e) {
                AdLog.logError(e.toString());
                manager.reportError(context, "http://ads.adnetwork.example/adserver/sendUserInfo.php", e.toString());
            }
        }
    }
}
