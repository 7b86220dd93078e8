/*
 * A stateless singleton route target that stands for the user's current position rather than a
 * stored place. Equality holds for any instance of the class, and the hash and string are
 * constants. Parceling writes a single int, which the shared creator uses to rebuild it. Kotlinx
 * serialization goes through one lazily built serializer that every caller shares.
 */
package com.cyrolix.bikeapp.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation;
import com.cyrolix.bikeapp.location.PlanId$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.location.PlanId$Creator;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class CurrentLocationTarget implements RouteTarget {
    public static final CurrentLocationTarget INSTANCE = new CurrentLocationTarget();
    /**
     * Fixed placeholder coordinates; this target keeps no real position of its own.
     */
    public static final SimpleSerializableLocation dummyLocation = new SimpleSerializableLocation(3.0, 3.0);
    public static final Parcelable.Creator<CurrentLocationTarget> CREATOR = new PlanId$Creator((byte) 24);
    /**
     * Built on the first serializer() call. PUBLICATION mode lets concurrent first callers each
     * run the factory, but all of them then see the single stored value.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PlanId$$ExternalSyntheticLambda0((byte) 5));

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matches by type, not identity, so a copy rebuilt from a parcel still equals INSTANCE.
        return o instanceof CurrentLocationTarget;
    }

    @Override
    public final Long getDbId() {
        // Returns the same fixed negative id for every instance, since nothing about this target
        // is stored.
        return -3L;
    }

    @Override
    public final int hashCode() {
        return -1268530163;
    }

    @Override
    public final String toString() {
        return "CurrentLocationTarget";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes only a marker int; there are no fields to save because every instance is
        // equivalent.
        parcel.writeInt(1);
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
