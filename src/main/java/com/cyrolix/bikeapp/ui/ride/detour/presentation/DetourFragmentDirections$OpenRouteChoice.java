/*
 * Navigation action that carries one detour-selection mode to the route choice destination.
 * getActionId names the target action, and getArguments packs the mode into a Bundle under the key
 * "mode". Two instances are equal when their modes are equal, and toString shows the mode.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode$DetourSelection;

import java.io.Serializable;

public final class DetourFragmentDirections$OpenRouteChoice implements NavDirections {
    public final RouteChoiceMode$DetourSelection mode;

    public DetourFragmentDirections$OpenRouteChoice(RouteChoiceMode$DetourSelection mode) {
        this.mode = mode;
    }

    /**
     * Identical references return true at once; otherwise the other object must be the same type
     * and its mode must equal this one by the mode's own equals.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DetourFragmentDirections$OpenRouteChoice) && this.mode.equals(((DetourFragmentDirections$OpenRouteChoice) obj).mode);
        }
        return true;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openRouteChoice;
    }

    /**
     * The storage method is chosen by checking the declared type RouteChoiceMode, not the runtime
     * class of the value. Parcelable is tried first, then Serializable.
     */
    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        Class<RouteChoiceMode> cls = RouteChoiceMode.class;
        RouteChoiceMode$DetourSelection selection = this.mode;
        if (Parcelable.class.isAssignableFrom(cls)) {
            bundle.putParcelable("mode", selection);
        } else if (Serializable.class.isAssignableFrom(cls)) {
            bundle.putSerializable("mode", (Serializable) (Object) selection);
        } else {
            // When RouteChoiceMode is neither, a message naming the class is passed to the helper
            // and null is returned instead of a Bundle.
            AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(cls.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return bundle;
    }

    /**
     * The hash reads only the mode's responseId field.
     */
    public final int hashCode() {
        return this.mode.responseId.hashCode();
    }

    public final String toString() {
        return "OpenRouteChoice(mode=" + this.mode + ")";
    }
}
