/*
 * Typed navigation arguments for the ambient layout settings screen, carrying one required
 * AmbientRideMode. fromBundle reads it from a Bundle under the key "defaultSelection" and throws
 * IllegalArgumentException when the key is absent or holds null. Equality and hashing both use
 * that single mode.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;


import java.io.Serializable;


public final class AmbientRideLayoutSettingsFragmentArgs implements NavArgs {
    public static final AmbientRideLayoutSettingsFragmentArgs$Companion Companion = new AmbientRideLayoutSettingsFragmentArgs$Companion();
    public final AmbientRideMode defaultSelection;

    public AmbientRideLayoutSettingsFragmentArgs(AmbientRideMode defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public static final AmbientRideLayoutSettingsFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        // The class loader must be set before get, so the bundle can rebuild the stored value with
        // this app's classes.
        bundle.setClassLoader(AmbientRideLayoutSettingsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("defaultSelection")) {
            // AmbientRideMode is an enum, and Java enums implement Serializable, so this check
            // passes and the exception is not reached for the current type.
            if (!Parcelable.class.isAssignableFrom(AmbientRideMode.class) && !Serializable.class.isAssignableFrom(AmbientRideMode.class)) {
                throw new UnsupportedOperationException(AmbientRideMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // ClassCastException results if the key holds a value of some other type.
            AmbientRideMode mode = (AmbientRideMode) bundle.get("defaultSelection");
            if (mode != null) {
                return new AmbientRideLayoutSettingsFragmentArgs(mode);
            }
            throw new IllegalArgumentException("Argument \"defaultSelection\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"defaultSelection\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AmbientRideLayoutSettingsFragmentArgs) {
                AmbientRideLayoutSettingsFragmentArgs args = (AmbientRideLayoutSettingsFragmentArgs) o;
                // Identity comparison is enough here, because each enum constant is a singleton.
                if (defaultSelection == args.defaultSelection) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the enum constant's hash, which stays consistent with the identity-based
        // equals.
        return defaultSelection.hashCode();
    }

    @Override
    public final String toString() {
        return "AmbientRideLayoutSettingsFragmentArgs(defaultSelection=" + defaultSelection + ")";
    }
}
