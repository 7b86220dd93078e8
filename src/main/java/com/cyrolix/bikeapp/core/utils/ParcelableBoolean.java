/*
 * Wraps a boolean so it can travel in a Parcel as an int, with value equality, hashing and a
 * readable toString.
 */
package com.cyrolix.bikeapp.core.utils;

import android.os.Parcel;
import android.os.Parcelable;



public final class ParcelableBoolean implements Parcelable {

    public static final Parcelable.Creator<ParcelableBoolean> CREATOR = new Parcelable.Creator<ParcelableBoolean>() {
            @Override
            public ParcelableBoolean createFromParcel(Parcel in) {
                // Any nonzero int reads back as true, so only 0 gives false.
                return new ParcelableBoolean(in.readInt() != 0);
            }

            @Override
            public ParcelableBoolean[] newArray(int size) {
                return new ParcelableBoolean[size];
            }
        };
    public final boolean value;

    public ParcelableBoolean(boolean value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        // Objects of other types compare unequal, and so does null, because instanceof is false
        // for null.
        if (obj instanceof ParcelableBoolean) {
            return this.value == ((ParcelableBoolean) obj).value;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    public final String toString() {
        return "ParcelableBoolean(value=" + this.value + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Written as 1 or 0, matching the nonzero test in CREATOR.
        parcel.writeInt(this.value ? 1 : 0);
    }
}
