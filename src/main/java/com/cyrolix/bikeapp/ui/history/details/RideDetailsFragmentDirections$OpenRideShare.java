/*
 * Navigation directions for the openRideShare action that carry a single ride header id.
 * getArguments packs that id under the "headerId" key on every call, and equality and hashing
 * compare only the id, so two instances with the same id are interchangeable.
 */
package com.cyrolix.bikeapp.ui.history.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

public final class RideDetailsFragmentDirections$OpenRideShare implements NavDirections {
    /**
     * Stored without any range check; receivers read it back under the "headerId" key.
     */
    public final long headerId;

    public RideDetailsFragmentDirections$OpenRideShare(long headerId) {
        this.headerId = headerId;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so a caller can change the returned bundle without
        // affecting this object or later calls.
        Bundle bundle = new Bundle();
        bundle.putLong("headerId", this.headerId);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openRideShare;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RideDetailsFragmentDirections$OpenRideShare) || this.headerId != ((RideDetailsFragmentDirections$OpenRideShare) obj).headerId) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Long.hashCode(this.headerId);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OpenRideShare(headerId=" + this.headerId + ")";
    }
}
