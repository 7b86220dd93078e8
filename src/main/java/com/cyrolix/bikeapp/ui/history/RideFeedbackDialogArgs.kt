/*
 * Holds RideFeedbackDialog's navigation arguments and rebuilds them from a Bundle. Each missing
 * key falls back to the default declared in the constructor. Equality, hashing and the string form
 * all cover headerId, rideJustFinished and action.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Arguments class for [com.cyrolix.bikeapp.ui.history.RideFeedbackDialog].
 *
 * @property [headerId] ID of the ride header
 * @property [rideJustFinished] Whether the ride has just finished
 * @property [action] The action to perform
 */
public class RideFeedbackDialogArgs(
    public val headerId: Long = 0,
    public val rideJustFinished: Boolean = false,
    public val action: RideFeedbackDialog.Action = RideFeedbackDialog.Action.NO_ACTION,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RideFeedbackDialogArgs {
      // The class loader is set first so the bundle can unparcel the action value when it is read.
      bundle.setClassLoader(RideFeedbackDialogArgs::class.java.classLoader)
      val headerId : Long
      if (bundle.containsKey("headerId")) {
        headerId = bundle.getLong("headerId")
      } else {
        headerId = 0
      }
      val rideJustFinished : Boolean
      if (bundle.containsKey("rideJustFinished")) {
        rideJustFinished = bundle.getBoolean("rideJustFinished")
      } else {
        rideJustFinished = false
      }
      val action : RideFeedbackDialog.Action?
      if (bundle.containsKey("action")) {
        // The action class passes only if it is Parcelable or Serializable. A Kotlin enum class
        // passes because enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(RideFeedbackDialog.Action::class.java) ||
            Serializable::class.java.isAssignableFrom(RideFeedbackDialog.Action::class.java)) {
          action = bundle.get("action") as RideFeedbackDialog.Action?
        } else {
          throw UnsupportedOperationException(RideFeedbackDialog.Action::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, while an absent key gives NO_ACTION.
        if (action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
        }
      } else {
        action = RideFeedbackDialog.Action.NO_ACTION
      }
      return RideFeedbackDialogArgs(headerId, rideJustFinished, action)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing exact classes means only another instance of this same class can be equal.
    if (other == null || this::class != other::class) return false

    other as RideFeedbackDialogArgs

    if (this.headerId != other.headerId) return false
    if (this.rideJustFinished != other.rideJustFinished) return false
    if (this.action != other.action) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the usual 31-multiplier combination. For example, headerId 5 with rideJustFinished true
    // gives 5*31+1 = 156, and action's hash is then mixed in.
    var result = headerId.hashCode()
    result = 31 * result + (if (rideJustFinished) 1 else 0)
    result = 31 * result + action.hashCode()
    return result
  }

  override fun toString(): String {
    return "RideFeedbackDialogArgs(headerId=$headerId, rideJustFinished=$rideJustFinished, action=$action)"
  }
}
