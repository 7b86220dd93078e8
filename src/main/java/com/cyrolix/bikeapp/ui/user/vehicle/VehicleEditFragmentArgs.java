/*
 * Carries the vehicleId argument for the vehicle edit screen, restored from a navigation Bundle,
 * with value-based equality, hashing and toString.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class VehicleEditFragmentArgs implements NavArgs {
    public static final VehicleEditFragmentArgs$Companion Companion = new VehicleEditFragmentArgs$Companion();
    public final long vehicleId;

    public VehicleEditFragmentArgs(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * An absent vehicleId yields 0 instead of an error, so the edit screen receives 0 when no id
     * was passed; a value of another type under the key also reads as 0.
     */
    public static final VehicleEditFragmentArgs fromBundle(Bundle bundle) {
        long j;
        Companion.getClass();
        bundle.setClassLoader(VehicleEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("vehicleId")) {
            j = bundle.getLong("vehicleId");
        } else {
            j = 0;
        }
        return new VehicleEditFragmentArgs(j);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleEditFragmentArgs)) {
            return false;
        }
        return this.vehicleId == ((VehicleEditFragmentArgs) obj).vehicleId;
    }

    public final int hashCode() {
        return Long.hashCode(this.vehicleId);
    }

    public final String toString() {
        return "VehicleEditFragmentArgs(vehicleId=" + this.vehicleId + ")";
    }
}
