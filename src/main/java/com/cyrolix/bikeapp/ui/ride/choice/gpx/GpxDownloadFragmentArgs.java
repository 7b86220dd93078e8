/*
 * Holds the two navigation arguments for the GPX download screen and rebuilds them from a Bundle.
 * fromBundle requires a non-null routePlanId, reads openIntent only when its key is present and
 * otherwise uses false, then builds an immutable instance. equals, hashCode and toString cover
 * both fields, so two instances with the same plan id and flag are equal.
 */
package com.cyrolix.bikeapp.ui.ride.choice.gpx;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.location.PlanId;

import java.io.Serializable;


public final class GpxDownloadFragmentArgs implements NavArgs {
    public static final GpxDownloadFragmentArgs$Companion Companion = new GpxDownloadFragmentArgs$Companion();
    public final PlanId routePlanId;

    public final boolean openIntent;

    public GpxDownloadFragmentArgs(PlanId routePlanId, boolean openIntent) {
        this.routePlanId = routePlanId;
        this.openIntent = openIntent;
    }

    static {
        PlanId.Companion companion = PlanId.Companion;
    }

    public static final GpxDownloadFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        // The class loader is set before any read so that the stored PlanId can be unmarshalled as
        // its own class.
        bundle.setClassLoader(GpxDownloadFragmentArgs.class.getClassLoader());
        // A missing key and a stored null are rejected separately: absence throws here, and a null
        // value throws after the read.
        if (!bundle.containsKey("routePlanId")) {
            throw new IllegalArgumentException("Required argument \"routePlanId\" is missing and does not have an android:defaultValue");
        }
        // Both checks test fixed classes, so for a given build this either always throws or never
        // does.
        if (!Parcelable.class.isAssignableFrom(PlanId.class) && !Serializable.class.isAssignableFrom(PlanId.class)) {
            throw new UnsupportedOperationException(PlanId.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }

        PlanId planId = (PlanId) bundle.get("routePlanId");
        if (planId == null) {
            throw new IllegalArgumentException("Argument \"routePlanId\" is marked as non-null but was passed a null value.");
        }
        boolean openIntent = false;

        if (bundle.containsKey("openIntent")) {
            openIntent = bundle.getBoolean("openIntent");
        }
        return new GpxDownloadFragmentArgs(planId, openIntent);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof GpxDownloadFragmentArgs)) return false;
        GpxDownloadFragmentArgs that = (GpxDownloadFragmentArgs) object;
        if (!this.routePlanId.equals(that.routePlanId)) return false;
        if (this.openIntent != that.openIntent) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.routePlanId.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = 31 * result + (openIntent ? 1231 : 1237);
        return result;
    }

    @Override
    public final String toString() {
        return "GpxDownloadFragmentArgs(routePlanId=" + routePlanId + ", openIntent=" + openIntent + ")";
    }
}
