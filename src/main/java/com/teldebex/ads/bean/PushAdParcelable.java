package com.teldebex.ads.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Title: PushAdParcelable.java
 * @Package com.teldebex.ads.bean
 * @Description: PUSH放中画实体类
 */
public class PushAdParcelable implements Parcelable{

	int adId = 0;
	long pushId;
	String adType = "";
	String adText;
	String adImageUrl;
	Bitmap adImage;
	boolean guide;
	String guideText;
	String guideContent;
	/**
	 * There is no setter for extraText here, but it is still written to and read from the parcel.
	 */
	String extraText;
	long nextCheckTime;
	long deliveryTime;
	String adUrl;
	String optOutUrl;
	/**
	 * The default of 1 gives the auto-cancel behaviour in PushNotifier.
	 */
	int cancelState = 1;
	long reviseTime;

    public static final Parcelable.Creator<PushAdParcelable> CREATOR = new PushAdParcelableCreator();
	
	public PushAdParcelable(){}

	public final int getAdId() {
		return adId;
	}

	public final void setAdId(int adId) {
		this.adId = adId;
	}

	public final void setPushId(long pushId) {
		this.pushId = pushId;
	}

	public final void setAdImage(Bitmap adImage) {
		this.adImage = adImage;
	}

	public final void setAdType(String adType) {
		this.adType = adType;
	}

	public final long getPushId() {
		return pushId;
	}
	
    public final void setGuide(boolean guide) {
		this.guide = guide;
	}

	public final void setAdText(String adText) {
		this.adText = adText;
	}

	// 仅接受1、2、3，其它值按1处理
	public final void setCancelState(int cancelState) {
		// PushNotifier treats 2 and 3 as notifications that cannot be cleared. The value 1 and any
		// rejected value let the notification cancel itself when tapped.
		if(cancelState == 1 
				|| cancelState == 2
				|| cancelState == 3){
			this.cancelState = cancelState;
		}else{
			this.cancelState = 1;
		}
	}

	public final void setNextCheckTime(long nextCheckTime) {
		this.nextCheckTime = nextCheckTime;
	}

	public final String getAdType() {
		return adType;
	}

	public final void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public final void setDeliveryTime(long deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public final String getAdText() {
		return adText;
	}

	public final void setGuideText(String guideText) {
		this.guideText = guideText;
	}

	public final void setReviseTime(long reviseTime) {
		this.reviseTime = reviseTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getAdImageUrl() {
		return adImageUrl;
	}

	public final void setGuideContent(String guideContent) {
		this.guideContent = guideContent;
	}

	public final Bitmap getAdImage() {
		return adImage;
	}

	public final void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public final void setOptOutUrl(String optOutUrl) {
		this.optOutUrl = optOutUrl;
	}

	public final boolean isGuide() {
		return guide;
	}

	public final String getGuideText() {
		return guideText;
	}

	public final String getGuideContent() {
		return guideContent;
	}

	public final long getNextCheckTime() {
		return nextCheckTime;
	}

	public final long getDeliveryTime() {
		return deliveryTime;
	}

	public final String getAdUrl() {
		return adUrl;
	}

	public final int getCancelState() {
		return cancelState;
	}

	public final long getReviseTime() {
		return reviseTime;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order and types must match PushAdParcelableCreator.createFromParcel. Note that
		// reviseTime is written between deliveryTime and adUrl, not in field order.
		parcel.writeInt(adId);
		parcel.writeLong(pushId);
		parcel.writeString(adType);
		parcel.writeString(adText);
		parcel.writeString(adImageUrl);
		// The 1/0 marker says whether bitmap data follows, so a null image does not shift the
		// later fields.
		if(adImage != null){
			parcel.writeInt(1);
			adImage.writeToParcel(parcel, flags);
		}else{
			parcel.writeInt(0);
		}
		// Written as an int, and the creator treats only 1 as true.
		if(guide){
			parcel.writeInt(1);
		}else{
			parcel.writeInt(0);
		}
		parcel.writeString(guideText);
		parcel.writeString(guideContent);
		parcel.writeString(extraText);
		parcel.writeLong(nextCheckTime);
		parcel.writeLong(deliveryTime);
		parcel.writeLong(reviseTime);
		parcel.writeString(adUrl);
		parcel.writeString(optOutUrl);
		// Written as stored, and setCancelState keeps it within 1–3.
		parcel.writeInt(cancelState);
	}

	public String toString(){
        StringBuffer buf = new StringBuffer();
        buf.append("adId:").append(adId).append(";adType:").append(adType)
        	.append(";getAdId:").append(pushId)
            .append(";adText:").append(adText).append(";adImageUrl:").append(adImageUrl)
            .append(";guide:").append(guide).append(";guideText:").append(guideText)
            .append(";guideContent:").append(guideContent)
            .append(";nextCheck:").append(nextCheckTime).append(";deliveryTime:")
            .append(deliveryTime).append(";reviseTime:")
            .append(reviseTime).append(";adUrl:").append(adUrl).append(";optOutUrl:")
            .append(optOutUrl).append(";cancelState:").append(cancelState);
        return buf.toString();
    }
}
