package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableBoolean
import com.cyrolix.bikeapp.pojos.PlanSpecification
import java.io.Serializable

abstract class PlannerSettingsFragmentDirections {
    data class OpenSurfaceFactorSelector(val sourceScreen: String, val sourceIsRoundTrip: Boolean) : NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // These bundle keys must match the argument names the destination reads. All four
            // factor-selector directions write the same two keys and differ only in action id.
            bundle.putString("sourceScreen", sourceScreen)
            bundle.putBoolean("sourceIsRoundTrip", sourceIsRoundTrip)
            return bundle
        }

        override fun getActionId(): Int = R.id.openSurfaceFactorSelector
    }

    data class OpenTrafficFactorSelector(val sourceScreen: String, val sourceIsRoundTrip: Boolean): NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("sourceScreen", sourceScreen)
            bundle.putBoolean("sourceIsRoundTrip", sourceIsRoundTrip)
            return bundle
        }

        override fun getActionId(): Int = R.id.openTrafficFactorSelector
    }

    data class OpenSceneryFactorSelector(val sourceScreen: String, val sourceIsRoundTrip: Boolean): NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("sourceScreen", sourceScreen)
            bundle.putBoolean("sourceIsRoundTrip", sourceIsRoundTrip)
            return bundle
        }

        override fun getActionId(): Int = R.id.openSceneryFactorSelector
    }

    data class OpenHillinessFactorSelector(val sourceScreen: String, val sourceIsRoundTrip: Boolean): NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("sourceScreen", sourceScreen)
            bundle.putBoolean("sourceIsRoundTrip", sourceIsRoundTrip)
            return bundle
        }

        override fun getActionId(): Int = R.id.openHillinessFactorSelector
    }

    /**
     * Defaults (startPlan true, isTab true, both optional arguments null) apply when the caller
     * omits them. Every argument is always put into the bundle under its own key name.
     */
    data class ActionStartPlanner(
        val startPlan: Boolean = true,
        val planSpec: PlanSpecification? = null,
        val isTab: Boolean = true,
        val isRoundTrip: ParcelableBoolean? = null
    ): NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("startPlan", startPlan)
            // PlanSpecification is checked for Parcelable before Serializable, so a type that is
            // both is stored with putParcelable. If it is neither, no "planSpec" key is written at
            // all.
            if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelable("planSpec", planSpec as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
                bundle.putSerializable("planSpec", planSpec as Serializable?)
            }
            bundle.putBoolean("isTab", isTab)
            // Same rule for isRoundTrip: Parcelable wins over Serializable. A null value is still
            // written under the key, so the receiver sees an explicit null.
            if (Parcelable::class.java.isAssignableFrom(ParcelableBoolean::class.java)) {
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelable("isRoundTrip", isRoundTrip as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParcelableBoolean::class.java)) {
                bundle.putSerializable("isRoundTrip", isRoundTrip as Serializable?)
            }
            return bundle
        }

        override fun getActionId(): Int = R.id.action_startPlanner
    }

    companion object {
    }
}
