/*
 * Holds the required plan id argument of the warnings screen and rebuilds it from the screen's
 * argument bundle. fromBundle rejects a missing or null routePlanId, so an instance it returns
 * always has a non-null id.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.location.PlanId;

import java.io.Serializable;


public final class WarningsFragmentArgs implements NavArgs {
    public static final WarningsFragmentArgs$Companion Companion = new WarningsFragmentArgs$Companion();
    public final PlanId routePlanId;

    // Initializes PlanId together with this class.
    static {
        PlanId.Companion companion = PlanId.Companion;
    }

    public WarningsFragmentArgs(PlanId planId) {
        this.routePlanId = planId;
    }

    public static final WarningsFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        // The class loader must be set before reading, so that a Parcelable PlanId can be
        // unmarshalled with the app's classes.
        bundle.setClassLoader(WarningsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("routePlanId")) {
            throw new IllegalArgumentException("Required argument \"routePlanId\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(PlanId.class) || Serializable.class.isAssignableFrom(PlanId.class)) {
            PlanId planId = (PlanId) bundle.get("routePlanId");
            if (planId != null) {
                return new WarningsFragmentArgs(planId);
            }
            throw new IllegalArgumentException("Argument \"routePlanId\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(PlanId.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Plan ids are compared by value through equals(), so two args rebuilt from separate
        // bundles holding equal ids are equal.
        return (obj instanceof WarningsFragmentArgs) && routePlanId.equals(((WarningsFragmentArgs) obj).routePlanId);
    }

    public final int hashCode() {
        return routePlanId.hashCode();
    }

    public final String toString() {
        return "WarningsFragmentArgs(routePlanId=" + this.routePlanId + ")";
    }
}
