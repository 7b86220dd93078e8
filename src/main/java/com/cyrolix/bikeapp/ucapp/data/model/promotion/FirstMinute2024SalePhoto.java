/*
 * Data-free FirstMinute2024Sale value: one shared INSTANCE, equality by type alone, and a parcel
 * form that is just a single int.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class FirstMinute2024SalePhoto implements FirstMinute2024Sale {
    public static final FirstMinute2024SalePhoto INSTANCE;
    public static final Parcelable.Creator<FirstMinute2024SalePhoto> CREATOR;

    static {
        FirstMinute2024SalePhoto firstMinute2024SalePhoto = new FirstMinute2024SalePhoto();
        INSTANCE = firstMinute2024SalePhoto;

        CREATOR = new Parcelable.Creator<FirstMinute2024SalePhoto>() {
            @Override
            public FirstMinute2024SalePhoto createFromParcel(Parcel in) {
                // The value read is ignored; reading it keeps the parcel in step with
                // writeToParcel, and returning INSTANCE means unparcelling yields the shared
                // object, not a copy.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public FirstMinute2024SalePhoto[] newArray(int size) {
                return new FirstMinute2024SalePhoto[size];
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
        return obj instanceof FirstMinute2024SalePhoto;
    }

    public final int hashCode() {
        // Constant hash fits equals, which treats every FirstMinute2024SalePhoto as equal,
        // including any built with the implicit public constructor.
        return 1607963501;
    }

    public final String toString() {
        return "FirstMinute2024SalePhoto";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
    }
}
