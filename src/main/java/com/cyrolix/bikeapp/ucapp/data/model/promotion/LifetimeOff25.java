/*
 * PromotionType value without fields, held in INSTANCE and recreated from a parcel by returning
 * that same object.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;


public final class LifetimeOff25 implements PromotionType {
    public static final LifetimeOff25 INSTANCE;
    public static final Parcelable.Creator<LifetimeOff25> CREATOR;

    static {
        LifetimeOff25 lifetimeOff25 = new LifetimeOff25();
        INSTANCE = lifetimeOff25;

        CREATOR = new Parcelable.Creator<LifetimeOff25>() {
            @Override
            public LifetimeOff25 createFromParcel(Parcel in) {
                in.readInt();
                return INSTANCE;
            }

            @Override
            public LifetimeOff25[] newArray(int size) {
                return new LifetimeOff25[size];
            }
        };
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * The identity check is a fast path; the instanceof test alone already makes every
     * LifetimeOff25 equal, and it returns false for null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LifetimeOff25;
    }

    public final int hashCode() {
        return 1303871651;
    }

    public final String toString() {
        return "LifetimeOff25";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // createFromParcel reads this int and ignores it; writing and reading must stay paired or
        // later fields in the parcel shift.
        parcel.writeInt(1);
    }
}
