package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.xoi.domain.MapCategory$Creator;

public final class SummerSale2025 implements PromotionType {
    public static final SummerSale2025 INSTANCE;
    public static final Parcelable.Creator<SummerSale2025> CREATOR;

    static {
        SummerSale2025 summerSale2025 = new SummerSale2025();
        INSTANCE = summerSale2025;

        // Number 9 in this shared creator selects this class; keep it distinct from SummerSale's
        // 8.
        CREATOR = new MapCategory$Creator(9);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality by type, so a copy rebuilt from a parcel equals INSTANCE.
        return obj instanceof SummerSale2025;
    }

    public final int hashCode() {
        return 1483215581;
    }

    public final String toString() {
        return "SummerSale2025";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // A marker int only; the singleton has no fields to restore.
        parcel.writeInt(1);
    }
}
