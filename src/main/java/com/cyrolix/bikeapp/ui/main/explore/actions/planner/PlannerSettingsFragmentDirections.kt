/*
 * Builds the navigation requests that leave the planner settings screen: each holds an action id
 * from R.id and turns its fields into a Bundle of named arguments when `arguments` is read. Four
 * factor-selector classes carry the same pair, the source screen name and the round-trip flag, and
 * differ only in action id, while ActionStartPlanner carries four values that all have defaults.
 * The companion factories wrap these classes or ActionOnlyNavDirections and return them as the
 * plain NavDirections type.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableBoolean
import com.cyrolix.bikeapp.pojos.PlanSpecification
import java.io.Serializable

/**
 * Serves only as a holder, because an abstract class cannot be instantiated, so its nested classes
 * and companion are used without an instance.
 */
abstract class PlannerSettingsFragmentDirections {
    data class OpenSurfaceFactorSelector(val sourceScreen: String, val sourceIsRoundTrip: Boolean) : NavDirections {
        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle never reach
         * later reads; the receiving side has to use these exact key strings.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("sourceScreen", sourceScreen)
            bundle.putBoolean("sourceIsRoundTrip", sourceIsRoundTrip)
            return bundle
        }

        /**
         * Picks which graph action is followed; the surface, traffic, scenery and hilliness
         * classes build identical Bundles and differ only in this id.
         */
        override val actionId: Int get() = R.id.openSurfaceFactorSelector
    }

    data class OpenTrafficFactorSelector(val sourceScreen: String, val sourceIsRoundTrip: Boolean): NavDirections {
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("sourceScreen", sourceScreen)
            bundle.putBoolean("sourceIsRoundTrip", sourceIsRoundTrip)
            return bundle
        }

        override val actionId: Int get() = R.id.openTrafficFactorSelector
    }

    data class OpenSceneryFactorSelector(val sourceScreen: String, val sourceIsRoundTrip: Boolean): NavDirections {
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("sourceScreen", sourceScreen)
            bundle.putBoolean("sourceIsRoundTrip", sourceIsRoundTrip)
            return bundle
        }

        override val actionId: Int get() = R.id.openSceneryFactorSelector
    }

    data class OpenHillinessFactorSelector(val sourceScreen: String, val sourceIsRoundTrip: Boolean): NavDirections {
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("sourceScreen", sourceScreen)
            bundle.putBoolean("sourceIsRoundTrip", sourceIsRoundTrip)
            return bundle
        }

        override val actionId: Int get() = R.id.openHillinessFactorSelector
    }

    /**
     * With the defaults, ActionStartPlanner() gives startPlan=true and isTab=true and passes no
     * plan and no round-trip value.
     */
    data class ActionStartPlanner(
        val startPlan: Boolean = true,
        val planSpec: PlanSpecification? = null,
        val isTab: Boolean = true,
        val isRoundTrip: ParcelableBoolean? = null
    ): NavDirections {
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("startPlan", startPlan)
            // Chooses the Bundle method from the declared class, not from the value, so a null
            // planSpec is still stored under "planSpec" as null; if PlanSpecification were neither
            // Parcelable nor Serializable, the key would be left out.
            if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelable("planSpec", planSpec as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
                bundle.putSerializable("planSpec", planSpec as Serializable?)
            }
            bundle.putBoolean("isTab", isTab)
            // Makes the same class-based choice for the wrapped round-trip flag, so a null
            // isRoundTrip is stored as null rather than as false.
            if (Parcelable::class.java.isAssignableFrom(ParcelableBoolean::class.java)) {
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelable("isRoundTrip", isRoundTrip as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParcelableBoolean::class.java)) {
                bundle.putSerializable("isRoundTrip", isRoundTrip as Serializable?)
            }
            return bundle
        }

        override val actionId: Int get() = R.id.action_startPlanner
    }

    companion object {
        fun openSurfaceFactorSelector(sourceScreen: String, sourceIsRoundTrip: Boolean): NavDirections =
            OpenSurfaceFactorSelector(sourceScreen, sourceIsRoundTrip)

        fun openTrafficFactorSelector(sourceScreen: String, sourceIsRoundTrip: Boolean): NavDirections =
            OpenTrafficFactorSelector(sourceScreen, sourceIsRoundTrip)

        fun openSceneryFactorSelector(sourceScreen: String, sourceIsRoundTrip: Boolean): NavDirections =
            OpenSceneryFactorSelector(sourceScreen, sourceIsRoundTrip)

        fun openHillinessFactorSelector(sourceScreen: String, sourceIsRoundTrip: Boolean): NavDirections =
            OpenHillinessFactorSelector(sourceScreen, sourceIsRoundTrip)

        fun actionStartPlanner(
            startPlan: Boolean = true,
            planSpec: PlanSpecification? = null,
            isTab: Boolean = true,
            isRoundTrip: ParcelableBoolean? = null,
        ): NavDirections = ActionStartPlanner(startPlan, planSpec, isTab, isRoundTrip)

        /**
         * No arguments go with these two actions, because ActionOnlyNavDirections supplies an
         * empty Bundle.
         */
        fun openRoutingProfileSelector(): NavDirections = ActionOnlyNavDirections(R.id.openRoutingProfileSelector)

        fun actionAboutPlannerDialog(): NavDirections = ActionOnlyNavDirections(R.id.actionAboutPlannerDialog)
    }
}
