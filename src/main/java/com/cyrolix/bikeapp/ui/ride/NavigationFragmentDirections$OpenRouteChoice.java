/*
 * A navigation action to the route choice destination that carries a RouteChoiceMode$RouteEditOnly
 * under the key "mode". getActionId supplies the action id, and getArguments packs the mode into a
 * fresh Bundle. Equality, hash and text form use the mode alone.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;

import java.io.Serializable;

public final class NavigationFragmentDirections$OpenRouteChoice implements NavDirections {
    public final RouteChoiceMode$RouteEditOnly mode;

    public NavigationFragmentDirections$OpenRouteChoice(RouteChoiceMode$RouteEditOnly mode) {
        this.mode = mode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationFragmentDirections$OpenRouteChoice)) {
            return false;
        }
        return this.mode.equals(((NavigationFragmentDirections$OpenRouteChoice) obj).mode);
    }

    public final int getActionId() {
        return R.id.openRouteChoice;
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The test is made against RouteChoiceMode, not against the field's own declared type, so
        // that type decides whether the value is put as a Parcelable or as a Serializable.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(RouteChoiceMode.class);
        RouteChoiceMode$RouteEditOnly routeChoiceMode$RouteEditOnly = this.mode;
        if (isAssignableFrom) {
            bundle.putParcelable("mode", routeChoiceMode$RouteEditOnly);
        } else if (Serializable.class.isAssignableFrom(RouteChoiceMode.class)) {
            bundle.putSerializable("mode", (Serializable) (Object) routeChoiceMode$RouteEditOnly);
        } else {
            // When RouteChoiceMode is neither Parcelable nor Serializable, the message naming the
            // class is handed to the m call and no Bundle is returned.
            AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(RouteChoiceMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return bundle;
    }

    public final int hashCode() {
        return this.mode.hashCode();
    }

    public final String toString() {
        return "OpenRouteChoice(mode=" + this.mode + ")";
    }
}
