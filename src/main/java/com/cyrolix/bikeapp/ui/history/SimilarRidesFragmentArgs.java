/*
 * Carries the single navigation argument of the similar-rides screen, a ride header id. fromBundle
 * reads it from a Bundle and throws if the key is absent, while equals, hashCode and toString
 * depend only on that id.
 */
package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class SimilarRidesFragmentArgs implements NavArgs {
    public static final SimilarRidesFragmentArgs$Companion Companion = new SimilarRidesFragmentArgs$Companion();
    public final long rideHeaderId;

    public SimilarRidesFragmentArgs(long rideHeaderId) {
        this.rideHeaderId = rideHeaderId;
    }

    public static final SimilarRidesFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        bundle.setClassLoader(SimilarRidesFragmentArgs.class.getClassLoader());
        // The key check is needed because getLong returns 0 for an absent key, which could not be
        // told apart from a real id of 0.
        if (bundle.containsKey("rideHeaderId")) {
            return new SimilarRidesFragmentArgs(bundle.getLong("rideHeaderId"));
        }
        throw new IllegalArgumentException("Required argument \"rideHeaderId\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SimilarRidesFragmentArgs) && this.rideHeaderId == ((SimilarRidesFragmentArgs) obj).rideHeaderId;
    }

    public final int hashCode() {
        return Long.hashCode(this.rideHeaderId);
    }

    public final String toString() {
        return "SimilarRidesFragmentArgs(rideHeaderId=" + this.rideHeaderId + ")";
    }
}
