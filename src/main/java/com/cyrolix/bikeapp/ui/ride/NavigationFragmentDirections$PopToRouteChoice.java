/*
 * A navigation action that pops back to route choice and carries a RouteChoiceMode$Default under
 * the key "mode". getActionId supplies the pop action's id, and getArguments packs the mode into a
 * fresh Bundle. Equality, hash and text form use the mode alone.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;

import java.io.Serializable;

public final class NavigationFragmentDirections$PopToRouteChoice implements NavDirections {
    public final RouteChoiceMode$Default mode;

    public NavigationFragmentDirections$PopToRouteChoice(RouteChoiceMode$Default mode) {
        this.mode = mode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationFragmentDirections$PopToRouteChoice)) {
            return false;
        }
        return this.mode.equals(((NavigationFragmentDirections$PopToRouteChoice) obj).mode);
    }

    public final int getActionId() {
        return R.id.popToRouteChoice;
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The test is made against RouteChoiceMode rather than RouteChoiceMode$Default, so that
        // type alone picks the put method used below.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(RouteChoiceMode.class);
        RouteChoiceMode$Default routeChoiceMode$Default = this.mode;
        if (isAssignableFrom) {
            bundle.putParcelable("mode", routeChoiceMode$Default);
        } else if (Serializable.class.isAssignableFrom(RouteChoiceMode.class)) {
            bundle.putSerializable("mode", (Serializable) (Object) routeChoiceMode$Default);
        } else {
            // When RouteChoiceMode is neither Parcelable nor Serializable, the message naming the
            // class is handed to the m call and null is returned instead of a Bundle.
            AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(RouteChoiceMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return bundle;
    }

    public final int hashCode() {
        return this.mode.hashCode();
    }

    public final String toString() {
        return "PopToRouteChoice(mode=" + this.mode + ")";
    }
}
