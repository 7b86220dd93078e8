/*
 * Carries the four optional arguments of the place map screen and rebuilds them from a navigation
 * Bundle. Each value is null when its key is missing. Equality, hashing and printing handle the
 * target array by its contents, so two instances built from equal data match.
 */
package com.cyrolix.bikeapp.ui.places

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import java.io.Serializable

public class PlaceMapFragmentArgs(
    public val initialLocation: RouteTarget?,
    public val pinType: PlanInputLocationType?,
    public val plannerSlotId: ParcelableInt?,
    public val typedRouteTargets: Array<TypedRouteTarget>?,
) : NavArgs {
    /**
     * The classes must match exactly, so an instance never equals a subclass instance. Arrays use
     * == as identity, so typedRouteTargets is compared element by element with contentEquals
     * instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != PlaceMapFragmentArgs::class) return false
        other as PlaceMapFragmentArgs
        if (initialLocation != other.initialLocation) return false
        if (pinType != other.pinType) return false
        if (plannerSlotId != other.plannerSlotId) return false
        if (!typedRouteTargets.contentEquals(other.typedRouteTargets)) return false
        return true
    }

    /**
     * Folds the fields with the factor 31 and counts null as 0. For example, if only pinType is
     * set, with hash h, the result is 31 * (31 * h) = 961h. The array uses contentHashCode so that
     * the hash agrees with equals.
     */
    override fun hashCode(): Int {
        var result = initialLocation?.hashCode() ?: 0
        result = 31 * result + (pinType?.hashCode() ?: 0)
        result = 31 * result + (plannerSlotId?.hashCode() ?: 0)
        result = 31 * result + (typedRouteTargets?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaceMapFragmentArgs(initialLocation=$initialLocation, pinType=$pinType, plannerSlotId=$plannerSlotId, typedRouteTargets=${typedRouteTargets.contentToString()})"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PlaceMapFragmentArgs {
            var initialLocation: RouteTarget?
            var pinType: PlanInputLocationType?
            var plannerSlotId: ParcelableInt?
            var typedRouteTargets: Array<TypedRouteTarget>?
            bundle.classLoader = PlaceMapFragmentArgs::class.java.classLoader
            // A key that is present but holds null still gives null. A stored value of another
            // type makes the cast throw ClassCastException.
            if (bundle.containsKey("initialLocation")) {
                // This runs before the read and throws UnsupportedOperationException if the
                // declared type is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(RouteTarget::class.java) &&
                        !Serializable::class.java.isAssignableFrom(RouteTarget::class.java)) {
                    throw UnsupportedOperationException(RouteTarget::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                initialLocation = bundle.get("initialLocation") as RouteTarget?
            } else {
                initialLocation = null
            }
            if (bundle.containsKey("pinType")) {
                if (!Parcelable::class.java.isAssignableFrom(PlanInputLocationType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(PlanInputLocationType::class.java)) {
                    throw UnsupportedOperationException(PlanInputLocationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                pinType = bundle.get("pinType") as PlanInputLocationType?
            } else {
                pinType = null
            }
            if (bundle.containsKey("plannerSlotId")) {
                if (!Parcelable::class.java.isAssignableFrom(ParcelableInt::class.java) &&
                        !Serializable::class.java.isAssignableFrom(ParcelableInt::class.java)) {
                    throw UnsupportedOperationException(ParcelableInt::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                plannerSlotId = bundle.get("plannerSlotId") as ParcelableInt?
            } else {
                plannerSlotId = null
            }
            if (bundle.containsKey("typedRouteTargets")) {
                // getParcelableArray returns an array whose runtime type is Parcelable[], so
                // casting it straight to Array<TypedRouteTarget> would fail. Instead, each element
                // is cast and copied into a new typed array, and any element of another type
                // throws ClassCastException.
                val __array = bundle.getParcelableArray("typedRouteTargets")
                typedRouteTargets = if (__array != null) {
                    Array<TypedRouteTarget>(__array.size) {
                        __array[it] as TypedRouteTarget
                    }
                } else {
                    null
                }
            } else {
                typedRouteTargets = null
            }
            // The arguments are passed in declaration order to the primary constructor.
            return PlaceMapFragmentArgs(initialLocation, pinType, plannerSlotId, typedRouteTargets)
        }
    }
}
