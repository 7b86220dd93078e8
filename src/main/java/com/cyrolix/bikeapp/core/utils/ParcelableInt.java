/*
 * Wraps an int so it can travel in a Parcel, with value equality and a hash equal to the value
 * itself.
 */
package com.cyrolix.bikeapp.core.utils;

import android.os.Parcel;
import android.os.Parcelable;



public final class ParcelableInt implements Parcelable {

    public static final Parcelable.Creator<ParcelableInt> CREATOR = new Parcelable.Creator<ParcelableInt>() {
            @Override
            public ParcelableInt createFromParcel(Parcel in) {
                return new ParcelableInt(in.readInt());
            }

            @Override
            public ParcelableInt[] newArray(int size) {
                return new ParcelableInt[size];
            }
        };
    public final int value;

    public ParcelableInt(int value) {
        this.value = value;
    }

    /**
     * Static so that the text can be built from a bare int without an instance, and toString
     * delegates here; for example, 7 gives "ParcelableInt(value=7)".
     */
    public static String toString_impl(int value) {
        return "ParcelableInt(value=" + value + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ParcelableInt) {
            return this.value == ((ParcelableInt) obj).value;
        }
        return false;
    }

    public final int hashCode() {
        // The int itself serves as the hash, so equal values hash equally; for example, 42 hashes
        // to 42.
        return this.value;
    }

    public final String toString() {
        return toString_impl(this.value);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Paired with the single readInt in CREATOR, so each object takes exactly one int in the
        // parcel.
        parcel.writeInt(this.value);
    }
}
