package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.xoi.domain.MapCategory$Creator;

public final class SummerSale implements PromotionType {
    public static final SummerSale INSTANCE;
    public static final Parcelable.Creator<SummerSale> CREATOR;

    static {
        SummerSale summerSale = new SummerSale();
        INSTANCE = summerSale;

        // Number 8 in this shared creator selects this class; keep it distinct from
        // SummerSale2025's 9.
        CREATOR = new MapCategory$Creator(8);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal by type, so parcelled copies match INSTANCE.
        return obj instanceof SummerSale;
    }

    public final int hashCode() {
        return -719197220;
    }

    public final String toString() {
        return "SummerSale";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // A marker int only; the singleton has no state.
        parcel.writeInt(1);
    }
}
