package com.teldebex.ads.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

final class PushAdParcelableCreator implements Parcelable.Creator<PushAdParcelable> {
    @Override
    public final PushAdParcelable createFromParcel(Parcel parcel) {
    	PushAdParcelable out = new PushAdParcelable();
        // Reads in exactly the order PushAdParcelable.writeToParcel writes, including reviseTime
        // before adUrl.
        out.adId = parcel.readInt();
        out.pushId = parcel.readLong();
        out.adType = parcel.readString();
        out.adText = parcel.readString();
        out.adImageUrl = parcel.readString();
        if(parcel.readInt() == 1){
            out.adImage = Bitmap.CREATOR.createFromParcel(parcel);
        }
        // Any value other than 1 reads as false.
        if(parcel.readInt() == 1){
        	out.guide = true;
        }else{
        	out.guide = false;
        }
        out.guideText = parcel.readString();
        out.guideContent = parcel.readString();
        out.extraText = parcel.readString();
        out.nextCheckTime = parcel.readLong();
        out.deliveryTime = parcel.readLong();
        out.reviseTime = parcel.readLong();
        out.adUrl = parcel.readString();
        out.optOutUrl = parcel.readString();
        // Assigned directly rather than through setCancelState, so the written value is kept as it
        // is.
        out.cancelState = parcel.readInt();

        return out;
    }

    @Override
    public final PushAdParcelable[] newArray(int size) {
        return new PushAdParcelable[size];
    }
}
