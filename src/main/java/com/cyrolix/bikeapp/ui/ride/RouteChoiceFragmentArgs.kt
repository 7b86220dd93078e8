/*
 * Carries the route choice screen's required mode and four optional navigation arguments and
 * converts them to and from a Bundle under fixed string keys. toBundle writes every field, including default values, and
 * fromBundle falls back to the same defaults (null, 0, null, -1) for any key that is absent. The
 * planSpec entry is stored as Parcelable or Serializable depending on which interface
 * PlanSpecification implements, and it is read back with a generic lookup and a cast.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.pojos.PlanSpecification
import java.io.Serializable

data class RouteChoiceFragmentArgs(
    val mode: RouteChoiceMode,
    val responseId: String? = null,
    val selectedPlanId: Int = 0,
    val planSpec: PlanSpecification? = null,
    val headerIdToReplay: Long = -1,
) : NavArgs {
    fun toBundle() = Bundle().also {
        it.putParcelable("mode", mode)
        it.putString("responseId", responseId)
        it.putInt("selectedPlanId", selectedPlanId)
        // The check is on the class, not the value, so a null planSpec is still written under its
        // key. If PlanSpecification implements neither interface, the key is never written and
        // fromBundle yields null.
        if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
            it.putParcelable("planSpec", planSpec as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
            it.putSerializable("planSpec", planSpec as Serializable?)
        }
        it.putLong("headerIdToReplay", headerIdToReplay)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RouteChoiceFragmentArgs {
            // The class loader is set before any read so that a Parcelable planSpec can be
            // unmarshalled with this app's classes.
            bundle.classLoader = RouteChoiceFragmentArgs::class.java.classLoader
            // The mode argument is required and non-null; a missing or null value is refused.
            require(bundle.containsKey("mode")) {
                "Required argument \"mode\" is missing and does not have an android:defaultValue"
            }
            val mode = requireNotNull(bundle["mode"] as RouteChoiceMode?) {
                "Argument \"mode\" is marked as non-null but was passed a null value."
            }
            return RouteChoiceFragmentArgs(
                mode = mode,
                responseId = if (bundle.containsKey("responseId")) bundle.getString("responseId") else null,
                selectedPlanId = if (bundle.containsKey("selectedPlanId")) bundle.getInt("selectedPlanId") else 0,
                planSpec = if (bundle.containsKey("planSpec")) {
                    if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)
                    ) {
                        // The generic lookup returns whichever form toBundle stored, and a stored
                        // null comes back as null.
                        bundle["planSpec"] as PlanSpecification?
                    } else {
                        throw UnsupportedOperationException(
                            PlanSpecification::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                },
                headerIdToReplay = if (bundle.containsKey("headerIdToReplay")) bundle.getLong("headerIdToReplay") else -1L,
            )
        }
    }
}
