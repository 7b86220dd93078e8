/*
 * Stateless PromotionType value; INSTANCE is the shared copy, and CREATOR maps any parcelled form
 * of it back to that copy.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class MillionSaleTime implements PromotionType {
    public static final MillionSaleTime INSTANCE;
    public static final Parcelable.Creator<MillionSaleTime> CREATOR;

    static {
        MillionSaleTime millionSaleTime = new MillionSaleTime();
        INSTANCE = millionSaleTime;

        CREATOR = new Parcelable.Creator<MillionSaleTime>() {
            @Override
            public MillionSaleTime createFromParcel(Parcel in) {
                // Skips the int from writeToParcel; without this read, later values in the same
                // parcel would be read from the wrong offset.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public MillionSaleTime[] newArray(int size) {
                return new MillionSaleTime[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * True for any MillionSaleTime and false for null or other types, so two separately built
     * instances still compare equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof MillionSaleTime;
    }

    public final int hashCode() {
        return 1097246394;
    }

    public final String toString() {
        return "MillionSaleTime";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
    }
}
