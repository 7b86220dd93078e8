/*
 * Wraps a double so it can travel in a Parcel, with value equality, hashing and a readable
 * toString.
 */
package com.cyrolix.bikeapp.core.utils;

import android.os.Parcel;
import android.os.Parcelable;


public final class ParcelableDouble implements Parcelable {

    public static final Parcelable.Creator<ParcelableDouble> CREATOR = new Parcelable.Creator<ParcelableDouble>() {
            @Override
            public ParcelableDouble createFromParcel(Parcel in) {
                return new ParcelableDouble(in.readDouble());
            }

            @Override
            public ParcelableDouble[] newArray(int size) {
                return new ParcelableDouble[size];
            }
        };
    public final double value;

    public ParcelableDouble(double value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ParcelableDouble) {
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
            // Double.hashCode, so equal objects always have equal hashes.
            return Double.compare(this.value, ((ParcelableDouble) obj).value) == 0;
        }
        return false;
    }

    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    public final String toString() {
        return "ParcelableDouble(value=" + this.value + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Paired with readDouble in CREATOR, so the value round-trips, including NaN and -0.0.
        parcel.writeDouble(this.value);
    }
}
