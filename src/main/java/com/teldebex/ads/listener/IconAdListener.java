package com.teldebex.ads.listener;

import com.teldebex.ads.bean.IconAdParcelable;

import java.util.HashMap;

/**
 * Handed in by the host app to AdManager.getIconAds.
 */
public interface IconAdListener {

    /** No icon ads now: the request failed or the server has none. */
    public void onReady();

    /** The server has no icon ads now and asks to check again after delay milliseconds. */
    public void onDelay(long delay);

    /** The icon ads whose images were fetched, keyed by their adCode. */
    public void onLoaded(HashMap<String, IconAdParcelable> ads);
}
