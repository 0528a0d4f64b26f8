package com.teldebex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.device.PushNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** What the posted notification sends to AdService. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionTest extends ServerTestBase {

    ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Sends the notification's PendingIntent and runs AdService with the intent that started. */
    void fire(PendingIntent pendingIntent) throws Exception {
        pendingIntent.send();
        Intent started = app().getNextStartedService();
        Robolectric.buildService(AdService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void tapSendsClickAndOpensAdUrl() throws Exception {
        fire(show(ad("PUSH", 1)).contentIntent);
        Intent opened = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://shop.example/", opened.getDataString());
        assertFalse(PushNotifier.getInstance().isShown());
        waitFor(() -> bodies("clickAd.php").size() == 1);
        assertTrue(bodies("clickAd.php").get(0).contains("\"adId\":7"));
    }

    @Test
    public void guideAdOpensGuideScreenWhoseButtonOpensAdUrl() throws Exception {
        PushAdParcelable ad = ad("PUSH", 1);
        ad.setGuide(true);
        ad.setGuideText("Go");
        ad.setGuideContent("<b>How to</b>");
        fire(show(ad).contentIntent);
        Intent started = app().getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, started).setup().get();
        assertEquals("<b>How to</b>", shadowOf((WebView) activity.findViewById(9001)).getLastLoadDataWithBaseURL().data);
        Button button = (Button) activity.findViewById(9002);
        assertEquals("Go", button.getText().toString());
        button.performClick();
        assertEquals("http://shop.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        waitFor(() -> bodies("clickAd.php").size() == 1);
    }

    @Test
    public void dismissSendsClean() throws Exception {
        fire(show(ad("PUSH", 1)).deleteIntent);
        assertFalse(PushNotifier.getInstance().isShown());
        waitFor(() -> bodies("cleanAd.php").size() == 1);
        assertTrue(bodies("cleanAd.php").get(0).contains("\"adId\":7"));
    }

    @Test
    public void closeButtonCancelsBannerAndSendsClean() throws Exception {
        Notification n = show(ad("PUSH_BANNER", 3));
        n.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.push_close).performClick();
        Intent started = app().getNextStartedService();
        assertEquals("com.teldebex.ads.action.CLOSE_BANNER", started.getAction());
        Robolectric.buildService(AdService.class, started).create().startCommand(0, 1);
        assertNull(shadowOf(notifications()).getNotification(9999));
        waitFor(() -> bodies("cleanAd.php").size() == 1);
    }

    @Test
    public void refusedFeedbackIsKeptAndSentOnceByNextFetch() throws Exception {
        answers.put("clickAd.php", "500");
        fire(show(ad("PUSH", 1)).contentIntent);
        waitFor(() -> !context.getSharedPreferences("offline_message_db", 0).getAll().isEmpty());
        String refused = bodies("clickAd.php").get(0);
        answers.remove("clickAd.php");

        fetchPushAd();
        fetchPushAd();
        settle();
        assertEquals(2, bodies("clickAd.php").size());
        assertEquals(refused, bodies("clickAd.php").get(1));
    }
}
