package com.teldebex.ads.https;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldebex.ads.https.vo.ResponseVo;
import com.teldebex.ads.util.AdLog;
import com.google.gson.Gson;

final class AppListCallback implements ResponseListener {

    private final Context context;
    final AdManager manager;

    AppListCallback(AdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onFailure(int resultCode) {
        AdLog.logError("send AppList failed:" + resultCode);
        manager.resetAppListSending();
    }

    @Override
    public final void onError(Exception e) {
        AdLog.logError("send AppList Exception:" + e.toString());
        manager.resetAppListSending();
    }

    @Override
    public final void onSuccess(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                String s = new String(data, "UTF-8");
                Gson gson = new Gson();
                ResponseVo vo = gson.fromJson(s, ResponseVo.class);
                if (vo.getResultCode() == 1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = context.getSharedPreferences("send_app_list_db", Context.MODE_PRIVATE).edit();
                    editor.putLong("time_stamp", currentTimeMillis);
                    editor.commit();
                } else {
                    AdLog.logError("sendAppList failed.");
                }
            } catch (Exception e) {
                AdLog.logError(e.toString());
            }
        }
        manager.resetAppListSending();
    }
}
