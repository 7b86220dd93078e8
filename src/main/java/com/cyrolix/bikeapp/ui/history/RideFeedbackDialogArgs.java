/*
 * Carries three navigation arguments for a ride feedback dialog (a header id, a just-finished flag
 * and an action), with value equality over all three. fromBundle rebuilds them from a Bundle,
 * using defaults for absent keys and returning null when the action cannot be read.
 */
package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.navigation.NavArgs;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;

import java.io.Serializable;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class RideFeedbackDialogArgs implements NavArgs {
    public final long headerId;
    public final boolean rideJustFinished;
    public final RideFeedbackDialog.Action action;
    public static final RideFeedbackDialogArgs$Companion Companion_2 = new RideFeedbackDialogArgs$Companion();

    public RideFeedbackDialogArgs(long headerId, boolean rideJustFinished, RideFeedbackDialog.Action action) {
        this.headerId = headerId;
        this.rideJustFinished = rideJustFinished;
        this.action = action;
    }


    @Override
    public final int hashCode() {
        // Mixes the same three fields that equals compares, so equal argument sets hash equally.
        int result = IntIntPair$$ExternalSyntheticOutline0.m(Long.hashCode(this.headerId) * 31, 31, this.rideJustFinished);
        return this.action.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RideFeedbackDialogArgs(headerId=" + this.headerId + ", rideJustFinished=" + this.rideJustFinished + ", action=" + this.action + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RideFeedbackDialogArgs)) {
            return false;
        }
        RideFeedbackDialogArgs args = (RideFeedbackDialogArgs) other;
        if (this.headerId != args.headerId) {
            return false;
        } else if (this.rideJustFinished != args.rideJustFinished) {
            return false;
        } else {
            // The action is compared by reference.
            return this.action == args.action;
        }
    }

    public static final RideFeedbackDialogArgs fromBundle(Bundle bundle) {
        RideFeedbackDialog.Action action;
        long headerId;
        // Lets the bundle resolve the app's own classes when it unpacks the stored action.
        bundle.setClassLoader(RideFeedbackDialogArgs.class.getClassLoader());
        if (bundle.containsKey("headerId")) {
            headerId = bundle.getLong("headerId");
        } else {
            // Absent keys fall back to defaults: a bundle holding only headerId 42 yields (42,
            // false, NO_ACTION).
            headerId = 0L;
        }

        boolean rideJustFinished = bundle.containsKey("rideJustFinished") ? bundle.getBoolean("rideJustFinished") : false;
        if (bundle.containsKey("action")) {
            // Checked before reading, so an action is only pulled from the bundle when its type is
            // Parcelable or Serializable; otherwise the helper gets the message and the method
            // returns null.
            if (!Parcelable.class.isAssignableFrom(RideFeedbackDialog.Action.class)
                    && !Serializable.class.isAssignableFrom(RideFeedbackDialog.Action.class)) {
                AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(RideFeedbackDialog.Action.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }

            action = (RideFeedbackDialog.Action) bundle.get("action");
            // A present but null action is refused the same way, returning null instead of args.
            if (action == null) {
                Buffer$$ExternalSyntheticBUOutline0.m$4("Argument \"action\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            action = RideFeedbackDialog.Action.NO_ACTION;
        }

        return new RideFeedbackDialogArgs(headerId, rideJustFinished, action);
    }
}
