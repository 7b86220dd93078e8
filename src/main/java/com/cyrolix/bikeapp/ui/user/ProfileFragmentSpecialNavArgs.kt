/*
 * A single no-argument function whose behavior is picked by a byte tag, with the captured object
 * cast to whatever that tag expects. Depending on the tag, it returns a fragment's arguments
 * bundle, calls a captured producer and casts the result to ViewModelStoreOwner, returns the
 * captured fragment itself, or clears a MutableState. Instances can nest: tags 14, 16 and 23
 * expect another instance of this class as the captured object and call it.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelStoreOwner
import com.cyrolix.bikeapp.ui.ride.WarningsFragment
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideLayoutSettingsFragment
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideFragment
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideErrorFragment
import com.cyrolix.bikeapp.ui.ride.choice.plans.HistoryPlansFragment
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlansFragment
import com.cyrolix.bikeapp.ui.user.feedback.SmartFeedbackNegativeFragment
import com.cyrolix.bikeapp.ui.user.feedback.SmartFeedbackPositiveFragment
import com.cyrolix.bikeapp.ui.user.feedback.SmartFeedbackPreCheckFragment
import com.cyrolix.bikeapp.ui.user.profile.CropProfileImageFragment
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment
import com.cyrolix.bikeapp.ui.user.profile.MessagesFragment
import com.cyrolix.bikeapp.ui.user.trips.TripDetailFragment
import com.cyrolix.bikeapp.xoi.presentation.CategorySearchFragment
import com.cyrolix.bikeapp.xoi.presentation.CategorySelectFragment

// Shared producer: navigation arguments of a fragment, a view-model store owner, or clearing a state.
class ProfileFragmentSpecialNavArgs(private val fragment: Any, private val tag: Byte) : Function0<Any?> {
    /**
     * The tag and the captured object's type must agree; a mismatch only fails here, as a
     * ClassCastException at the cast, not at construction.
     */
    override fun invoke(): Any? {
        return when (tag.toInt()) {
            // Argument tags never return null: a missing bundle throws IllegalStateException
            // naming the fragment.
            0 -> (fragment as ProfileFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            // Tags 1, 2, 4, 5, 8, 10, 12, 24, 26 and 27 accept any Function0, but its result must
            // be a ViewModelStoreOwner or the cast throws.
            1 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            2 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            // Tag 3 writes null into the state, so Compose readers of that state see the change.
            // It returns Unit rather than the old value.
            3 -> {
                (fragment as MutableState<Any?>).value = null
                Unit
            }
            4 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            5 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            6 -> (fragment as WarningsFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            7 -> (fragment as AmbientRideLayoutSettingsFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            8 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            9 -> (fragment as GroupRideFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            10 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            11 -> (fragment as PlannedRideErrorFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            12 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            // Tags 13, 15 and 22 only check the captured object's type and return it unchanged.
            13 -> fragment as HistoryPlansFragment
            // The nested instance's own tag must produce a ViewModelStoreOwner; for example, a
            // nested tag 0 returns a Bundle, and this cast then throws.
            14 -> (fragment as ProfileFragmentSpecialNavArgs).invoke() as ViewModelStoreOwner
            15 -> fragment as SavedPlansFragment
            16 -> (fragment as ProfileFragmentSpecialNavArgs).invoke() as ViewModelStoreOwner
            17 -> (fragment as SmartFeedbackNegativeFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            18 -> (fragment as SmartFeedbackPositiveFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            19 -> (fragment as SmartFeedbackPreCheckFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            20 -> (fragment as CropProfileImageFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            21 -> (fragment as EditProfileFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            22 -> fragment as MessagesFragment
            23 -> (fragment as ProfileFragmentSpecialNavArgs).invoke() as ViewModelStoreOwner
            24 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            25 -> (fragment as TripDetailFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            26 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            27 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            // Tag 28 reads a CategorySearchFragment. Every byte value not listed, including
            // negatives and anything above 28, reaches the else branch, which expects a
            // CategorySelectFragment.
            28 -> (fragment as CategorySearchFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> (fragment as CategorySelectFragment).arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
