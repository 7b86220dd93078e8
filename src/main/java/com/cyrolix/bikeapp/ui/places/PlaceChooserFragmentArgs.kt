/*
 * Reads the place chooser screen's navigation arguments out of a Bundle and packs them into one
 * immutable value object. fromBundle checks each key in turn: a missing key gets the same default
 * as the constructor (false or null), and a present key is read with the getter that fits its
 * type. Object-typed entries are cast only after checking that the declared class can travel in a
 * Bundle, and the array entry is copied element by element into a typed array. Nothing is kept
 * between calls, and each call reads only the bundle passed in.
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

/**
 * The defaults here match the ones fromBundle uses for absent keys, so an empty Bundle gives an
 * object equal to the no-argument constructor.
 */
data class PlaceChooserFragmentArgs(
    val hideMap: Boolean = false,
    val hideCurrentLocation: Boolean = false,
    val query: String? = null,
    val initialLocation: RouteTarget? = null,
    val pinType: PlanInputLocationType? = null,
    val plannerSlotId: ParcelableInt? = null,
    val typedRouteTargets: Array<TypedRouteTarget>? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        @SuppressWarnings("deprecation", "unchecked")
        @Suppress("CyclomaticComplexMethod", "DuplicatedCode", "LongMethod")
        fun fromBundle(bundle: Bundle): PlaceChooserFragmentArgs {
            // The class loader is set before any read so that custom Parcelable or Serializable
            // values in the bundle are resolved with the loader that knows this package's classes.
            bundle.classLoader = PlaceChooserFragmentArgs::class.java.classLoader
            val _hideMap: Boolean
            // containsKey separates an absent key from one stored as false, and an absent key
            // falls back to the false default.
            if (bundle.containsKey("hideMap")) {
                _hideMap = bundle.getBoolean("hideMap")
            } else {
                _hideMap = false
            }
            val _hideCurrentLocation: Boolean
            if (bundle.containsKey("hideCurrentLocation")) {
                _hideCurrentLocation = bundle.getBoolean("hideCurrentLocation")
            } else {
                _hideCurrentLocation = false
            }
            val _query: String?
            if (bundle.containsKey("query")) {
                // getString can still return null when the key was stored with a null value, which
                // is why the type is nullable.
                _query = bundle.getString("query")
            } else {
                _query = null
            }
            val _initialLocation: RouteTarget?
            if (bundle.containsKey("initialLocation")) {
                // The check runs against the declared class, not the stored object. The stored
                // value is then cast, so an object of another type under this key throws
                // ClassCastException, while a stored null comes through as null.
                if (Parcelable::class.java.isAssignableFrom(RouteTarget::class.java) ||
                    Serializable::class.java.isAssignableFrom(RouteTarget::class.java)
                ) {
                    _initialLocation = bundle.get(
                        "initialLocation",
                    ) as RouteTarget?
                } else {
                    // unsupportedTypeError returns Nothing, so this branch ends here and
                    // _initialLocation counts as assigned on every path that goes on.
                    unsupportedTypeError("${RouteTarget::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _initialLocation = null
            }
            val _pinType: PlanInputLocationType?
            if (bundle.containsKey("pinType")) {
                if (Parcelable::class.java.isAssignableFrom(PlanInputLocationType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PlanInputLocationType::class.java)
                ) {
                    _pinType = bundle.get(
                        "pinType",
                    ) as PlanInputLocationType?
                } else {
                    unsupportedTypeError("${PlanInputLocationType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _pinType = null
            }
            val _plannerSlotId: ParcelableInt?
            if (bundle.containsKey("plannerSlotId")) {
                if (Parcelable::class.java.isAssignableFrom(ParcelableInt::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelableInt::class.java)
                ) {
                    _plannerSlotId = bundle.get(
                        "plannerSlotId",
                    ) as ParcelableInt?
                } else {
                    unsupportedTypeError("${ParcelableInt::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _plannerSlotId = null
            }
            val _typedRouteTargets: Array<TypedRouteTarget>?
            if (bundle.containsKey("typedRouteTargets")) {
                // getParcelableArray returns an array of Parcelable, not an
                // Array<TypedRouteTarget>, so a cast of the whole array would fail at runtime.
                // Each element is cast on its own into a new array of the same size, so a stored
                // array of 3 becomes a new typed array of 3, and a stored null stays null.
                _typedRouteTargets = bundle.getParcelableArray(
                    "typedRouteTargets",
                ).let {
                    if (it == null) {
                        null
                    } else {
                        Array(it.size) { index ->
                            (it[index] as TypedRouteTarget)
                        }
                    }
                }
            } else {
                _typedRouteTargets = null
            }
            // The values are passed by position, in the order the constructor declares them.
            return PlaceChooserFragmentArgs(
                _hideMap,
                _hideCurrentLocation,
                _query,
                _initialLocation,
                _pinType,
                _plannerSlotId,
                _typedRouteTargets,
            )
        }

        /**
         * Its Nothing return type lets callers use it where a value is expected.
         */
        private fun unsupportedTypeError(message: String): Nothing {
            throw IllegalArgumentException(message)
        }
    }
}
