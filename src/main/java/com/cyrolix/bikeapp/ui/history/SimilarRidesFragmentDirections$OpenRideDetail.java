package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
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
        // Folds the two constant false flags in with headerId, so equal headerIds give equal
        // hashes, consistent with equals.
        return Boolean.hashCode(false) + IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.headerId) * 31, 31, false);
    }

    public final String toString() {
        return SurfaceKt$$ExternalSyntheticOutline0.m("OpenRideDetail(headerId=", ", postTrip=false, rideJustFinished=false)", this.headerId);
    }
}
