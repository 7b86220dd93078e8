/*
 * Converts the planner fragment's navigation arguments to and from a Bundle, using the keys
 * "planSpec", "startPlan", "isTab" and "isRoundTrip" on both sides. toBundle picks the Parcelable
 * or Serializable putter for each object by checking its declared class at runtime. fromBundle
 * checks keys with containsKey and fills each missing one with a default, so a partial bundle
 * still builds an instance.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.utils.ParcelableBoolean
import com.cyrolix.bikeapp.pojos.PlanSpecification
import java.io.Serializable

data class PlannerFragmentArgs(
    val planSpec: PlanSpecification?,
    val startPlan: Boolean,
    val isTab: Boolean = true,
    val isRoundTrip: ParcelableBoolean? = null
) : NavArgs {

    /**
     * @return Bundle object that is used to pass this object to [Navigation.findNavController.navigate]
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The branch depends only on the class, not on the value, so a null planSpec is still
        // stored under its key and reads back as null.
        if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
            bundle.putParcelable("planSpec", this.planSpec)
        } else if (Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
            bundle.putSerializable("planSpec", this.planSpec as Serializable?)
        }
        bundle.putBoolean("startPlan", this.startPlan)
        bundle.putBoolean("isTab", this.isTab)
        if (Parcelable::class.java.isAssignableFrom(ParcelableBoolean::class.java)) {
            // As with planSpec, a null isRoundTrip is written under the key, and fromBundle then
            // returns null for it.
            bundle.putParcelable("isRoundTrip", this.isRoundTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParcelableBoolean::class.java)) {
            bundle.putSerializable("isRoundTrip", this.isRoundTrip as Serializable?)
        }
        return bundle
    }

    companion object {
        /**
         * @return PlannerFragmentArgs object that is used by [NavDestination](use `NavBackStackEntry.arguments`)
         * @throws IllegalArgumentException if bundle does not have required arguments
         */
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): PlannerFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal the app's own
            // classes; without it, get could fail to resolve PlanSpecification or
            // ParcelableBoolean.
            bundle.classLoader = PlannerFragmentArgs::class.java.classLoader
            var planSpec: PlanSpecification? = if (bundle.containsKey("planSpec") == true) {
                if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java) ||
                    Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)
                ) {
                    // bundle.get returns the stored object unchanged, so a value of another type
                    // under this key makes the cast throw ClassCastException.
                    bundle.get("planSpec") as PlanSpecification?
                } else {
                    // This is reached only when the key is present and the class is neither
                    // Parcelable nor Serializable, so a bundle without the key never throws.
                    throw IllegalArgumentException(
                        PlanSpecification::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
            } else {
                null
            }
            val startPlan: Boolean =
                if (bundle.containsKey("startPlan") == true) {
                    bundle.getBoolean("startPlan")
                } else {
                    // A missing startPlan falls back to false, although the constructor gives it
                    // no default.
                    false
                }
            val isTab: Boolean = if (bundle.containsKey("isTab") == true) {
                bundle.getBoolean("isTab")
            } else {
                // This default matches the constructor's default for isTab, so an empty bundle
                // yields PlannerFragmentArgs(null, false, true, null).
                true
            }
            var isRoundTrip: ParcelableBoolean? = if (bundle.containsKey("isRoundTrip") == true) {
                if (Parcelable::class.java.isAssignableFrom(ParcelableBoolean::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParcelableBoolean::class.java)
                ) {
                    bundle.get("isRoundTrip") as ParcelableBoolean?
                } else {
                    throw IllegalArgumentException(
                        ParcelableBoolean::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
            } else {
                null
            }
            return PlannerFragmentArgs(planSpec, startPlan, isTab, isRoundTrip)
        }
    }
}
