/*
 * Represents a single sale with no parameters as a shared singleton that can cross Android Parcel
 * boundaries. Every LifetimeSale equals every other, and unparceling returns INSTANCE rather than
 * a new object.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class LifetimeSale implements PromotionForLifetime {
    public static final Parcelable.Creator<LifetimeSale> CREATOR = new Parcelable.Creator<LifetimeSale>() {
        @Override
        public LifetimeSale createFromParcel(Parcel in) {
            // Consumes the int written by writeToParcel so the parcel position stays aligned, then
            // ignores it.
            in.readInt();
            return INSTANCE;
        }

        @Override
        public LifetimeSale[] newArray(int size) {
            return new LifetimeSale[size];
        }
    };
    public static final LifetimeSale INSTANCE = new LifetimeSale();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LifetimeSale) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return -96372362;
    }

    public String toString() {
        return "LifetimeSale";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes a fixed placeholder value, which createFromParcel reads back without checking.
        parcel.writeInt(1);
    }
}
