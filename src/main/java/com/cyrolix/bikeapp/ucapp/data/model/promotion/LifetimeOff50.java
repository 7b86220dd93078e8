/*
 * Fieldless PromotionType kept as a shared INSTANCE; its parcel form is one int, and reading it
 * back returns INSTANCE instead of a new object.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class LifetimeOff50 implements PromotionType {
    public static final LifetimeOff50 INSTANCE;
    public static final Parcelable.Creator<LifetimeOff50> CREATOR;

    static {
        LifetimeOff50 lifetimeOff50 = new LifetimeOff50();
        INSTANCE = lifetimeOff50;

        CREATOR = new Parcelable.Creator<LifetimeOff50>() {
            @Override
            public LifetimeOff50 createFromParcel(Parcel in) {
                // Reads the int written by writeToParcel only to advance the parcel; its value
                // plays no part in the result.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public LifetimeOff50[] newArray(int size) {
                return new LifetimeOff50[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Zero, because the value holds no file descriptors.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LifetimeOff50;
    }

    public final int hashCode() {
        // The hash is fixed because equals depends on type alone.
        return 1303871739;
    }

    public final String toString() {
        return "LifetimeOff50";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
    }
}
