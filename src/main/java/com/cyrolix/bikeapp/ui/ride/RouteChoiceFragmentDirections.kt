/*
 * Builds the navigation actions that leave the route choice screen. Each nested class pairs a
 * navigation action id with an argument bundle, and callers create them through the companion
 * object's factory functions. The arguments getter builds a new Bundle on every read, choosing
 * putParcelable or putSerializable at run time from each argument's type. Equality, hash and text
 * form come from the stored values, so two directions with equal arguments compare equal. The
 * anonymous planning action is the exception: it compares by identity.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableLong
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.pojos.PlanSpecification
import java.io.Serializable

/**
 * The private constructor means this outer class cannot be created from outside; only its nested
 * classes and companion factories are used.
 */
class RouteChoiceFragmentDirections private constructor() {
    /**
     * Navigates to the planned ride editor; planId may be null, and a null is then stored in the
     * bundle under the planId key.
     */
    class OpenPlannedRideEdit(
        val planId: PlanId?,
    ) : NavDirections {
        /**
         * The constructor does not set this field and nothing reassigns it, so it is always null
         * and goes into the bundle as a null value.
         */
        private val plannedRideLocalId: ParcelableLong? = null

        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // Parcelable. A type implementing neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ParcelableLong::class.java)) {
                result.putParcelable("plannedRideLocalId", this.plannedRideLocalId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParcelableLong::class.java)) {
                result.putSerializable("plannedRideLocalId", this.plannedRideLocalId as Serializable?)
            } else {
                throw UnsupportedOperationException(ParcelableLong::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast is to the nullable Parcelable? type, so a null planId is stored as null
            // rather than failing the cast.
            if (Parcelable::class.java.isAssignableFrom(PlanId::class.java)) {
                result.putParcelable("planId", this.planId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlanId::class.java)) {
                result.putSerializable("planId", this.planId as Serializable?)
            } else {
                throw UnsupportedOperationException(PlanId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() = R.id.openPlannedRideEdit

        /**
         * Folds both values with the 31 multiplier, counting null as 0. With plannedRideLocalId
         * null and a planId hashing to 7, the steps are 31*0+0=0, then 31*0+7=7.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (if (this.plannedRideLocalId != null) this.plannedRideLocalId.hashCode() else 0)
            result = 31 * result + (this.planId?.hashCode() ?: 0)
            return result
        }

        /**
         * Compares field by field, so two instances built from equal plan ids are equal even when
         * they are distinct objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPlannedRideEdit) return false

            if (plannedRideLocalId != other.plannedRideLocalId) return false
            if (planId != other.planId) return false

            return true
        }

        override fun toString(): String {
            return "OpenPlannedRideEdit(plannedRideLocalId=$plannedRideLocalId, planId=$planId)"
        }
    }

    /**
     * Navigates to planner settings for a non-null plan id, stored under the routePlanId key.
     */
    class OpenPlannerSettings(
        val routePlanId: PlanId,
    ) : NavDirections {

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PlanId::class.java)) {
                result.putParcelable("routePlanId", this.routePlanId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlanId::class.java)) {
                result.putSerializable("routePlanId", this.routePlanId as Serializable?)
            } else {
                throw UnsupportedOperationException(PlanId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() = R.id.openPlannerSettings

        /**
         * Because the result starts at 0, the value is 31*0 plus the plan id's hash, which is just
         * that hash.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + this.routePlanId.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenPlannerSettings) return false

            if (routePlanId != other.routePlanId) return false

            return true
        }

        override fun toString(): String {
            return "OpenPlannerSettings(routePlanId=$routePlanId)"
        }
    }

    /**
     * Navigates to the GPX download screen, writing both the plan id and the openIntent flag into
     * the bundle.
     */
    class ShowGpxDownloadFragment(
        val routePlanId: PlanId,
        val openIntent: Boolean,
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PlanId::class.java)) {
                result.putParcelable("routePlanId", this.routePlanId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlanId::class.java)) {
                result.putSerializable("routePlanId", this.routePlanId as Serializable?)
            } else {
                throw UnsupportedOperationException(PlanId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The Boolean is stored with putBoolean directly and needs no type check.
            result.putBoolean("openIntent", this.openIntent)
            return result
        }

        override val actionId: Int get() = R.id.show_gpxDownloadFragment

        /**
         * Boolean hashCode gives 1231 for true and 1237 for false. A plan id hashing to 2 with
         * openIntent true yields 31*2+1231=1293.
         */
        override fun hashCode(): Int {
            var result = routePlanId.hashCode()
            result = 31 * result + openIntent.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowGpxDownloadFragment) return false

            if (routePlanId != other.routePlanId) return false
            if (openIntent != other.openIntent) return false

            return true
        }

        override fun toString(): String {
            return "ShowGpxDownloadFragment(routePlanId=$routePlanId, openIntent=$openIntent)"
        }
    }

    /**
     * Opens the survey dialog, carrying the survey object and a presentation token string.
     */
    class ShowSurveyDialog(
        val survey: Survey,
        val routeChoicePresentationToken: String,
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            // The token goes in first through putString with no type check; the survey then
            // follows the same Parcelable-or-Serializable choice as the plan ids.
            result.putString("routeChoicePresentationToken", this.routeChoicePresentationToken)
            if (Parcelable::class.java.isAssignableFrom(Survey::class.java)) {
                result.putParcelable("survey", this.survey as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Survey::class.java)) {
                result.putSerializable("survey", this.survey as Serializable?)
            } else {
                throw UnsupportedOperationException(Survey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() = R.id.showSurveyDialog

        /**
         * Starts from the survey's hash: a survey hashing to 3 and a token hashing to 10 give
         * 31*3+10=103.
         */
        override fun hashCode(): Int {
            var result = survey.hashCode()
            result = 31 * result + routeChoicePresentationToken.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowSurveyDialog) return false

            if (survey != other.survey) return false
            if (routeChoicePresentationToken != other.routeChoicePresentationToken) return false

            return true
        }

        override fun toString(): String {
            return "ShowSurveyDialog(survey=$survey, routeChoicePresentationToken=$routeChoicePresentationToken)"
        }
    }

    companion object {
        /**
         * Each factory returns its nested class typed only as NavDirections, so callers see just
         * the action id and the arguments.
         */
        fun openPlannedRideEdit(planId: PlanId?): NavDirections = OpenPlannedRideEdit(planId)

        fun openPlannerSettings(routePlanId: PlanId): NavDirections = OpenPlannerSettings(routePlanId)

        fun showGpxDownloadFragment(routePlanId: PlanId, openIntent: Boolean): NavDirections =
            ShowGpxDownloadFragment(routePlanId, openIntent)

        fun showSurveyDialog(survey: Survey, routeChoicePresentationToken: String): NavDirections =
            ShowSurveyDialog(survey, routeChoicePresentationToken)

        /**
         * Returns an anonymous NavDirections that overrides neither equals nor hashCode, so two
         * calls with equal specs do not compare equal.
         */
        fun actionRouteChoiceToPlanning(planSpec: PlanSpecification): NavDirections =
            object : NavDirections {
                override val actionId: Int get() = R.id.actionRouteChoiceToPlanning
                // A fresh Bundle is built on each read, and planSpec is put directly as a
                // Parcelable with no run-time type check.
                override val arguments: Bundle get() = Bundle().apply { putParcelable("planSpec", planSpec) }
            }
    }
}
