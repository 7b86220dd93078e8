/*
 * Stateless singleton-style value of FirstMinute2024Sale that crosses Android parcels as one int.
 * writeToParcel puts the int in, and CREATOR reads it back out and returns INSTANCE, so
 * unparcelled values stay equal to the original.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class FirstMinute2024SaleGraphic implements FirstMinute2024Sale {
    public static final FirstMinute2024SaleGraphic INSTANCE;
    public static final Parcelable.Creator<FirstMinute2024SaleGraphic> CREATOR;

    static {
        FirstMinute2024SaleGraphic firstMinute2024SaleGraphic = new FirstMinute2024SaleGraphic();
        INSTANCE = firstMinute2024SaleGraphic;

        // INSTANCE is set just above, so the creator can return it rather than build a new object.
        CREATOR = new Parcelable.Creator<FirstMinute2024SaleGraphic>() {
            @Override
            public FirstMinute2024SaleGraphic createFromParcel(Parcel in) {
                // Consumes the int from writeToParcel so the parcel's read position stays aligned
                // for whatever follows.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public FirstMinute2024SaleGraphic[] newArray(int size) {
                return new FirstMinute2024SaleGraphic[size];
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
        return obj instanceof FirstMinute2024SaleGraphic;
    }

    public final int hashCode() {
        return -59660957;
    }

    public final String toString() {
        return "FirstMinute2024SaleGraphic";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
    }
}
