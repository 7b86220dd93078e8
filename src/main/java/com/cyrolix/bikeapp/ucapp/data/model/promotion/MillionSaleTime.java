package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.xoi.domain.MapCategory$Creator;

public final class MillionSaleTime implements PromotionType {
    public static final MillionSaleTime INSTANCE;
    public static final Parcelable.Creator<MillionSaleTime> CREATOR;

    static {
        MillionSaleTime millionSaleTime = new MillionSaleTime();
        INSTANCE = millionSaleTime;

        // This one uses a different shared creator with number 1, so the number is only unique
        // within that creator.
        CREATOR = new MapCategory$Creator(1);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality by type lets unparcelled copies stand in for INSTANCE.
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
        // The singleton has no fields; the marker int carries no data to read back.
        parcel.writeInt(1);
    }
}
