/*
 * Packs many small no-argument callbacks into one Function0 class. The classId chooses a branch,
 * and each branch casts the held target to the one type it expects. It then either reads a value
 * from that target or performs a dismissal or navigation step. Value-reading branches return their
 * result, and side-effect branches return Unit so every branch fits the Any? return type. The
 * classId given at construction must match the runtime type of target, because a mismatched pair
 * fails the cast with a ClassCastException when invoke runs.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material3.DatePickerStateImpl

import coil.util._Collections

import com.firebase.ui.auth.ui.screens.AuthSuccessUiContext
import com.cyrolix.bikeapp.data.repository.TileRegionItem
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorFragment
import com.cyrolix.bikeapp.ui.places.AllPlacesFragment
import com.cyrolix.bikeapp.ui.plus.redeem.RedeemCodeDialog
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideLayoutSettingsFragment
import com.cyrolix.bikeapp.ui.ride.choice.gpx.GpxDownloadFragment
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideFragment
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideEditFragment
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideFragment
import com.cyrolix.bikeapp.ui.ride.choice.plans.HistoryPlansFragment
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlansFragment
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourFragment
import com.cyrolix.bikeapp.ui.user.AccountUpgradeFragment
import com.cyrolix.bikeapp.ui.user.ProfileFragment
import com.cyrolix.bikeapp.ui.user.UserSearchFragment
import com.cyrolix.bikeapp.ui.user.license.LicensesFragment
import com.cyrolix.bikeapp.ui.user.profile.AreaChooserDialog
import com.cyrolix.bikeapp.ui.user.profile.CropProfileImageFragment
import com.cyrolix.bikeapp.ui.user.profile.MessagesFragment
import com.cyrolix.bikeapp.ui.user.team.TeamFragment
import com.cyrolix.bikeapp.ui.user.team.TeamJoinDialog
import com.cyrolix.bikeapp.ui.user.team.TeamJoinedDialog
import com.cyrolix.bikeapp.ui.user.trips.TripFilter
import com.cyrolix.bikeapp.ui.user.trips.TripsTabFragment

import org.slf4j.event.`Level$EnumUnboxingLocalUtility` as EnumUnboxingLocalUtility
import org.slf4j.helpers.Util

/**
 * Both fields are fixed at construction and never reassigned, so one instance always repeats the
 * same action on the same object each time it is invoked.
 */
class RideActivityLambda0(private val target: Any, private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        // The Byte is widened to Int, and every value not listed, including negatives and anything
        // above 28, falls to the final branch, which treats target as a TripsTabFragment.
        when (classId.toInt()) {
            0 -> return (target as RideActivity).factory
            1 -> {
                val item = target as TileRegionItem
                // Dividing the completed resource count by the required count as floats gives a
                // fraction, e.g. 3 of 4 yields 0.75; a required count of zero gives Infinity, or
                // NaN when the completed count is also zero.
                return item.completedResourceCount.toFloat() / item.requiredResourceCount
            }
            2 -> {
                (target as OfflineMapSelectorFragment).dismissInternal(false, false)
                return Unit
            }
            3 -> return (target as AllPlacesFragment).factory
            4 -> return (target as RedeemCodeDialog).factory
            5 -> {
                (target as AmbientRideLayoutSettingsFragment).dismissInternal(false, false)
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val state = target as MutableTransitionState<Boolean>
                // True only when the transition has settled at true, meaning both currentState and
                // targetState are true and no change is in progress.
                return state.currentState && state.targetState && state.isIdle
            }
            7 -> return (target as GpxDownloadFragment).factory
            8 -> {
                Util.popBackStackOrFinish(target as GroupRideFragment)
                return Unit
            }
            9 -> {
                val viewModel = target as GroupRideViewModel
                // Records the GroupRideLeaveClicked event through AnswersUtils first, then ends
                // the manager's session.
                EnumUnboxingLocalUtility.m("GroupRideLeaveClicked", AnswersUtils)
                viewModel.manager.exitSession()
                return Unit
            }
            10 -> return (target as PlannedRideEditFragment).factory
            11 -> return (target as PlannedRideFragment).factory
            12 -> return (target as HistoryPlansFragment).factory
            13 -> return (target as SavedPlansFragment).factory
            // True once a date has been selected, and false while selectedDateMillis is still
            // null.
            14 -> return ((target as DatePickerStateImpl).selectedDateMillis != null) as Boolean
            15 -> {
                // Pops the fullscreen nav controller found from the fragment, unlike the branches
                // that use the controller returned by _Collections.
                Util.findFullscreenNavController(target as DetourFragment).popBackStack();
                return Unit
            }
            16 -> {
                (target as AuthSuccessUiContext).onNavigate.navController.navigate("auth_method_picker");
                return Unit
            }
            17 -> {
                _Collections.findNavController(target as AccountUpgradeFragment).popBackStack();
                return Unit
            }
            18 -> {
                (target as ProfileFragment).openAccountRequired();
                return Unit
            }
            19 -> {
                _Collections.findNavController(target as UserSearchFragment).popBackStack();
                return Unit
            }
            20 -> {
                // Uses navigateUp on the fullscreen controller instead of popBackStack.
                Util.findFullscreenNavController(target as LicensesFragment).navigateUp()
                return Unit
            }
            21 -> {
                _Collections.findNavController(target as AreaChooserDialog).popBackStack();
                return Unit
            }
            22 -> {
                _Collections.findNavController(target as CropProfileImageFragment).popBackStack();
                return Unit
            }
            23 -> return (target as MessagesFragment).factory
            24 -> return (target as TeamFragment).factory
            25 -> return (target as TeamJoinDialog).factory
            26 -> return (target as TeamJoinedDialog).factory
            // Unlike the neighbouring branches, this returns the leaderboard people preference
            // read from UserPreferences rather than a factory.
            27 -> return (target as UserPreferences).getLeaderboardPeople()
            28 -> {
                return (target as TripFilter).factory
            }
            else -> return (target as TripsTabFragment).factory
        }
    }
}
