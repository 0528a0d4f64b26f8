package com.teldebex.ads.https.vo;

import com.teldebex.ads.bean.PushAdParcelable;

/**
 * The answer of getAd.php.
 */
public final class GetPushAdReceiveVo extends ResponseVo {

    private long nextCheck;
    private AdContent adContent;

    /** @return seconds until the next check */
    public final long getNextCheck() {
        return nextCheck;
    }

    public final AdContent getAdContent() {
        return adContent;
    }

    public final PushAdParcelable transformPushAdParcelable() {
        PushAdParcelable out = new PushAdParcelable();
        out.setAdId(adContent.adId);
        out.setPushId(adContent.pushId);
        out.setAdType(adContent.adType);
        out.setAdText(adContent.adText);
        out.setAdImageUrl(adContent.adImageUrl);
        out.setGuide(adContent.guide);
        out.setGuideText(adContent.guideText);
        out.setGuideContent(adContent.guideContent);
        out.setDeliveryTime(adContent.deliveryTime);
        out.setReviseTime(adContent.reviseTime);
        out.setAdUrl(adContent.adUrl);
        out.setOptOutUrl(adContent.optOutUrl);
        out.setCancelState(adContent.cancelState);
        return out;
    }

    public static final class AdContent {
        int adId;
        long pushId;
        String adType;
        String adText;
        String adImageUrl;
        boolean guide;
        String guideText;
        String guideContent;
        long deliveryTime;
        long reviseTime;
        String adUrl;
        String optOutUrl;
        int cancelState;
    }
}
