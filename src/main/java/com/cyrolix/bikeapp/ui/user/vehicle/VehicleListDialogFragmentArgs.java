/*
 * Holds the select flag passed to the vehicle list dialog. It is rebuilt from a navigation Bundle
 * and compared, hashed and printed by that flag alone.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import android.os.Bundle;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.navigation.NavArgs;

public final class VehicleListDialogFragmentArgs implements NavArgs {
    public static final VehicleListDialogFragmentArgs$Companion Companion = new VehicleListDialogFragmentArgs$Companion();
    public final boolean select;

    public VehicleListDialogFragmentArgs(boolean select) {
        this.select = select;
    }

    /**
     * select defaults to false when the bundle lacks the key; a value of another type stored under
     * it also reads as false.
     */
    public static final VehicleListDialogFragmentArgs fromBundle(Bundle bundle) {
        boolean z;
        Companion.getClass();
        bundle.setClassLoader(VehicleListDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("select")) {
            z = bundle.getBoolean("select");
        } else {
            z = false;
        }
        return new VehicleListDialogFragmentArgs(z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleListDialogFragmentArgs)) {
            return false;
        }
        return this.select == ((VehicleListDialogFragmentArgs) obj).select;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.select);
    }

    public final String toString() {
        // The string form is assembled by a shared helper from a prefix, the closing parenthesis
        // and the flag.
        return IntIntPair$$ExternalSyntheticOutline0.m("VehicleListDialogFragmentArgs(select=", ")", this.select);
    }
}
