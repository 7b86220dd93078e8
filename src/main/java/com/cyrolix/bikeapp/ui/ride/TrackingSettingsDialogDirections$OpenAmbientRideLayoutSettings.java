/*
 * Describes a navigation action to the ambient ride layout settings screen, carrying the mode to
 * preselect. The navigation component reads the action id and packs the mode into the argument
 * bundle under the defaultSelection key. The destination must read the mode back under that same
 * key.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode;

import java.io.Serializable;

public final class TrackingSettingsDialogDirections$OpenAmbientRideLayoutSettings implements NavDirections {
    public final AmbientRideMode defaultSelection;

    public TrackingSettingsDialogDirections$OpenAmbientRideLayoutSettings(AmbientRideMode ambientRideMode) {
        this.defaultSelection = ambientRideMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TrackingSettingsDialogDirections$OpenAmbientRideLayoutSettings) {
                TrackingSettingsDialogDirections$OpenAmbientRideLayoutSettings trackingSettingsDialogDirections$OpenAmbientRideLayoutSettings = (TrackingSettingsDialogDirections$OpenAmbientRideLayoutSettings) obj;
                // Modes are compared by reference, so two actions are equal only when they hold
                // the identical mode object.
                if (this.defaultSelection == trackingSettingsDialogDirections$OpenAmbientRideLayoutSettings.defaultSelection) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.openAmbientRideLayoutSettings;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried before Serializable. An enum type passes the Serializable check
        // because every Java enum is Serializable, and any other type that is neither reaches the
        // exception below.
        if (Parcelable.class.isAssignableFrom(AmbientRideMode.class)) {
            bundle.putParcelable("defaultSelection", (Parcelable) (Object) this.defaultSelection);
        } else if (Serializable.class.isAssignableFrom(AmbientRideMode.class)) {
            bundle.putSerializable("defaultSelection", this.defaultSelection);
        } else {
            throw new UnsupportedOperationException(AmbientRideMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    public final int hashCode() {
        // Throws NullPointerException if the action was built with a null mode, because the
        // constructor does not check its argument.
        return this.defaultSelection.hashCode();
    }

    public final String toString() {
        return "OpenAmbientRideLayoutSettings(defaultSelection=" + this.defaultSelection + ")";
    }
}
