/*
 * Stateless singleton marking the destination slot of a plan input. Any instance compares equal to
 * any other, and the hash and name are constants. Parceling writes one marker int, which the
 * shared creator turns back into an object.
 */
package com.cyrolix.bikeapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.location.PlanId$Creator;

public final class PlanInputLocationType$Destination implements PlanInputLocationType {
    public static final PlanInputLocationType$Destination INSTANCE = new PlanInputLocationType$Destination();
    public static final Parcelable.Creator<PlanInputLocationType$Destination> CREATOR = new PlanId$Creator((byte) 25);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Checks type rather than identity, so an unparceled copy equals INSTANCE.
        return o instanceof PlanInputLocationType$Destination;
    }

    @Override
    public final int hashCode() {
        return -898940962;
    }

    @Override
    public final String toString() {
        return "Destination";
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
