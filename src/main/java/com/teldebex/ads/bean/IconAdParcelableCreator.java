package com.teldebex.ads.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mirrors IconAdParcelable.writeToParcel. Fields not written there keep their constructor
 * defaults.
 */
final class IconAdParcelableCreator implements Parcelable.Creator<IconAdParcelable> {
    @Override
    public final IconAdParcelable createFromParcel(Parcel parcel) {
    	IconAdParcelable out = new IconAdParcelable();
        out.adId = parcel.readInt();
        out.adType = parcel.readString();
        out.adText = parcel.readString();
        out.adImageUrl = parcel.readString();
        // Only a marker of 1 means bitmap data follows. Otherwise adImage stays null.
        if(parcel.readInt() == 1){
            out.adImage = Bitmap.CREATOR.createFromParcel(parcel);
        }
        out.nextCheckTime = parcel.readLong();
        out.deliveryTime = parcel.readLong();
        out.adUrl = parcel.readString();
        out.setAdCode(parcel.readString());

        return out;
    }

    @Override
    public final IconAdParcelable[] newArray(int size) {
        return new IconAdParcelable[size];
    }
}
