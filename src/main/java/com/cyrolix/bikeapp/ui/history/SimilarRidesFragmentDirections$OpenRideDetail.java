/*
 * Navigation action to the ride detail destination that carries a header id, and always sends
 * postTrip and rideJustFinished as false. Equality and hashing depend only on the id.
 */
package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

public final class SimilarRidesFragmentDirections$OpenRideDetail implements NavDirections {
    public final long headerId;

    public SimilarRidesFragmentDirections$OpenRideDetail(long headerId) {
        this.headerId = headerId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SimilarRidesFragmentDirections$OpenRideDetail) && this.headerId == ((SimilarRidesFragmentDirections$OpenRideDetail) obj).headerId;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openRideDetail;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("headerId", this.headerId);
        bundle.putBoolean("postTrip", false);
        bundle.putBoolean("rideJustFinished", false);
        return bundle;
    }

    public final int hashCode() {
        // Mirrors a three-field hash with both booleans fixed at false, giving (hash(id)*31 +
        // hash(false))*31 + hash(false). Equal ids therefore give equal hashes, as equals
        // requires.
        return Boolean.hashCode(false) + (Long.hashCode(this.headerId) * 31 + Boolean.hashCode(false)) * 31;
    }

    public final String toString() {
        return "OpenRideDetail(headerId=" + this.headerId + ", postTrip=false, rideJustFinished=false)";
    }
}
