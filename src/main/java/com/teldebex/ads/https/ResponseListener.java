package com.teldebex.ads.https;

public	interface ResponseListener {

	public void onFailure(final int resultCode);

    public void onError(final Exception e);

	public void onSuccess(final byte[] data);

}
