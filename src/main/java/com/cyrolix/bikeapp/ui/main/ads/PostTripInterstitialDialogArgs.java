/*
 * Holds an immutable set of a long headerId and two flags, built from a navigation Bundle by
 * fromBundle. It compares, hashes and prints field by field.
 */
package com.cyrolix.bikeapp.ui.main.ads;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PostTripInterstitialDialogArgs implements NavArgs {
    public static final PostTripInterstitialDialogArgs$Companion Companion = new PostTripInterstitialDialogArgs$Companion();
    public final long headerId;
    public final boolean postTrip;
    public final boolean rideJustFinished;

    public PostTripInterstitialDialogArgs(long headerId, boolean postTrip, boolean rideJustFinished) {
        this.headerId = headerId;
        this.postTrip = postTrip;
        this.rideJustFinished = rideJustFinished;
    }

    public static final PostTripInterstitialDialogArgs fromBundle(Bundle bundle) {
        // Sets the class loader before any read so the Bundle unparcels with this app's classes.
        bundle.setClassLoader(PostTripInterstitialDialogArgs.class.getClassLoader());
        // Each key is optional: a missing headerId gives 0 and a missing flag gives false, so an
        // empty Bundle yields (0, false, false).
        long headerId = bundle.containsKey("headerId") ? bundle.getLong("headerId") : 0L;
        boolean postTrip = bundle.containsKey("postTrip") ? bundle.getBoolean("postTrip") : false;
        boolean rideJustFinished = bundle.containsKey("rideJustFinished") ? bundle.getBoolean("rideJustFinished") : false;
        return new PostTripInterstitialDialogArgs(headerId, postTrip, rideJustFinished);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PostTripInterstitialDialogArgs)) {
            return false;
        } else {
            PostTripInterstitialDialogArgs args = (PostTripInterstitialDialogArgs)o;
            // Compares headerId, then postTrip, then rideJustFinished; all three must match.
            if (this.headerId != args.headerId) {
                return false;
            } else if (this.postTrip != args.postTrip) {
                return false;
            } else {
                return this.rideJustFinished == args.rideJustFinished;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 combine. For example, headerId 1, postTrip true and
        // rideJustFinished false give ((1*31+1231)*31)+1237 = 40359.
        return ((Long.hashCode(this.headerId) * 31 + Boolean.hashCode(this.postTrip)) * 31) + Boolean.hashCode(this.rideJustFinished);
    }

    @Override
    public final String toString() {
        return "PostTripInterstitialDialogArgs(headerId=" + this.headerId + ", postTrip=" + this.postTrip + ", rideJustFinished=" + this.rideJustFinished + ")";
    }
}
