/*
 * Implements one dialog click listener that serves many dialogs: a numeric case id chooses which
 * action runs, and two untyped arguments carry what that action needs, cast back to concrete types
 * inside the matching branch. The actions are recording privacy-policy agreement, launching user
 * search, competition sign-out, trip deletion or team-leaving coroutines, opening a URI or share
 * intent, storing a picked speed, sharing a badge, and passing a picker value to a callback. The
 * object holds nothing beyond its three constructor values.
 */
package com.cyrolix.bikeapp.ui.utils

import _COROUTINE._BOUNDARY
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.NumberPicker
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import coil.network.HttpException
import com.facebook.FacebookSdk
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.games.GamesFragment
import com.cyrolix.bikeapp.ui.games.GamesFragmentOnCreate2
import com.cyrolix.bikeapp.ui.games.GamesFragmentOpenUserSearchClosure1x1
import com.cyrolix.bikeapp.ui.games.GamesFragmentSignOutCompetitionClosure
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionAdapter
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsFragment
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsFragmentSignOutCompetitionClosure
import com.cyrolix.bikeapp.ui.main.feed.FeedFragment
import com.cyrolix.bikeapp.ui.main.feed.FeedFragmentOpenUserSearchClosure1x1
import com.cyrolix.bikeapp.ui.main.guide.GuideFragment
import com.cyrolix.bikeapp.ui.main.guide.GuideFragmentOpenUserSearchClosure1x1
import com.cyrolix.bikeapp.ui.main.guide.OldGuideFragment
import com.cyrolix.bikeapp.ui.main.guide.OldGuideFragmentOpenUserSearchClosure1x1
import com.cyrolix.bikeapp.ui.plus.detail.OtherPurchaseFragment
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailFragment
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideEditFragment
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideFragment
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideFragmentDeleteTripClosure1x1
import com.cyrolix.bikeapp.ui.user.team.TeamFragment
import com.cyrolix.bikeapp.ui.user.team.TeamFragmentLeaveTeamClosure
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The meaning of first and second depends entirely on classId. A pair that does not match its
 * branch fails its cast with a ClassCastException when the button is clicked, not when the
 * listener is built. Any classId outside 0 to 11 falls to the final branch.
 */
