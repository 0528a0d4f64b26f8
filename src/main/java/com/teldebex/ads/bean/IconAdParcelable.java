package com.teldebex.ads.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;

/**
 * @Title: IconAdParcelable.java
 * @Package com.teldebex.ads.bean
 * @Description: icon画中画实体对象
 */
public class IconAdParcelable implements Parcelable {
	
	int adId = 0;
	String adType = "";
	String adText;
	String adImageUrl;
	Bitmap adImage;
	long nextCheckTime;
	long deliveryTime;
	String adUrl;
	private String adCode;

    /**
     * CREATOR reads the fields in the order writeToParcel writes them, so change both together.
     */
    public static final Parcelable.Creator<IconAdParcelable> CREATOR = new IconAdParcelableCreator();
	
	public IconAdParcelable(){}

    public final int getAdId() {
        return adId;
    }

    public final String getAdImageUrl() {
        return adImageUrl;
    }

    public final String getAdText() {
        return adText;
    }

    public final Bitmap getAdImage() {
        return adImage;
    }
    
    public final long getDeliveryTime(){
    	return deliveryTime;
    }
    
    public final String getAdUrl(){
    	return adUrl;
    }
    
    public final String getAdCode() {
		return adCode;
	}


    public final void setAdType(String adType) {
        this.adType = adType;
    }

    public final void setAdId(int adId) {
        this.adId = adId;
    }

    public final void setAdText(String adText) {
        this.adText = adText;
    }

    public final void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public final void setAdImage(Bitmap adImage) {
        this.adImage = adImage;
    }

    public final void setNextCheckTime(long nextCheckTime) {
        this.nextCheckTime = nextCheckTime;
    }
    
    public final void setDeliveryTime(long deliveryTime){
    	this.deliveryTime = deliveryTime;
    }
    
    public final void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
    
    public final void setAdCode(String adCode) {
		this.adCode = adCode;
	}

    /**
     * 转换成可序列化的 IconAdData
     */
    public final IconAdData toIconAdData(){
        // Bitmap is not Serializable, so the image is carried as PNG bytes. A null image gives
        // null bytes.
        IconAdData out = new IconAdData();
        out.setAdCode(adCode);
        out.setAdId(adId);
        out.setAdImageUrl(adImageUrl);
        out.setAdText(adText);
        out.setAdType(adType);
        out.setAdUrl(adUrl);
        out.setDeliveryTime(deliveryTime);
        out.setNextCheckTime(nextCheckTime);
        
        if(adImage != null){
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            adImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
            byte image[] = byteArrayOS.toByteArray();
            out.setAdImageBytes(image);
        }else{
            out.setAdImageBytes(null);
        }

        return out;
    }


    @Override
    public int describeContents() {
        // No file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order and types must match IconAdParcelableCreator.createFromParcel field for field.
        parcel.writeInt(adId);
        parcel.writeString(adType);
        parcel.writeString(adText);
        parcel.writeString(adImageUrl);
        if(adImage != null){
            // The 1/0 marker tells the reader whether bitmap data follows. Without it, a null
            // image would shift every later field.
            parcel.writeInt(1);
            adImage.writeToParcel(parcel, flags);
        }else{
            parcel.writeInt(0);
        }
        parcel.writeLong(nextCheckTime);
        parcel.writeLong(deliveryTime);
        parcel.writeString(adUrl);
        parcel.writeString(adCode);
    }

    public String toString(){
        StringBuffer buf = new StringBuffer();

        buf.append("adId:").append(adId).append(";adType:").append(adType)
            .append(";adText:").append(adText).append(";adImageUrl:").append(adImageUrl)
            .append(";nextCheck:").append(nextCheckTime).append(";deliveryTime:")
            .append(deliveryTime).append(";nextCheck:").append(nextCheckTime)
            .append(";adUrl:").append(adUrl);

        return buf.toString();
    }
}
