package com.cyrolix.bikeapp.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

import com.cyrolix.bikeapp.location.PlanId$Creator;

public final class ParcelableBoolean implements Parcelable {

    public static final Parcelable.Creator<ParcelableBoolean> CREATOR = new PlanId$Creator((byte) 10);
    public final boolean value;

    public ParcelableBoolean(boolean value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ParcelableBoolean) {
            return this.value == ((ParcelableBoolean) obj).value;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    public final String toString() {
        return IntIntPair$$ExternalSyntheticOutline0.m("ParcelableBoolean(value=", ")", this.value);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Stored as an int, 1 or 0, so the creator must read an int.
        parcel.writeInt(this.value ? 1 : 0);
    }
}
