/*
 * Holds one navigation action per nested class, each tied to a fixed action id. The class has a
 * private constructor and an empty companion, so it is never instantiated and only groups the
 * actions. Each action's `arguments` getter builds a new Bundle on every read. It stores each id
 * as Parcelable or Serializable, depending on what the id's class implements at runtime. `equals`,
 * `hashCode` and `toString` use the same fields as that Bundle, so actions with equal arguments
 * compare equal.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableLong
import com.cyrolix.bikeapp.location.PlanId
import java.io.Serializable

class RoutePlanDetailFragmentDirections private constructor() {

    class OpenGpxDownload(
        val routePlanId: PlanId,
        val openIntent: Boolean
    ) : NavDirections {

        /**
         * The id of the action that the navigation controller resolves when it receives these
         * directions.
         */
        override val actionId = R.id.openGpxDownload
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The class is fixed, so every call takes the same branch; Parcelable is tried
                // first, and Serializable is used only when Parcelable is absent.
                if (Parcelable::class.java.isAssignableFrom(PlanId::class.java)) {
                    // The receiving destination must read the id under the same "routePlanId" key
                    // and with the same Parcelable or Serializable type.
                    result.putParcelable("routePlanId", this.routePlanId as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlanId::class.java)) {
                    result.putSerializable("routePlanId", this.routePlanId as Serializable)
                } else {
                    // This is thrown on each read of `arguments` when the id class implements
                    // neither interface, so navigation with this action fails instead of sending
                    // an empty Bundle.
                    throw UnsupportedOperationException(
                        PlanId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The flag is stored as a primitive boolean, so reading the key without a default
                // gives false when it is absent.
                result.putBoolean("openIntent", this.openIntent)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenGpxDownload) return false

            if (routePlanId != other.routePlanId) return false
            if (openIntent != other.openIntent) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both fields so that equal actions hash alike; for example, a hash h with
            // openIntent true gives 31*h + 1231, since Boolean hashes to 1231 for true and 1237
            // for false.
            var result = routePlanId.hashCode()
            result = 31 * result + openIntent.hashCode()
            return result
        }

        override fun toString(): String {
            return "OpenGpxDownload(routePlanId=$routePlanId, openIntent=$openIntent)"
        }
    }

    class OpenPlannedRideEditFragment(
        val planId: PlanId?,
    ) : NavDirections {

        override val actionId = R.id.openPlannedRideEditFragment
        /**
         * This is not a constructor parameter, so it stays null, and every Bundle from this action
         * holds a null under "plannedRideLocalId".
         */
        val plannedRideLocalId: ParcelableLong? = null

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Because the value is null, whichever branch runs still puts an explicit null
                // entry, so the key is present with no value.
                if (Parcelable::class.java.isAssignableFrom(ParcelableLong::class.java)) {
                    result.putParcelable(
                        "plannedRideLocalId", this.plannedRideLocalId as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(ParcelableLong::class.java)) {
                    result.putSerializable(
                        "plannedRideLocalId", this.plannedRideLocalId as Serializable?
                    )
                } else {
                    throw UnsupportedOperationException(
                        ParcelableLong::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(PlanId::class.java)) {
                    // A null planId is allowed and is stored as a null Parcelable or Serializable
                    // entry.
                    result.putParcelable("planId", this.planId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PlanId::class.java)) {
                    result.putSerializable("planId", this.planId as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        PlanId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPlannedRideEditFragment) return false

            if (plannedRideLocalId != other.plannedRideLocalId) return false
            if (planId != other.planId) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields add 0, so two actions whose fields are both null hash the same.
            var result = plannedRideLocalId?.hashCode() ?: 0
            result = 31 * result + (planId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OpenPlannedRideEditFragment(plannedRideLocalId=$plannedRideLocalId, planId=$planId)"
        }
    }

    class OpenPlannerSettings(
        val routePlanId: PlanId
    ) : NavDirections {

        override val actionId = R.id.openPlannerSettings
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PlanId::class.java)) {
                    result.putParcelable("routePlanId", this.routePlanId as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlanId::class.java)) {
                    result.putSerializable("routePlanId", this.routePlanId as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PlanId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPlannerSettings) return false

            if (routePlanId != other.routePlanId) return false

            return true
        }

        override fun hashCode(): Int {
            // There is only one field, so the hash is that field's hash with no 31 multiplier.
            return routePlanId.hashCode()
        }

        override fun toString(): String {
            return "OpenPlannerSettings(routePlanId=$routePlanId)"
        }
    }

    companion object {

    }
}
