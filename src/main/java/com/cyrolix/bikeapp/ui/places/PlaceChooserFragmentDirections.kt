/*
 * Builds the navigation actions that lead away from the place chooser, each pairing a destination
 * action id with an argument Bundle. Two data classes build their Bundle in the arguments getter,
 * picking putParcelable or putSerializable by the argument's declared class. The other factories
 * fill a Bundle at once with bundleOf and wrap it in the private Action holder. Callers go through
 * the companion functions, since the private constructor blocks instances of the outer class.
 * openPlaceMapFragment writes the same four keys that PlaceChooserFragmentArgs.fromBundle reads
 * for its last four fields.
 */
package com.cyrolix.bikeapp.ui.places

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import java.io.Serializable

class PlaceChooserFragmentDirections private constructor() {
    /**
     * arguments builds a fresh Bundle on every read, so edits to one returned Bundle don't show up
     * in the next read.
     */
    data class OpenCategorySelect(
        val category: MapCategory,
        val plannerSlotId: ParcelableInt,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.openCategorySelect

        @Suppress("CyclomaticComplexMethod", "DuplicatedCode", "LongMethod")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested before Serializable, so a class that implements both is
                // stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(MapCategory::class.java)) {
                    result.putParcelable("category", this.category as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MapCategory::class.java)) {
                    result.putSerializable("category", this.category as Serializable?)
                } else {
                    unsupportedTypeError("${MapCategory::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same choice is made for plannerSlotId, so the result holds exactly two
                // entries, "category" and "plannerSlotId".
                if (Parcelable::class.java.isAssignableFrom(ParcelableInt::class.java)) {
                    result.putParcelable("plannerSlotId", this.plannerSlotId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ParcelableInt::class.java)) {
                    result.putSerializable(
                        "plannerSlotId",
                        this.plannerSlotId as Serializable?,
                    )
                } else {
                    unsupportedTypeError("${ParcelableInt::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Works like OpenCategorySelect but writes only the "category" entry.
     */
    data class OpenCategorySearch(
        val category: MapCategory,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.openCategorySearch

        @Suppress("CyclomaticComplexMethod", "DuplicatedCode", "LongMethod")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MapCategory::class.java)) {
                    result.putParcelable("category", this.category as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MapCategory::class.java)) {
                    result.putSerializable("category", this.category as Serializable?)
                } else {
                    unsupportedTypeError("${MapCategory::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Each call makes a new directions object, and because it is a data class, two calls with
         * equal categories compare equal.
         */
        fun openCategorySearch(category: MapCategory): NavDirections =
            PlaceChooserFragmentDirections.OpenCategorySearch(category)

        /**
         * The return type is the NavDirections interface, which keeps the concrete data class out
         * of callers' signatures.
         */
        fun openCategorySelect(category: MapCategory, plannerSlotId: ParcelableInt):
                NavDirections = PlaceChooserFragmentDirections.OpenCategorySelect(
            category,
            plannerSlotId,
        )

        /** The saved places in full. */
        fun openMoreSaved(plannerSlotId: ParcelableInt?): NavDirections =
            Action(R.id.openMoreSaved, bundleOf("places" to true, "plannerSlotId" to plannerSlotId))

        /** The visited places in full. */
        fun openMoreHistory(plannerSlotId: ParcelableInt?): NavDirections =
            Action(R.id.openMoreHistory, bundleOf("history" to true, "plannerSlotId" to plannerSlotId))

        /** Picking the place on the map. */
        fun openPlaceMapFragment(
            initialLocation: RouteTarget?,
            pinType: PlanInputLocationType?,
            plannerSlotId: ParcelableInt?,
            typedRouteTargets: Array<TypedRouteTarget>?,
        ): NavDirections = Action(
            R.id.openPlaceMapFragment,
            bundleOf(
                "initialLocation" to initialLocation,
                "pinType" to pinType,
                "plannerSlotId" to plannerSlotId,
                "typedRouteTargets" to typedRouteTargets,
            ),
        )

        /**
         * Action keeps the Bundle it is given. With bundleOf, a null plannerSlotId is written as a
         * null entry rather than left out, so on the receiving side containsKey is true and the
         * value reads back as null.
         */
        private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

        /**
         * It throws IllegalArgumentException, and its Nothing return type lets the arguments
         * getters use it as a branch that ends the build.
         */
        private fun unsupportedTypeError(message: String): Nothing {
            throw IllegalArgumentException(message)
        }
    }
}
