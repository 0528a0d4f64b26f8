package com.teldebex.ads.https;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.https.vo.FeedBackAdSendVo;
import com.teldebex.ads.listener.IconAdListener;
import com.teldebex.ads.listener.PushAdListener;
import com.teldebex.ads.util.OfflineMessageStore;
import com.teldebex.ads.util.TokenUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The host app's way to the ad server. Call it on the main thread. Listeners are called there,
 * but for IconAdListener.onLoaded, which IconDownloader calls from its own thread.
 */
public final class AdManager {

    private static final String SERVER = "http://ads.adnetwork.example/adserver/";

    private static AdManager instance;

    /**
     * The token sent while none is saved. GetPushAdCallback and IconAdsCallback save it once the
     * server answered.
     */
    String generatedToken;
    private boolean appListSending = false;
    private final Gson gson = new Gson();
    private final HttpClient client = HttpClient.getInstance();

    private AdManager() { }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Sends again the messages kept while the server could not be reached, then asks for a push
     * ad.
     */
    public final void getPushAd(Context context, PushAdListener listener) {
        for (String[] message : OfflineMessageStore.takeOfflineMessages(context)) {
            client.post(message[0], message[1], null);
        }
        client.post(SERVER + "getAd.php", gson.toJson(tokenParam(context)), new GetPushAdCallback(this, context, listener));
    }

    public final void getIconAds(Context context, IconAdListener listener) {
        client.post(SERVER + "getIconAds.php", gson.toJson(tokenParam(context)), new IconAdsCallback(this, context, listener));
    }

    public final void sendImpression(Context context, int adId, long pushId, String adUrl,
                                     long deliveryTime, long reviseTime) {
        FeedBackAdSendVo feedBack = new FeedBackAdSendVo(getToken(context), adId, pushId, adUrl,
                deliveryTime, reviseTime);
        client.post(SERVER + "impAd.php", gson.toJson(feedBack), new ImpAdCallback(this));
    }

    /** Tells the server that the user tapped the ad. */
    public final void sendClick(Context context, PushAdParcelable ad) {
        FeedBackAdSendVo feedBack = toFeedBack(context, ad);
        client.post(SERVER + "clickAd.php", gson.toJson(feedBack), new ClickAdCallback(this, context, gson, feedBack));
    }

    /** Tells the server that the user dismissed the ad. */
    public final void sendClean(Context context, PushAdParcelable ad) {
        FeedBackAdSendVo feedBack = toFeedBack(context, ad);
        client.post(SERVER + "cleanAd.php", gson.toJson(feedBack), new CleanAdCallback(this, context, gson, feedBack));
    }

    /**
     * Registers the user under the saved token, or a new one that is saved once the server
     * accepts it.
     */
    public final void sendUserInfo(Context context) {
        String key = getToken(context);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("key", key);
        param.put("packageName", context.getPackageName());
        param.put("model", Build.MODEL);
        param.put("osVersion", Build.VERSION.RELEASE);
        client.post(SERVER + "sendUserInfo.php", gson.toJson(param), new UserInfoCallback(this, context, key));
    }

    /** Sends the installed apps' package names; does nothing while a send is on its way. */
    public final void sendAppList(Context context) {
        if (appListSending) {
            return;
        }
        appListSending = true;
        List<String> packages = new ArrayList<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        Map<String, Object> param = tokenParam(context);
        param.put("appList", packages);
        client.post(SERVER + "sendAppList.php", gson.toJson(param), new AppListCallback(this, context));
    }

    final void resetAppListSending() {
        appListSending = false;
    }

    public final void optIn(Context context) {
        sendEvent(context, EventType.EVENT_OPT_IN);
    }

    public final void optOut(Context context) {
        sendEvent(context, EventType.EVENT_OPT_OUT);
    }

    public final void reportError(Context context, String url, String message) {
        Map<String, Object> param = tokenParam(context);
        param.put("url", url);
        param.put("message", message);
        client.post(SERVER + "reportError.php", gson.toJson(param), null);
    }

    private void sendEvent(Context context, EventType eventType) {
        Map<String, Object> param = tokenParam(context);
        param.put("eventType", eventType.getValue());
        client.post(SERVER + "sendEvent.php", gson.toJson(param), null);
    }

    private FeedBackAdSendVo toFeedBack(Context context, PushAdParcelable ad) {
        return new FeedBackAdSendVo(getToken(context), ad.getAdId(), ad.getPushId(), ad.getAdUrl(),
                ad.getDeliveryTime(), ad.getReviseTime());
    }

    private Map<String, Object> tokenParam(Context context) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("token", getToken(context));
        return param;
    }

    /**
     * @return the saved token, or else generatedToken, made on the first call that needs it
     */
    private String getToken(Context context) {
        String token = TokenUtil.getToken(context);
        if (token != null) {
            generatedToken = null;
            return token;
        }
        if (generatedToken == null) {
            generatedToken = UUID.randomUUID().toString();
        }
        return generatedToken;
    }
}
