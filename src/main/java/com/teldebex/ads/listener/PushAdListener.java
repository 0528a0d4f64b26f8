package com.teldebex.ads.listener;

import com.teldebex.ads.bean.PushAdParcelable;

/**
 * Handed in by the host app to AdManager.getPushAd. Called on the main thread.
 */
public interface PushAdListener {

    /** No ad now: the request failed or the server has none. */
    public void onReady();

    /** The server has no ad now and asks to check again after delay milliseconds. */
    public void onDelay(long delay);

    public void onLoaded(PushAdParcelable ad);
}
