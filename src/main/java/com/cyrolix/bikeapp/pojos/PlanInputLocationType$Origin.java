/*
 * Stateless singleton for the origin slot of a plan input, built the same way as the destination
 * type. Equality is by type only, the hash and name are fixed, and writeToParcel stores a single
 * marker int.
 */
package com.cyrolix.bikeapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.location.PlanId$Creator;

public final class PlanInputLocationType$Origin implements PlanInputLocationType {
    public static final PlanInputLocationType$Origin INSTANCE = new PlanInputLocationType$Origin();
    public static final Parcelable.Creator<PlanInputLocationType$Origin> CREATOR = new PlanId$Creator((byte) 26);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matching by type keeps a rebuilt copy equal to INSTANCE.
        return o instanceof PlanInputLocationType$Origin;
    }

    @Override
    public final int hashCode() {
        return -1922920106;
    }

    @Override
    public final String toString() {
        return "Origin";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }
}
