/*
 * Carries the single route choice mode argument for a navigation destination and converts it from
 * and to an Android Bundle under the key "mode". fromBundle checks that the key exists, that
 * RouteChoiceMode can be stored in a bundle and that the value is non-null, and only then builds
 * the arguments. toBundle writes the mode back as a Parcelable or, failing that, as a
 * Serializable.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;

import java.io.Serializable;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class RouteChoiceFragmentArgs implements NavArgs {
    public static final RouteChoiceFragmentArgs$Companion Companion = new RouteChoiceFragmentArgs$Companion();
    public final RouteChoiceMode mode;

    public RouteChoiceFragmentArgs(RouteChoiceMode mode) {
        this.mode = mode;
    }

    public static final RouteChoiceFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Set so the bundle can restore the RouteChoiceMode class through this app's class loader
        // when the value is read.
        bundle.setClassLoader(RouteChoiceFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("mode")) {
            Buffer$$ExternalSyntheticBUOutline0.m$4("Required argument \"mode\" is missing and does not have an android:defaultValue");
            return null;
        }
        // Only Parcelable or Serializable types can come back from a bundle; otherwise the message
        // is handed on and null is returned.
        if (!Parcelable.class.isAssignableFrom(RouteChoiceMode.class) && !Serializable.class.isAssignableFrom(RouteChoiceMode.class)) {
            AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(RouteChoiceMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        // The value is read untyped and cast, so a value of another type throws ClassCastException
        // here.
        RouteChoiceMode routeChoiceMode = (RouteChoiceMode) bundle.get("mode");
        if (routeChoiceMode == null) {
            Buffer$$ExternalSyntheticBUOutline0.m$4("Argument \"mode\" is marked as non-null but was passed a null value.");
            return null;
        }
        return new RouteChoiceFragmentArgs(routeChoiceMode);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Relies on mode being non-null, which fromBundle guarantees but the constructor does not
        // check.
        return (obj instanceof RouteChoiceFragmentArgs) && this.mode.equals(((RouteChoiceFragmentArgs) obj).mode);
    }

    public final int hashCode() {
        return this.mode.hashCode();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(RouteChoiceMode.class);
        RouteChoiceMode routeChoiceMode = this.mode;
        // Parcelable is tried first, so a mode that is both Parcelable and Serializable is stored
        // as a Parcelable.
        if (isAssignableFrom) {
            bundle.putParcelable("mode", routeChoiceMode);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom(RouteChoiceMode.class)) {
            bundle.putSerializable("mode", (Serializable) routeChoiceMode);
            return bundle;
        }
        AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(RouteChoiceMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        return null;
    }

    public final String toString() {
        return "RouteChoiceFragmentArgs(mode=" + this.mode + ")";
    }
}
