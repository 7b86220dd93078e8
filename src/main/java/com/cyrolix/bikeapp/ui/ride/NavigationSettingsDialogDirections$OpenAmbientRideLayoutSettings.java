/*
 * A navigation action to the ambient ride layout settings that carries the AmbientRideMode to
 * preselect. getArguments puts that mode into a fresh Bundle under "defaultSelection". Equality,
 * hash and text form use the mode alone.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode;

import java.io.Serializable;

public final class NavigationSettingsDialogDirections$OpenAmbientRideLayoutSettings implements NavDirections {
    public final AmbientRideMode defaultSelection;

    public NavigationSettingsDialogDirections$OpenAmbientRideLayoutSettings(AmbientRideMode defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationSettingsDialogDirections$OpenAmbientRideLayoutSettings)) {
            return false;
        }
        // Compared by reference with ==, not with equals.
        return this.defaultSelection == ((NavigationSettingsDialogDirections$OpenAmbientRideLayoutSettings) obj).defaultSelection;
    }

    public final int getActionId() {
        return R.id.openAmbientRideLayoutSettings;
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(AmbientRideMode.class);
        AmbientRideMode ambientRideMode = this.defaultSelection;
        if (isAssignableFrom) {
            bundle.putParcelable("defaultSelection", (Parcelable) (Object) ambientRideMode);
        } else if (Serializable.class.isAssignableFrom(AmbientRideMode.class)) {
            // The value is passed here without a cast, which requires AmbientRideMode to be
            // Serializable at compile time; the Parcelable branch needs a cast through Object.
            bundle.putSerializable("defaultSelection", ambientRideMode);
        } else {
            // This branch throws instead of returning null, so getArguments here either returns a
            // filled Bundle or throws.
            throw new UnsupportedOperationException(AmbientRideMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    public final int hashCode() {
        return this.defaultSelection.hashCode();
    }

    public final String toString() {
        return "OpenAmbientRideLayoutSettings(defaultSelection=" + this.defaultSelection + ")";
    }
}
