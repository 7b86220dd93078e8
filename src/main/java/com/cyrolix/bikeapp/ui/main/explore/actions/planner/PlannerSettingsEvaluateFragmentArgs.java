/*
 * Holds the one plan id that a fragment receives through navigation and rebuilds it from a Bundle.
 * fromBundle requires the id to be present and non-null. equals, hashCode and toString all work
 * from that single id.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.location.PlanId;

import java.io.Serializable;

public final class PlannerSettingsEvaluateFragmentArgs implements NavArgs {

    public static final PlannerSettingsEvaluateFragmentArgs$Companion Companion = new PlannerSettingsEvaluateFragmentArgs$Companion();
    public final PlanId routePlanId;

    static {
        // Reading PlanId.Companion here means that loading this class also initializes PlanId.
        PlanId.Companion companion = PlanId.Companion;
    }

    public PlannerSettingsEvaluateFragmentArgs(PlanId planId) {
        this.routePlanId = planId;
    }

    /**
     * Requires a "routePlanId" key holding a non-null value. A missing key or a null value throws
     * IllegalArgumentException instead of producing args.
     */
    public static final PlannerSettingsEvaluateFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Calling getClass on the bundle throws NullPointerException when the bundle is null,
        // before any key is read.
        bundle.getClass();
        // The bundle gets this class's loader so that a stored PlanId object can be unmarshalled
        // when it is read.
        bundle.setClassLoader(PlannerSettingsEvaluateFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("routePlanId")) {
            // PlanId must be Parcelable or Serializable to be stored in a bundle at all. Otherwise
            // UnsupportedOperationException is thrown even though the key exists.
            if (!Parcelable.class.isAssignableFrom(PlanId.class) && !Serializable.class.isAssignableFrom(PlanId.class)) {
                throw new UnsupportedOperationException(PlanId.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // Bundle.get returns an untyped Object, so the value is cast, and a stored null passes
            // through to the check below.
            PlanId id = (PlanId) bundle.get("routePlanId");
            if (id != null) {
                return new PlannerSettingsEvaluateFragmentArgs(id);
            }
            throw new IllegalArgumentException("Argument \"routePlanId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"routePlanId\" is missing and does not have an android:defaultValue");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlannerSettingsEvaluateFragmentArgs) {
                PlannerSettingsEvaluateFragmentArgs args = (PlannerSettingsEvaluateFragmentArgs) obj;
                // Two args are equal exactly when their plan ids are equal, which matches the
                // delegation in hashCode.
                if (this.routePlanId.equals(args.routePlanId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.routePlanId.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PlannerSettingsEvaluateFragmentArgs(routePlanId=" + this.routePlanId + ")";
    }
}
