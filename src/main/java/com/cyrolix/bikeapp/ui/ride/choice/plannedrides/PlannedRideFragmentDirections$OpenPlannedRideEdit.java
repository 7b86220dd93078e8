/*
 * Navigation action for R.id.openPlannedRideEdit carrying a long local ride id. getArguments wraps
 * the id in a ParcelableLong under "plannedRideLocalId" and writes a "planId" entry as well.
 * equals and hashCode depend on the id only, so two actions for the same ride are equal.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.ParcelableLong;
import com.cyrolix.bikeapp.location.PlanId;

import java.io.Serializable;

public final class PlannedRideFragmentDirections$OpenPlannedRideEdit implements NavDirections {
    public final long plannedRideLocalId;

    public PlannedRideFragmentDirections$OpenPlannedRideEdit(long plannedRideLocalId) {
        this.plannedRideLocalId = plannedRideLocalId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlannedRideFragmentDirections$OpenPlannedRideEdit)) {
            return false;
        }
        PlannedRideFragmentDirections$OpenPlannedRideEdit other = (PlannedRideFragmentDirections$OpenPlannedRideEdit) obj;
        return this.plannedRideLocalId == other.plannedRideLocalId;
    }

    @Override
    public final int getActionId() {
        return R.id.openPlannedRideEdit;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        long plannedRideLocalId = this.plannedRideLocalId;
        // Parcelable is preferred over Serializable; if ParcelableLong were neither, building the
        // arguments would throw instead of returning a bundle without the id.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(ParcelableLong.class);
        if (isAssignableFrom) {
            bundle.putParcelable("plannedRideLocalId", new ParcelableLong(plannedRideLocalId));
        } else if (Serializable.class.isAssignableFrom(ParcelableLong.class)) {
            // The cast goes through Object so the compiler accepts converting a class it does not
            // know to be Serializable.
            bundle.putSerializable("plannedRideLocalId", (Serializable) (Object) new ParcelableLong(plannedRideLocalId));
        } else {
            throw new UnsupportedOperationException(ParcelableLong.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // The plan id is always passed as null from this action
        if (Parcelable.class.isAssignableFrom(PlanId.class)) {
            bundle.putParcelable("planId", (Parcelable) null);
        } else if (Serializable.class.isAssignableFrom(PlanId.class)) {
            bundle.putSerializable("planId", (Serializable) null);
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // The hash is the id's hash times 31; for example, id 5 gives Long.hashCode 5 and a result
        // of 155.
        return Long.hashCode(this.plannedRideLocalId) * 31;
    }

    @Override
    public final String toString() {
        // Shows the id in the form it takes in the bundle, ParcelableLong(value=…), even though
        // the field holds a plain long.
        return "OpenPlannedRideEdit(plannedRideLocalId=" + "ParcelableLong(value=" + this.plannedRideLocalId + ")" + ", planId=null)";
    }
}
