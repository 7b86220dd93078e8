/*
 * Holds the intro fragment's navigation arguments. fromBundle rebuilds them from a Bundle, and
 * each missing key falls back to a default: planSpec null, startPlan false, isTab true. A Bundle
 * without isTab therefore makes the fragment act as a tab and offer no close callback.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.cyrolix.bikeapp.pojos.PlanSpecification

import java.io.Serializable

data class PlannerIntroFragmentArgs
constructor(
    @JvmField val planSpec: PlanSpecification?,
    @JvmField val startPlan: Boolean,
    @JvmField val isTab: Boolean,
) : NavArgs {

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlannerIntroFragmentArgs {
            // The class loader must be set before the Bundle is read, so a PlanSpecification
            // stored in it can be unmarshalled.
            bundle.classLoader = PlannerIntroFragmentArgs::class.java.classLoader
            val __planSpec =
                if (bundle.containsKey("planSpec")) {
                    // This tests the class, not the value. For a given PlanSpecification type it
                    // either always passes or always throws when the key is present, and a null
                    // stored under the key yields null.
                    if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)
                    ) {
                        bundle.get("planSpec") as PlanSpecification?
                    } else {
                        throw UnsupportedOperationException(
                            PlanSpecification::class.java.name +
                                " must implement Parcelable or Serializable or must" +
                                " be an Enum.",
                        )
                    }
                } else {
                    null
                }
            val __startPlan =
                if (bundle.containsKey("startPlan")) {
                    bundle.getBoolean("startPlan")
                } else {
                    false
                }
            val __isTab =
                if (bundle.containsKey("isTab")) {
                    bundle.getBoolean("isTab")
                } else {
                    true
                }
            return PlannerIntroFragmentArgs(
                __planSpec,
                __startPlan,
                __isTab,
            )
        }
    }
}
