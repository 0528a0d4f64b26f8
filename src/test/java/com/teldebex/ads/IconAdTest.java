package com.teldebex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.teldebex.ads.bean.IconAdParcelable;
import com.teldebex.ads.https.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Fetch icon ads, keep one. */
@RunWith(RobolectricTestRunner.class)
public class IconAdTest extends ServerTestBase {

    Result fetch(String answer) throws Exception {
        answers.put("getIconAds.php", answer);
        Result result = new Result();
        AdManager.getInstance().getIconAds(context, result);
        waitFor(() -> result.event != null);
        return result;
    }

    HashMap<String, IconAdParcelable> fetchTwo() throws Exception {
        answers.put("gone.png", "500");
        return fetch("{\"resultCode\":1,\"nextCheck\":30,\"iconAds\":["
                + "{\"adId\":1,\"adType\":\"ICON\",\"adText\":\"One\",\"adImageUrl\":\"http://img.example/1.png\",\"adUrl\":\"http://one.example/\",\"deliveryTime\":5},"
                + "{\"adId\":2,\"adImageUrl\":\"http://img.example/gone.png\"},"
                + "{\"adId\":3,\"adImageUrl\":\"http://img.example/3.png\"}]}").iconAds;
    }

    @Test
    public void loadsIconAdsWithImagesUnderTheirCodes() throws Exception {
        HashMap<String, IconAdParcelable> ads = fetchTwo();
        assertEquals(2, ads.size());
        for (Map.Entry<String, IconAdParcelable> entry : ads.entrySet()) {
            assertEquals(entry.getKey(), entry.getValue().getAdCode());
            assertEquals(4, entry.getValue().getAdImage().getWidth());
        }
    }

    @Test
    public void refusalEndsInReadyAndNoIconAdsInDelay() throws Exception {
        assertEquals("ready", fetch("{\"resultCode\":0}").event);
        assertEquals("ready", fetch("{\"resultCode\":-1}").event);
        Result result = fetch("{\"resultCode\":1,\"nextCheck\":60}");
        assertEquals("delay", result.event);
        assertEquals(60000, result.delay);
    }

    @Test
    public void roundTripsKeepFieldsAndImage() throws Exception {
        IconAdParcelable ad = fetchTwo().values().iterator().next();
        IconAdParcelable kept = ad.toIconAdData().toParcelable(context);
        assertEquals(ad.toString(), kept.toString());
        assertEquals(ad.getAdCode(), kept.getAdCode());
        assertEquals(3, kept.getAdImage().getHeight());

        Parcel parcel = Parcel.obtain();
        ad.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IconAdParcelable read = IconAdParcelable.CREATOR.createFromParcel(parcel);
        assertEquals(ad.toString(), read.toString());
        assertEquals(ad.getAdCode(), read.getAdCode());
        assertEquals(4, read.getAdImage().getWidth());

        ad.setAdImage(null);
        assertNull(ad.toIconAdData().toParcelable(context).getAdImage());
    }
}
