/*
 * Holds the required tripId argument for the trip detail screen and rebuilds it from a navigation
 * Bundle; two instances are equal exactly when their ids match.
 */
package com.cyrolix.bikeapp.ui.user.trips;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class TripDetailFragmentArgs implements NavArgs {
    public static final TripDetailFragmentArgs$Companion Companion = new TripDetailFragmentArgs$Companion();
    public final long tripId;

    public TripDetailFragmentArgs(long tripId) {
        this.tripId = tripId;
    }

    /**
     * tripId has no fallback: a bundle without the key throws IllegalArgumentException rather than
     * yielding an id, so every caller must pass it.
     */
    public static final TripDetailFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.setClassLoader(TripDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("tripId")) {
            return new TripDetailFragmentArgs(bundle.getLong("tripId"));
        }
        throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripDetailFragmentArgs)) {
            return false;
        }
        return this.tripId == ((TripDetailFragmentArgs) obj).tripId;
    }

    public final int hashCode() {
        return Long.hashCode(this.tripId);
    }

    public final String toString() {
        return "TripDetailFragmentArgs(tripId=" + this.tripId + ")";
    }
}
