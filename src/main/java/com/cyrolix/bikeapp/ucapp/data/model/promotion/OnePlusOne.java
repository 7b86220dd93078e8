/*
 * State-free PromotionType held in INSTANCE; equality and hash depend only on the class, and
 * parcelling is one int written and then dropped on read.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class OnePlusOne implements PromotionType {
    public static final OnePlusOne INSTANCE;
    public static final Parcelable.Creator<OnePlusOne> CREATOR;

    static {
        OnePlusOne onePlusOne = new OnePlusOne();
        INSTANCE = onePlusOne;

        // Deserialisation returns the existing INSTANCE rather than a fresh object, so an
        // unparcelled OnePlusOne is the same object as INSTANCE within the process.
        CREATOR = new Parcelable.Creator<OnePlusOne>() {
            @Override
            public OnePlusOne createFromParcel(Parcel in) {
                in.readInt();
                return INSTANCE;
            }

            @Override
            public OnePlusOne[] newArray(int size) {
                return new OnePlusOne[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnePlusOne;
    }

    public final int hashCode() {
        return -987136916;
    }

    public final String toString() {
        return "OnePlusOne";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Must stay matched with the readInt in createFromParcel.
        parcel.writeInt(1);
    }
}
