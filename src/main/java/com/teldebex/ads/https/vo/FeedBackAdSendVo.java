package com.teldebex.ads.https.vo;

/**
 * What impAd.php, clickAd.php and cleanAd.php receive about a push ad.
 */
public final class FeedBackAdSendVo {

    private final String token;
    private final int adId;
    private final long pushId;
    private final String adUrl;
    private final long deliveryTime;
    private final long reviseTime;

    public FeedBackAdSendVo(String token, int adId, long pushId, String adUrl,
                            long deliveryTime, long reviseTime) {
        this.token = token;
        this.adId = adId;
        this.pushId = pushId;
        this.adUrl = adUrl;
        this.deliveryTime = deliveryTime;
        this.reviseTime = reviseTime;
    }
}