class ProfileUtilsLambda0(
    val classId: Int,
    val first: Any,
    val second: Any,
) : DialogInterface.OnClickListener {

    /**
     * The which argument is never read, so the same action runs for whichever button this listener
     * is attached to. Only some branches dismiss the dialog themselves.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> {
                // Expects first to be UserPreferences and second to be CycleNowWork.
                val userPreferences = first as UserPreferences
                val cycleNowWork = second as CycleNowWork
                // The agreement is logged first. The preference is then written and the three
                // Facebook SDK flags are switched on. Last, the agreement is uploaded through
                // CycleNowWork with false as its argument.
                AnswersUtils.logEvent(
                    "PrivacyPolicyReAgree",
                    "Agree",
                    null
                )
                // When agree, set agreed to privacy policy
                userPreferences.setGdprPrivacyPolicyAgreement()
                FacebookSdk.setAutoLogAppEventsEnabled(true)
                FacebookSdk.setAutoInitEnabled(true)
                FacebookSdk.setAdvertiserIDCollectionEnabled(true)
                cycleNowWork.uploadPolicyAgreement(false)
            }
            1 -> {
                val scope = first as LifecycleCoroutineScope
                val fragment = second as GamesFragment
                // The dialog is dismissed before the search coroutine is launched on the scope
                // passed in as first.
                dialog.dismiss()
                scope.launch(block = GamesFragmentOpenUserSearchClosure1x1(fragment))
            }
            2 -> {
                val holder = first as CompetitionAdapter.CompetitionViewHolder
                val competition = second as Competition
                // This branch does not dismiss the dialog. While the sign-out runs, the row hides
                // the distance unit view and shows tvSuitabilityLabel, which is cast to
                // ContentLoadingProgressBar.
                val binding = holder.binding
                val tvDistanceUnit = binding.tvDistanceUnit
                tvDistanceUnit.visibility = View.GONE
                val tvSuitabilityLabel: View = binding.tvSuitabilityLabel as ContentLoadingProgressBar
                tvSuitabilityLabel.visibility = View.VISIBLE
                // The holder's listener must be a GamesFragmentOnCreate2, and its own classId
                // picks the host. A value of 0 means its fragment is a GamesFragment; any other
                // value means a CompetitionsFragment. Sign-out for competition.id is launched on
                // that fragment's view lifecycle scope.
                val competitionListener = holder.competitionListener as GamesFragmentOnCreate2
                val listenerClassId = competitionListener.classId
                val id = competition.id
                val listenerFragment: Fragment = competitionListener.fragment
                when (listenerClassId) {
                    0 -> {
                        val gamesFragment = listenerFragment as GamesFragment
                        gamesFragment.viewLifecycleOwner.lifecycleScope.launch(
                            block = GamesFragmentSignOutCompetitionClosure(gamesFragment, id)
                        )
                    }
                    else -> {
                        val competitionsFragment = listenerFragment as CompetitionsFragment
                        competitionsFragment.viewLifecycleOwner.lifecycleScope.launch(
                            block = CompetitionsFragmentSignOutCompetitionClosure(competitionsFragment, id)
                        )
                    }
                }
            }
            3 -> {
                val scope = first as LifecycleCoroutineScope
                val fragment = second as FeedFragment
                dialog.dismiss()
                scope.launch(block = FeedFragmentOpenUserSearchClosure1x1(fragment))
            }
            4 -> {
                val fragment = first as GuideFragment
                val context = second as Context
                dialog.dismiss()
                // Unlike cases 1 and 3, the scope comes from the fragment's view lifecycle owner,
                // and the Context is passed on to the search closure.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = GuideFragmentOpenUserSearchClosure1x1(fragment, context)
                )
            }
            5 -> {
                val fragment = first as OldGuideFragment
                val context = second as Context
                // Here the coroutine is launched before the dialog is dismissed, the reverse of
                // the order in case 4.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = OldGuideFragmentOpenUserSearchClosure1x1(fragment, context)
                )
                dialog.dismiss()
            }
            6 -> {
                val fragment: Fragment = first as OtherPurchaseFragment
                val uri = second as Uri
                // requireContext throws if the fragment is not attached to a context. If no
                // activity handles the VIEW intent, the error is only logged and the dialog is
                // still dismissed.
                val context = fragment.requireContext()
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: ActivityNotFoundException) {
                    Timber.w(e, "Error when trying to invoke Google Play to manage subscription.")
                }
                dialog.dismiss()
            }
            7 -> {
                val fragment = first as RoutePlanDetailFragment
                val routePlanId = second as PlanId
                val viewModel = fragment.viewModel
                val responseId = routePlanId.responseId
                // The intent to start is whatever the view model's routePlanShareUseCase returns
                // for the plan's responseId.
                fragment.startActivity(viewModel.routePlanShareUseCase(responseId))
            }
            8 -> {
                val fragment = first as PlannedRideEditFragment
                val layoutBinding = second as AppbarBinding
                val expectedSpeedMps = fragment.viewModel.expectedSpeedMps
                val uiDataStore = fragment.uiDataStore
                // The distance unit is read blocking from uiDataStore, and only its ordinal is
                // used.
                val ordinal = _BOUNDARY.distanceUnitBlocking(uiDataStore).ordinal
                val appbar: Any = layoutBinding.appbar
                // Convert the picked speed to metres per second
                val speed: Double = if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw HttpException(0)
                    }
                    (appbar as NumberPicker).value / 2.23693381
                } else {
                    (appbar as NumberPicker).value / 3.6
                }
                // The result is stored on the view model's expectedSpeedMps. Nothing is stored
                // when the branch above throws.
                expectedSpeedMps.value = speed
            }
            9 -> {
                val fragment = first as PlannedRideFragment
                val plannedRide = second as PlannedRide
                // Deletion of plannedRide runs on the view lifecycle scope, and this branch does
                // not dismiss the dialog.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = PlannedRideFragmentDeleteTripClosure1x1(fragment, plannedRide)
                )
            }
            10 -> {
                val context = first as Context
                val badge = second as Badge
                // first must be a Context and second the Badge handed to BadgeUtils.shareBadge.
                BadgeUtils.shareBadge(context, badge)
            }
            11 -> {
                val fragment = first as TeamFragment
                val team = second as Team
                // Only the team's id and name are passed to the leave coroutine, not the Team
                // object itself.
                val id = team.id
                val name = team.name
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = TeamFragmentLeaveTeamClosure(fragment, id, name)
                )
            }
            else -> {
                // This is the fallback for every other classId: first must be a function taking an
                // Int, and it receives the NumberPicker's current value. Because the generic
                // parameter is erased, the cast checks only that first is a one-argument function,
                // so a function with a different parameter type fails only when invoked.
                @Suppress("UNCHECKED_CAST")
                val onPositive = first as (Int) -> Unit
                val picker = second as NumberPicker
                onPositive.invoke(picker.value)
            }
        }
    }
}
