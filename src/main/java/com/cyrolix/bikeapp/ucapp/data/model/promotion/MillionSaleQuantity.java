/*
 * MillionSaleQuantity is a PromotionType with no state: callers use INSTANCE, equality and hashing
 * depend only on the class, and parcelling stores a single int that is skipped on read before
 * INSTANCE is returned.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class MillionSaleQuantity implements PromotionType {
    public static final MillionSaleQuantity INSTANCE;
    public static final Parcelable.Creator<MillionSaleQuantity> CREATOR;

    static {
        // Created in the static initializer before CREATOR exists, so both fields are ready once
        // the class is loaded.
        MillionSaleQuantity millionSaleQuantity = new MillionSaleQuantity();
        INSTANCE = millionSaleQuantity;

        CREATOR = new Parcelable.Creator<MillionSaleQuantity>() {
            @Override
            public MillionSaleQuantity createFromParcel(Parcel in) {
                in.readInt();
                return INSTANCE;
            }

            @Override
            public MillionSaleQuantity[] newArray(int size) {
                // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
                return new MillionSaleQuantity[size];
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
        return obj instanceof MillionSaleQuantity;
    }

    public final int hashCode() {
        return 2067986936;
    }

    public final String toString() {
        return "MillionSaleQuantity";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
    }
}
