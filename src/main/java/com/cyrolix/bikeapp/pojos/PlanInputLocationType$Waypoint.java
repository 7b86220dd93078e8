/*
 * Plan input position for an intermediate stop, identified only by its index. Equality and hash
 * both come from index, so two waypoints with the same index are interchangeable. The parcel holds
 * just that int.
 */
package com.cyrolix.bikeapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

import com.cyrolix.bikeapp.location.PlanId$Creator;

public final class PlanInputLocationType$Waypoint implements PlanInputLocationType {
    public static final Parcelable.Creator<PlanInputLocationType$Waypoint> CREATOR = new PlanId$Creator((byte) 27);
    public final int index;

    public PlanInputLocationType$Waypoint(int index) {
        this.index = index;
    }

    @Override
    public final int hashCode() {
        // The hash is the index itself, e.g. Waypoint(2) hashes to 2, which stays consistent with
        // equals.
        return this.index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PlanInputLocationType$Waypoint) && this.index == ((PlanInputLocationType$Waypoint) obj).index;
    }

    @Override
    public final String toString() {
        // Produces text such as "Waypoint(index=2)".
        return IntIntPair$$ExternalSyntheticOutline0.m(this.index, "Waypoint(index=", ")");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the index is written, so the creator must read back exactly one int to restore it.
        parcel.writeInt(this.index);
    }
}
