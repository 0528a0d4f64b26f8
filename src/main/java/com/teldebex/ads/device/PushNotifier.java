package com.teldebex.ads.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.teldebex.ads.AdService;
import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.https.AdManager;
import com.teldebex.ads.util.AdLog;
import com.teldebex.ads.util.BitmapLoader;

import java.util.Random;

/**
 * @Title: PushNotifier.java
 * @Package com.teldebex.ads.device
 * @Description: 用于向通知栏插入广告通知
 */
public final class PushNotifier {

    /**
     * Set only after a notification was posted and its impression sent. It stays true until
     * reset() is called.
     */
    private boolean shown = false;
	private AdManager adRequester;
	private NotificationManager notificationManager;
    // 通知的默认图标
    private static final int[] NOTIFICATION_ICONS = new int[] {
        android.R.drawable.star_on,
        android.R.drawable.ic_input_add,
        android.R.drawable.btn_star_big_on,
        android.R.drawable.btn_star,
        android.R.drawable.star_big_on,
        android.R.drawable.presence_online};


    private static PushNotifier instance;

	private PushNotifier() { }

	/**
	 * Creates one shared instance on the first call. All callers share the shown flag and the
	 * cached AdManager.
	 */
	public static PushNotifier getInstance(){
		if(instance == null){
			instance = new PushNotifier();
		}
		return instance;
	}

