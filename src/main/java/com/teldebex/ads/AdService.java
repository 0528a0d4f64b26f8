package com.teldebex.ads;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.device.PushNotifier;
import com.teldebex.ads.https.AdManager;

/**
 * Receives what PushNotifier's notification sends: a tap, a dismissal, or the banner's close
 * button, each with the ad in the extra adData.
 */
public final class AdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system never restarts the service with a null intent
        PushAdParcelable ad = intent.getParcelableExtra("adData");
        String action = intent.getAction();
        AdManager manager = AdManager.getInstance();
        if ("com.teldebex.ads.action.CLICK_AD".equals(action)) {
            manager.sendClick(this, ad);
            Intent open;
            if (ad.isGuide()) {
                open = new Intent(this, GuideActivity.class);
                open.putExtra("adData", ad);
            } else {
                open = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAdUrl()));
            }
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(open);
        } else if ("com.teldebex.ads.action.CLEAN_AD".equals(action)) {
            manager.sendClean(this, ad);
        } else if ("com.teldebex.ads.action.CLOSE_BANNER".equals(action)) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(9999);
            manager.sendClean(this, ad);
        }
        PushNotifier.getInstance().reset();
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
