/*
 * Wraps the isTab navigation flag for the trips screen, restoring it from a Bundle and providing
 * value equality, hashing and a readable form.
 */
package com.cyrolix.bikeapp.ui.user.trips;

import android.os.Bundle;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.navigation.NavArgs;

public final class TripsTabFragmentArgs implements NavArgs {
    public static final TripsTabFragmentArgs$Companion Companion = new TripsTabFragmentArgs$Companion();
    public final boolean isTab;

    public TripsTabFragmentArgs(boolean isTab) {
        this.isTab = isTab;
    }

    /**
     * isTab defaults to true when the key is absent, so a caller that passes no arguments gets the
     * tab form; a value of another type under the key reads as false.
     */
    public static final TripsTabFragmentArgs fromBundle(Bundle bundle) {
        boolean z;
        Companion.getClass();
        bundle.setClassLoader(TripsTabFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isTab")) {
            z = bundle.getBoolean("isTab");
        } else {
            z = true;
        }
        return new TripsTabFragmentArgs(z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripsTabFragmentArgs)) {
            return false;
        }
        return this.isTab == ((TripsTabFragmentArgs) obj).isTab;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isTab);
    }

    /**
     * Delegates string building to a shared helper given the prefix, the closing parenthesis and
     * the flag.
     */
    public final String toString() {
        return IntIntPair$$ExternalSyntheticOutline0.m("TripsTabFragmentArgs(isTab=", ")", this.isTab);
    }
}
