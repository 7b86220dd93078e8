/*
 * Holds the single headerId argument of the ride-details screen and rebuilds it from a Bundle.
 * Equality and hashing use only that id.
 */
package com.cyrolix.bikeapp.ui.history.details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class RideDetailsFragmentArgs implements NavArgs {
    public static final RideDetailsFragmentArgs$Companion Companion = new RideDetailsFragmentArgs$Companion();
    public final long headerId;

    public RideDetailsFragmentArgs(long headerId) {
        this.headerId = headerId;
    }

    public static final RideDetailsFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.setClassLoader(RideDetailsFragmentArgs.class.getClassLoader());
        // The class loader is set before the Bundle is read. A Bundle without a "headerId" key
        // gives 0L instead of failing, so the result equals new RideDetailsFragmentArgs(0).
        return new RideDetailsFragmentArgs(bundle.containsKey("headerId") ? bundle.getLong("headerId") : 0L);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RideDetailsFragmentArgs)) {
            return false;
        }
        return this.headerId == ((RideDetailsFragmentArgs) obj).headerId;
    }

    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low 32 bits. For example, headerId 5
        // hashes to 5. This matches equals, since both use only headerId.
        return Long.hashCode(this.headerId);
    }

    public final String toString() {
        return "RideDetailsFragmentArgs(headerId=" + this.headerId + ")";
    }
}
