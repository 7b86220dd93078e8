/*
 * Stores three navigation arguments as an immutable NavArgs value: a long headerId and the two
 * boolean flags postTrip and rideJustFinished. fromBundle rebuilds an instance from a Bundle,
 * substituting a default for each missing key. equals, hashCode and toString all cover exactly
 * these three fields.
 */
package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class RideDetailFragmentArgs implements NavArgs {
    /**
     * A single shared instance, created when this class is initialized.
     */
    public static final RideDetailFragmentArgs$Companion Companion = new RideDetailFragmentArgs$Companion();
    public final long headerId;
    public final boolean postTrip;
    public final boolean rideJustFinished;

    public RideDetailFragmentArgs(long headerId, boolean postTrip, boolean rideJustFinished) {
        this.headerId = headerId;
        this.postTrip = postTrip;
        this.rideJustFinished = rideJustFinished;
    }

    /**
     * Requires a non-null Bundle, because the first call on it throws NullPointerException
     * otherwise.
     */
    public static final RideDetailFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(RideDetailFragmentArgs.class.getClassLoader());
        // Each missing key falls back to a default, so an empty Bundle yields headerId 0, postTrip
        // false and rideJustFinished false.
        long headerId = bundle.containsKey("headerId") ? bundle.getLong("headerId") : 0L;
        boolean postTrip = bundle.containsKey("postTrip") ? bundle.getBoolean("postTrip") : false;
        boolean rideJustFinished = bundle.containsKey("rideJustFinished") ? bundle.getBoolean("rideJustFinished") : false;
        return new RideDetailFragmentArgs(headerId, postTrip, rideJustFinished);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RideDetailFragmentArgs)) {
            return false;
        }
        RideDetailFragmentArgs that = (RideDetailFragmentArgs) other;
        if (headerId != that.headerId) {
            return false;
        }
        if (postTrip != that.postTrip) {
            return false;
        }
        return rideJustFinished == that.rideJustFinished;
    }

    @Override
    public int hashCode() {
        // The fields are folded with multiplier 31, so headerId 5 with both flags false gives 5,
        // then 31*5+1237=1392, then 31*1392+1237=44389.
        int result = Long.hashCode(headerId);
        result = 31 * result + Boolean.hashCode(postTrip);
        result = 31 * result + Boolean.hashCode(rideJustFinished);
        return result;
    }

    @Override
    public String toString() {
        return "RideDetailFragmentArgs(headerId=" + headerId + ", postTrip=" + postTrip
                + ", rideJustFinished=" + rideJustFinished + ")";
    }
}
