/*
 * Describes one navigation from ride details to the ride feedback dialog, carrying a ride header
 * id and a feedback action. Navigation uses getActionId for the route and getArguments for the
 * bundle, while equals and hashCode compare both fields so matching directions are treated as
 * equal.
 */
package com.cyrolix.bikeapp.ui.history.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.history.RideFeedbackDialog;

import java.io.Serializable;

public final class RideDetailsFragmentDirections$ActionRideFeedbackDialog implements NavDirections {
    public final long headerId;
    public final RideFeedbackDialog.Action action;

    public RideDetailsFragmentDirections$ActionRideFeedbackDialog(long headerId, RideFeedbackDialog.Action action) {
        this.headerId = headerId;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this != obj) {
            if (obj instanceof RideDetailsFragmentDirections$ActionRideFeedbackDialog) {
                RideDetailsFragmentDirections$ActionRideFeedbackDialog rideDetailsFragmentDirections$ActionRideFeedbackDialog = (RideDetailsFragmentDirections$ActionRideFeedbackDialog) obj;
                // Actions are compared with ==, by identity rather than equals.
                if (this.headerId == rideDetailsFragmentDirections$ActionRideFeedbackDialog.headerId && this.action == rideDetailsFragmentDirections$ActionRideFeedbackDialog.action) {
                    z = true;
                    return z;
                }
            }
            z = false;
            return z;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_rideFeedbackDialog;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("headerId", this.headerId);
        // rideJustFinished is always false here because it is not a field, so callers can't set
        // it.
        bundle.putBoolean("rideJustFinished", false);
        // Parcelable is checked first, so it wins if Action implements both interfaces; if neither
        // applies, the bundle gets no action entry.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(RideFeedbackDialog.Action.class);
        Serializable serializable = this.action;
        if (isAssignableFrom) {
            bundle.putParcelable("action", (Parcelable) serializable);
        } else if (Serializable.class.isAssignableFrom(RideFeedbackDialog.Action.class)) {
            bundle.putSerializable("action", serializable);
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        long id = this.headerId;
        // Folds the 64-bit id into an int, mixes in the constant false flag and adds the action's
        // hash; e.g. headerId 5 gives (5*31+1237)*31 = 43152, plus action.hashCode().
        return this.action.hashCode() + (((int) (id ^ (id >>> 32))) * 31 + Boolean.hashCode(false)) * 31;
    }

    @Override
    public final String toString() {
        return "ActionRideFeedbackDialog(headerId=" + this.headerId + ", rideJustFinished=false, action=" + this.action + ")";
    }
}
