package com.teldebex.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teldebex.ads.bean.IconAdParcelable;
import com.teldebex.ads.device.PushNotifier;
import com.teldebex.ads.https.AdManager;
import com.teldebex.ads.util.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: plays the host app under Robolectric against the ad server that the proxy
 * settings point at (see README). Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdManager manager = AdManager.getInstance();

        manager.sendUserInfo(app);
        ServerTestBase.waitFor(() -> TokenUtil.getToken(app) != null);
        System.out.println("token saved: " + TokenUtil.getToken(app));

        ServerTestBase.Result push = new ServerTestBase.Result();
        manager.getPushAd(app, push);
        ServerTestBase.waitFor(() -> push.event != null);
        System.out.println("push ad: " + push.event + " " + push.ad);
        if (push.ad == null) {
            return;
        }
        System.out.println("image: " + push.ad.getAdImage().getWidth() + "x" + push.ad.getAdImage().getHeight());

        PushNotifier.getInstance().show(app, push.ad);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9999);
        System.out.println("notification 9999 posted: " + n.tickerText);

        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(AdService.class, started).create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        System.out.println("tapped, opened: " + opened.getAction() + " " + opened.getDataString());

        ServerTestBase.Result icons = new ServerTestBase.Result();
        manager.getIconAds(app, icons);
        ServerTestBase.waitFor(() -> icons.event != null);
        System.out.println("icon ads: " + icons.event);
        if (icons.iconAds != null) {
            for (IconAdParcelable ad : icons.iconAds.values()) {
                System.out.println("  " + ad.getAdCode() + " " + ad.getAdText() + " image "
                        + ad.getAdImage().getWidth() + "x" + ad.getAdImage().getHeight());
            }
        }
        ServerTestBase.settle();
    }
}
