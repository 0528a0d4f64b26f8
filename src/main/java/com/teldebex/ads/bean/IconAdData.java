package com.teldebex.ads.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.teldebex.ads.util.BitmapLoader;

import java.io.Serializable;

/**
 * @Title: IconAdData.java
 * @Package com.teldebex.ads.bean
 * @Description: 可序列化的画中画对象
 */
public final class IconAdData implements Serializable {

	/**
	 * This is the Serializable form of IconAdParcelable. It holds the image as the PNG bytes
	 * produced by toIconAdData.
	 */
	private int adId = 0;
	private String adType = "";
	private String adText;
	private String adImageUrl;
	private byte[] adImageBytes;
	private long nextCheckTime;
	private long deliveryTime;
	private String adUrl;
	private String adCode;

	public IconAdData() {
	}

	public final void setAdId(int adId) {
		this.adId = adId;
	}

	public final void setAdType(String adType) {
		this.adType = adType;
	}

	public final void setAdText(String adText) {
		this.adText = adText;
	}

	public final void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public final void setAdImageBytes(byte[] adImageBytes) {
		this.adImageBytes = adImageBytes;
	}

	public final void setNextCheckTime(long nextCheckTime) {
		this.nextCheckTime = nextCheckTime;
	}
	
	public final void setAdCode(String adCode) {
		this.adCode = adCode;
	}
	
	public final void setDeliveryTime(long deliveryTime){
		this.deliveryTime = deliveryTime;
	}
	
	public final void setAdUrl(String adUrl){
		this.adUrl = adUrl;
	}

	/**
     * 转换为 IconAdParcelable 类型实体
	 */
	public final IconAdParcelable toParcelable(Context context){

		// Copies the same fields that IconAdParcelable.toIconAdData fills in, so a round trip
		// through this class keeps adCode.
		IconAdParcelable out = new IconAdParcelable();
        out.setAdCode(adCode);
        out.setAdId(adId);
        out.setAdImageUrl(adImageUrl);
        out.setAdText(adText);
        out.setAdType(adType);
        out.setAdUrl(adUrl);
        out.setDeliveryTime(deliveryTime);
        out.setNextCheckTime(nextCheckTime);
        
        // adImageBytes is null when the source had no image.
        Bitmap bm = BitmapLoader.loadFromBytes(context, adImageBytes);
        out.setAdImage(bm);

        return out;
	}
	
}
