/*
 * Builds the navigation actions that lead away from the ride detail screen. Each companion factory
 * returns a data class that pairs a fixed action id with the arguments it packs into a Bundle
 * under string keys. Through NavDirections, the action id and arguments are read together when
 * navigating.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.remote.Survey

import java.io.Serializable

public abstract class RideDetailFragmentDirections {
    private constructor() // This class is non-instantiable.

    public companion object {
        // The feedback dialog defaults its action to NO_ACTION, so callers that only need to show
        // feedback can leave it out.
        public fun showRideFeedbackDialog(
            headerId: Long,
            rideJustFinished: Boolean,
            action: RideFeedbackDialog.Action = RideFeedbackDialog.Action.NO_ACTION,
        ): NavDirections = ShowRideFeedbackDialog(headerId, rideJustFinished, action)

        public fun openRideDetailsFragment(headerId: Long): NavDirections = OpenRideDetailsFragment(headerId)

        public fun showRideShareFragment(headerId: Long): NavDirections = ShowRideShareFragment(headerId)

        public fun showSurveyDialog(survey: Survey): NavDirections = ShowSurveyDialog(survey)

        public fun showFunFactDialog(message: String): NavDirections = ShowFunFactDialog(message)
    }

    /**
     * Because these are data classes, two directions built with equal arguments compare equal.
     */
    public data class OpenRideDetailsFragment(
        val headerId: Long
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.openRideDetailsFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing a returned Bundle
                // does not affect later reads.
                val result = Bundle()
                result.putLong("headerId", this.headerId)
                return result
            }
    }

    public data class ShowRideFeedbackDialog(
        val headerId: Long,
        val rideJustFinished: Boolean,
        val action: RideFeedbackDialog.Action,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.showRideFeedbackDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("headerId", this.headerId)
                result.putBoolean("rideJustFinished", this.rideJustFinished)
                // The action is written as a Parcelable if its type implements Parcelable,
                // otherwise as a Serializable; if it is neither, no action entry is written and no
                // error is raised.
                if (Parcelable::class.java.isAssignableFrom(RideFeedbackDialog.Action::class.java)) {
                    result.putParcelable("action", this.action as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RideFeedbackDialog.Action::class.java)) {
                    result.putSerializable("action", this.action as Serializable)
                }
                return result
            }
    }

    public data class ShowRideShareFragment(
        val headerId: Long
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.showRideShareFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("headerId", this.headerId)
                return result
            }
    }

    public data class ShowSurveyDialog(
        val survey: Survey
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.showSurveyDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike the action above, a Survey type that is neither Parcelable nor
                // Serializable makes reading arguments throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Survey::class.java)) {
                    result.putParcelable("survey", this.survey as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Survey::class.java)) {
                    result.putSerializable("survey", this.survey as Serializable)
                } else {
                    throw UnsupportedOperationException("${Survey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public data class ShowFunFactDialog(
        val message: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.showFunFactDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The message is stored under the key "message" exactly as passed; its type is a
                // non-null String.
                result.putString("message", this.message)
                return result
            }
    }
}
