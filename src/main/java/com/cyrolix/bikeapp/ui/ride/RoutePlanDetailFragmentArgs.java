/*
 * Holds the three navigation arguments for the route plan detail screen and rebuilds them from a
 * Bundle. fromBundle requires a non-null routePlanId, treats plannedRideId as optional and
 * defaults isEditPreview to false, throwing when the required value is missing or null. equals,
 * hashCode and toString cover the same three fields, so instances built from equal values compare
 * equal.
 */
package com.cyrolix.bikeapp.ui.ride;


import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.core.utils.ParcelableLong;
import com.cyrolix.bikeapp.location.PlanId;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RoutePlanDetailFragmentArgs implements NavArgs {
    /**
     * fromBundle reaches this instance only through getClass.
     */
    public static final RoutePlanDetailFragmentArgs$Companion Companion = new RoutePlanDetailFragmentArgs$Companion();
    public final boolean isEditPreview;
    /**
     * Null when the bundle has no plannedRideId key or stores null under it.
     */
    public final ParcelableLong plannedRideId;
    public final PlanId routePlanId;

    public RoutePlanDetailFragmentArgs(PlanId routePlanId, ParcelableLong plannedRideId, boolean isEditPreview) {
        this.routePlanId = routePlanId;
        this.plannedRideId = plannedRideId;
        this.isEditPreview = isEditPreview;
    }

    public static final RoutePlanDetailFragmentArgs fromBundle(Bundle bundle) {
        ParcelableLong parcelableLong;
        Companion.getClass();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set first so the bundle can unmarshal the app's own PlanId and
        // ParcelableLong types when they are read below.
        bundle.setClassLoader(RoutePlanDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("routePlanId")) {
            throw new IllegalArgumentException("Required argument \"routePlanId\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(PlanId.class) || Serializable.class.isAssignableFrom(PlanId.class)) {
            PlanId planId = (PlanId) bundle.get("routePlanId");
            // A routePlanId key holding null is rejected just like a missing key, but with a
            // different message.
            if (planId != null) {
                if (bundle.containsKey("plannedRideId")) {
                    if (Parcelable.class.isAssignableFrom(ParcelableLong.class) || Serializable.class.isAssignableFrom(ParcelableLong.class)) {
                        // Unlike routePlanId, a stored null is accepted here and becomes a null
                        // plannedRideId.
                        parcelableLong = (ParcelableLong) bundle.get("plannedRideId");
                    } else {
                        throw new UnsupportedOperationException(ParcelableLong.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                    }
                } else {
                    parcelableLong = null;
                }
                // Example: a bundle holding only routePlanId gives plannedRideId null and
                // isEditPreview false.
                return new RoutePlanDetailFragmentArgs(planId, parcelableLong, bundle.containsKey("isEditPreview") ? bundle.getBoolean("isEditPreview") : false);
            }
            throw new IllegalArgumentException("Argument \"routePlanId\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(PlanId.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoutePlanDetailFragmentArgs(routePlanId=");
        sb.append(this.routePlanId);
        sb.append(", plannedRideId=");
        sb.append(this.plannedRideId);
        sb.append(", isEditPreview=");
        sb.append(this.isEditPreview);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePlanDetailFragmentArgs)) {
            return false;
        }
        RoutePlanDetailFragmentArgs routePlanDetailFragmentArgs = (RoutePlanDetailFragmentArgs) obj;
        PlanId planId = routePlanDetailFragmentArgs.routePlanId;
        // Intrinsics.areEqual is null-safe, so two instances that both lack a plannedRideId are
        // equal when the other fields match.
        if (!Intrinsics.areEqual(this.routePlanId, planId) || !Intrinsics.areEqual(this.plannedRideId, routePlanDetailFragmentArgs.plannedRideId) || this.isEditPreview != routePlanDetailFragmentArgs.isEditPreview) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the multiplier 31, using 0 for a null plannedRideId and 1231 or
        // 1237 for true or false as Boolean.hashCode does; a routePlanId hash of 1, no
        // plannedRideId and false give (1*31 + 0)*31 + 1237 = 2198. routePlanId is used without a
        // null check, so it must be non-null, as fromBundle ensures.
        int hashCode = this.routePlanId.hashCode() * 31;
        ParcelableLong parcelableLong = this.plannedRideId;
        int plannedRideHash = parcelableLong == null ? 0 : parcelableLong.hashCode();
        return ((hashCode + plannedRideHash) * 31) + (this.isEditPreview ? 1231 : 1237);
    }
}
