package com.teldebex.ads.https.vo;

/**
 * The answer every ad server call carries: 1 is success, 0 and -1 are refusals.
 */
public class ResponseVo {

    int resultCode;

    public final int getResultCode() {
        return resultCode;
    }
}
