/*
 * Holds a required, non-null groupId navigation argument; fromBundle reads it from a Bundle, and
 * equality, hashing and toString use groupId alone.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.os.Bundle;

import androidx.navigation.NavArgs;


public final class LayerGroupFragmentArgs implements NavArgs {
    public static final LayerGroupFragmentArgs$Companion Companion = new LayerGroupFragmentArgs$Companion();
    public final String groupId;

    public LayerGroupFragmentArgs(String str) {
        this.groupId = str;
    }

    /**
     * Throws IllegalArgumentException when the groupId key is absent or maps to null.
     */
    public static final LayerGroupFragmentArgs fromBundle(Bundle bundle) {
        String string;
        Companion.getClass();
        bundle.getClass();
        // Set before any read so the Bundle unparcels its values with this class's loader.
        bundle.setClassLoader(LayerGroupFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("groupId")) {
            string = bundle.getString("groupId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
        }
        return new LayerGroupFragmentArgs(string);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two argument objects are equal exactly when their groupId strings are equal.
        if ((obj instanceof LayerGroupFragmentArgs) && this.groupId.equals(((LayerGroupFragmentArgs) obj).groupId)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.groupId.hashCode();
    }

    public final String toString() {
        return "LayerGroupFragmentArgs(groupId=" + this.groupId + ")";
    }
}