    /**
     * 向通知栏中插入一条广告通知，点击或删除通知时交由AdService处理
     */
    public final void show(Context context, PushAdParcelable adData) {
        // Any exception below is logged and swallowed. A failed show sends no impression and
        // leaves shown as it was.
        try {
            // 获取NotificationManager对象
            notificationManager = (NotificationManager)context.getSystemService(
                    Context.NOTIFICATION_SERVICE);

            // 随机选取默认通知图标
            int choice = new Random().nextInt(NOTIFICATION_ICONS.length);
            int notificationIcon = NOTIFICATION_ICONS[choice];

            // 构造用于点击广告的intent
            Intent launchWebIntent = new Intent(context, AdService.class);
            // The click and delete PendingIntents both use request code 9999. They stay separate
            // only because their actions differ. FLAG_UPDATE_CURRENT replaces the adData extra
            // with the newest ad on each call.
            launchWebIntent.setAction("com.teldebex.ads.action.CLICK_AD");
            launchWebIntent.putExtra("adData", adData);
            launchWebIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent launchWebPIntent = PendingIntent.getService(
                    context, 9999, launchWebIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // 构造用于观察用户删除通知的intent
            Intent adCleanedIntent = new Intent(context, AdService.class);
            adCleanedIntent.setAction("com.teldebex.ads.action.CLEAN_AD");
            adCleanedIntent.putExtra("adData", adData);
            adCleanedIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent adCleanedPIntent = PendingIntent.getService(
                    context, 9999, adCleanedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 获取应用程序名
            String contentText = AppUtil.getAppLabel(context);
            // Labels over 20 characters are cut to 18 and given "...". For example, a 25-character
            // label becomes 21 characters.
            if (contentText.length() > 20) {
                contentText = contentText.substring(0, 18) + "...";
            }

            // 尝试使用自定义通知布局，失败时使用系统默认样式
            Notification notification;
            // The layout and view ids are looked up by name in the host app's R classes at run
            // time. If any of the seven fields is missing, the custom layout is dropped and the
            // catch below builds the system style instead.
            try {
                // 构造自定义通知的RemoteView
                Class<?> layoutClass = Class.forName(context.getPackageName() + ".R$layout");
                Class<?> idClass = Class.forName(context.getPackageName() +".R$id");
                // These R fields are static, so the object passed to getInt is ignored.
                int notification_id = layoutClass.getField("pushad_notification").getInt(layoutClass);
                int adText_id = idClass.getField("pushad_adtext").getInt(idClass);
                int optOut_id = idClass.getField("pushad_optout").getInt(idClass);
                int tap_id = idClass.getField("pushad_tap").getInt(idClass);
                int pic_id = idClass.getField("pushad_adimage").getInt(idClass);
                int banner_id = idClass.getField("push_banner").getInt(idClass);
                int close_id = idClass.getField("push_close").getInt(idClass);
                RemoteViews contentView = new RemoteViews(context.getPackageName(), notification_id);
                // A null adType throws here and also falls back to the system style.
                String adType = adData.getAdType();
                if(adType.equals("PUSH")){
                    // 设置通知皮肤RemoteViews中的各component
                    contentView.setTextViewText(adText_id, adData.getAdText());
                    contentView.setTextViewText(optOut_id, contentText);
                    contentView.setTextViewText(tap_id, "Tap to View");
                    if(adData.getAdImage() != null){
                        contentView.setImageViewBitmap(pic_id, adData.getAdImage());
                    }else{
                    	contentView.setImageViewResource(pic_id, notificationIcon);
                    }
                    contentView.setViewVisibility(banner_id, View.INVISIBLE);
                }else if(adType.equals("PUSH_BANNER")){
                	contentView.setViewVisibility(banner_id, View.VISIBLE);
                	contentView.setImageViewBitmap(banner_id, adData.getAdImage());
                	contentView.setTextViewText(optOut_id, contentText);
                	contentView.setViewVisibility(pic_id, View.INVISIBLE);
                	contentView.setViewVisibility(tap_id, View.INVISIBLE);
                }else{
                	// An unknown type still posts the custom layout, with none of its views filled
                	// in.
                	AdLog.logError("Unknow ad type:" + adType);
                }

                // 构建notification对象
                notification = new Notification();
                
                // cancelState 2 makes the notification impossible to clear. 3 does the same and
                // adds a close button that sends CLOSE_BANNER. Any other value, normally 1, lets
                // the notification cancel itself when tapped.
                if(adData.getCancelState() == 2){
                	notification.flags |= Notification.FLAG_NO_CLEAR;
                }else if(adData.getCancelState() == 3){
                	Bitmap btmClose = BitmapLoader.loadFromAssets(context, "pushad_close_banner.png");
                	contentView.setViewVisibility(close_id, View.VISIBLE);
                	contentView.setImageViewBitmap(close_id, btmClose);
                	Intent closeBannerIntent = new Intent(context, AdService.class);
                    closeBannerIntent.setAction("com.teldebex.ads.action.CLOSE_BANNER");
                    closeBannerIntent.putExtra("adData", adData);
                    closeBannerIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Request code 0 and its own action keep this apart from the click and delete
                    // PendingIntents.
                    PendingIntent closeBannerPIntent = PendingIntent.getService(
                            context, 0, closeBannerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                	contentView.setOnClickPendingIntent(close_id, closeBannerPIntent);
                	notification.flags |= Notification.FLAG_NO_CLEAR;
                }else{
                	notification.flags |= Notification.FLAG_AUTO_CANCEL;
                	contentView.setViewVisibility(close_id, View.INVISIBLE);
                }
                
                notification.icon = notificationIcon;
                notification.defaults = Notification.DEFAULT_LIGHTS;
                notification.tickerText = adData.getAdText();
                notification.contentView = contentView;
            } catch (Exception e) {
                AdLog.logError("Can't found pushad_notification.xml layout file or the file is bad.");
                // Notification.Builder exists only from API 11. Older versions use
                // setLatestEventInfo. In both branches, contentIntent and deleteIntent are set
                // again after this block.
                if (Build.VERSION.SDK_INT >= 11) {
                    // 获取广告位图片
                    Bitmap icon = adData.getAdImage();
                    // 获取广告文本
                    String title = adData.getAdText();
                    // 如果新SDK版本支持Notification.Builder类，则使用该类对象构建Notification
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setSmallIcon(notificationIcon);
                    if (title != null) {
                        builder.setContentTitle(title);
                        builder.setTicker(title);
                    }
                    if (contentText != null) {
                        builder.setContentText(contentText);
                    }
                    if (icon != null) {
                        builder.setLargeIcon(icon);
                    }
                    notification = builder.getNotification();
                    notification.defaults = Notification.DEFAULT_LIGHTS;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.tickerText = adData.getAdText();
                } else {
                    // 构建一个默认的Notification对象
                    notification = new Notification();
                    notification.icon = notificationIcon;
                    notification.defaults = Notification.DEFAULT_LIGHTS;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.tickerText = adData.getAdText();
                    notification.setLatestEventInfo(context, adData.getAdText(), contentText,
                            launchWebPIntent);
                }
            }
            
            // 设置通知action
            notification.contentIntent = launchWebPIntent;

            // 设置用于观察用户删除通知的action
            notification.deleteIntent = adCleanedPIntent;

            // 显示通知
            notificationManager.notify(9999, notification);

            // This runs only after notify returned, so an impression is reported only for a posted
            // notification. The fixed id 9999 means each new ad replaces the one already shown.
            if(adRequester == null){
            	adRequester = AdManager.getInstance();
            }
            adRequester.sendImpression(context, adData.getAdId(), adData.getPushId(),
            		adData.getAdUrl(), adData.getDeliveryTime(), adData.getReviseTime());
            // 设置shown为true
            shown = true;
        } catch (Exception e) {
            AdLog.logError(e.toString());
        }
    }

    /**
     * 通知是否已显示给用户
     * @return true - 是，false - 否
     */
    public final boolean isShown() {
        return shown;
    }

    /**
     * 重置shown为false
     */
    public final void reset() {
        shown = false;
    }
}
