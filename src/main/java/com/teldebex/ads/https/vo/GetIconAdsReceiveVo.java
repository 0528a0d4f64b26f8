package com.teldebex.ads.https.vo;

import com.teldebex.ads.bean.IconAdParcelable;

import java.util.List;

/**
 * The answer of getIconAds.php.
 */
public final class GetIconAdsReceiveVo extends ResponseVo {

    private long nextCheck;
    private List<IconAdContent> iconAds;

    /** @return seconds until the next check */
    public final long getNextCheck() {
        return nextCheck;
    }

    public final List<IconAdContent> getIconAds() {
        return iconAds;
    }

    public final IconAdParcelable[] transformIconAdParcelables() {
        IconAdParcelable[] out = new IconAdParcelable[iconAds.size()];
        for (int i = 0; i < out.length; i++) {
            IconAdContent content = iconAds.get(i);
            out[i] = new IconAdParcelable();
            out[i].setAdId(content.adId);
            out[i].setAdType(content.adType);
            out[i].setAdText(content.adText);
            out[i].setAdImageUrl(content.adImageUrl);
            out[i].setDeliveryTime(content.deliveryTime);
            out[i].setAdUrl(content.adUrl);
        }
        return out;
    }

    public static final class IconAdContent {
        int adId;
        String adType;
        String adText;
        String adImageUrl;
        long deliveryTime;
        String adUrl;
    }
}
