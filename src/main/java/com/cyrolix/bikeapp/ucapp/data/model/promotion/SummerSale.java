/*
 * Fieldless PromotionType exposed as INSTANCE, with type-only equality and a one-int parcel form
 * that CREATOR maps back to INSTANCE.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class SummerSale implements PromotionType {
    public static final SummerSale INSTANCE;
    public static final Parcelable.Creator<SummerSale> CREATOR;

    static {
        SummerSale summerSale = new SummerSale();
        INSTANCE = summerSale;

        CREATOR = new Parcelable.Creator<SummerSale>() {
            @Override
            public SummerSale createFromParcel(Parcel in) {
                // Reading the int keeps parcel offsets aligned; the value itself is unused.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public SummerSale[] newArray(int size) {
                // Elements start as null; callers fill them with unparcelled values.
                return new SummerSale[size];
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
        return obj instanceof SummerSale;
    }

    public final int hashCode() {
        return -719197220;
    }

    /**
     * Returns the class name with no fields, as there are none to show.
     */
    public final String toString() {
        return "SummerSale";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
    }
}
