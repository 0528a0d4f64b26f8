package com.teldebex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.device.PushNotifier;
import com.teldebex.ads.util.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fetch a push ad, show it, report an error. */
@RunWith(RobolectricTestRunner.class)
public class PushAdTest extends ServerTestBase {

    static final String AD = "{\"resultCode\":1,\"nextCheck\":30,\"adContent\":{\"adId\":7,\"pushId\":70,"
            + "\"adType\":\"PUSH\",\"adText\":\"Hello\",\"adImageUrl\":\"http://img.example/ad.png\","
            + "\"adUrl\":\"http://shop.example/\",\"deliveryTime\":5,\"reviseTime\":6,\"cancelState\":9}}";

    @Test
    public void fetchesAdWithImageAndSavesGeneratedToken() throws Exception {
        answers.put("getAd.php", AD);
        PushAdParcelable ad = fetchPushAd().ad;
        assertEquals(7, ad.getAdId());
        assertEquals(70, ad.getPushId());
        assertEquals("Hello", ad.getAdText());
        assertEquals("http://shop.example/", ad.getAdUrl());
        assertEquals(1, ad.getCancelState());
        assertEquals(30000, ad.getNextCheckTime());
        assertEquals(4, ad.getAdImage().getWidth());
        assertTrue(bodies("getAd.php").get(0).contains("\"token\":\"" + TokenUtil.getToken(context) + "\""));
    }

    @Test
    public void refusalsAndHttpErrorsEndInReady() throws Exception {
        for (String answer : new String[] {"{\"resultCode\":0}", "{\"resultCode\":-1}", "500"}) {
            answers.put("getAd.php", answer);
            assertEquals(answer, "ready", fetchPushAd().event);
        }
    }

    @Test
    public void noAdContentEndsInDelay() throws Exception {
        answers.put("getAd.php", "{\"resultCode\":1,\"nextCheck\":60}");
        Result result = fetchPushAd();
        assertEquals("delay", result.event);
        assertEquals(60000, result.delay);
    }

    @Test
    public void badAnswerEndsInReadyAndIsReported() throws Exception {
        answers.put("getAd.php", "not json");
        assertEquals("ready", fetchPushAd().event);
        waitFor(() -> bodies("reportError.php").size() == 1);
        assertTrue(bodies("reportError.php").get(0).contains("getAd.php"));
    }

    @Test
    public void showPostsCustomLayoutAndSendsImpression() throws Exception {
        PushNotifier.getInstance().reset();
        Notification n = show(ad("PUSH", 1));
        View view = n.contentView.apply(context, new FrameLayout(context));
        assertEquals("Hello", ((TextView) view.findViewById(R.id.pushad_adtext)).getText().toString());
        assertEquals("Teldebex Ads", ((TextView) view.findViewById(R.id.pushad_optout)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.push_banner).getVisibility());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertTrue(PushNotifier.getInstance().isShown());
        waitFor(() -> bodies("impAd.php").size() == 1);
        assertTrue(bodies("impAd.php").get(0).contains("\"adId\":7"));
        PushNotifier.getInstance().reset();
        assertFalse(PushNotifier.getInstance().isShown());
    }

    @Test
    public void bannerAndCancelStatesAndSystemStyle() throws Exception {
        Notification banner = show(ad("PUSH_BANNER", 2));
        View view = banner.contentView.apply(context, new FrameLayout(context));
        assertEquals(View.VISIBLE, view.findViewById(R.id.push_banner).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.pushad_tap).getVisibility());
        assertTrue((banner.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertTrue((show(ad("PUSH", 3)).flags & Notification.FLAG_NO_CLEAR) != 0);

        Notification system = show(ad(null, 1));
        assertNull(system.contentView);
        assertEquals("Hello", system.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((system.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void parcelRoundTripKeepsFieldsWithAndWithoutImage() throws Exception {
        answers.put("getAd.php", AD.replace("\"cancelState\":9", "\"cancelState\":3,\"guide\":true"));
        PushAdParcelable ad = fetchPushAd().ad;
        for (PushAdParcelable in : new PushAdParcelable[] {ad, ad(null, 2)}) {
            Parcel parcel = Parcel.obtain();
            in.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            PushAdParcelable out = PushAdParcelable.CREATOR.createFromParcel(parcel);
            assertEquals(in.toString(), out.toString());
            assertEquals(in.getAdImage() == null, out.getAdImage() == null);
        }
    }
}
