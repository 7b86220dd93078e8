/*
 * SummerSale2025 is a stateless PromotionType: code refers to INSTANCE, any two instances are
 * equal, and a parcel holds just one int that is read and ignored on the way back.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class SummerSale2025 implements PromotionType {
    public static final SummerSale2025 INSTANCE;
    public static final Parcelable.Creator<SummerSale2025> CREATOR;

    static {
        // Built first so CREATOR, set next, can return it from createFromParcel.
        SummerSale2025 summerSale2025 = new SummerSale2025();
        INSTANCE = summerSale2025;

        CREATOR = new Parcelable.Creator<SummerSale2025>() {
            @Override
            public SummerSale2025 createFromParcel(Parcel in) {
                in.readInt();
                return INSTANCE;
            }

            @Override
            public SummerSale2025[] newArray(int size) {
                return new SummerSale2025[size];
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
        // Pairs with the single readInt in createFromParcel; the parcel must contain exactly what
        // is read back.
        parcel.writeInt(1);
    }
}
