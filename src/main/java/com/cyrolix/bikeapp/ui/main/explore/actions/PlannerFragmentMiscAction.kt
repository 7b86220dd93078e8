/*
 * Holds several planner actions behind one no-argument function, with classId choosing the action.
 * Id 0 and any unknown id return the fragment's factory, while ids 1 to 7 act and return Unit. Ids
 * 1, 3 and 7 open the premium paywall and log a PlusAdClick whose content_id names the source, and
 * id 1 closes the chat first. The remaining ids cancel routing, open settings or the
 * routing-profile selector, or retry a pending routing request.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Various actions of [PlannerFragment].
 */
class PlannerFragmentMiscAction(
        private val fragment: PlannerFragment,
        private val classId: Byte,
) : () -> Any {
    /**
     * The return type is Any so the same class can both supply the factory and serve as a plain
     * action; callers using ids 1 to 7 receive Unit.
     */
    override fun invoke(): Any {
        when (classId) {
            0.toByte() -> return fragment.factory
            1.toByte() -> {
                // The chat assistant is closed before the paywall opens.
                fragment.plannerChatViewModel.close()
                fragment.findFullscreenNavController().navigate(
                    MainGraphDirections.openPremiumPurchase(
                        PaywallPlacement.PullLockedFeature,
                    )
                )
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdClick",
                        mapOf(
                            "content_id" to StringValue("assistant"),
                            "screen_id" to StringValue(fragment.screenId),
                        )
                    )
                )
            }
            2.toByte() -> {
                val plannerViewModel = fragment.plannerViewModel
                Timber.v("cancelRoutingRequest")
                // Writes the routing state directly rather than through updateRoutingState, so any
                // progress state is replaced with None whatever its type.
                plannerViewModel._routingState.value = RoutePlanningProgress.None
            }
            3.toByte() -> {
                fragment.findFullscreenNavController().navigate(
                    MainGraphDirections.openPremiumPurchase(
                        PaywallPlacement.PullLockedFeature,
                    )
                )
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdClick",
                        mapOf(
                            "content_id" to StringValue("interstitial_planning"),
                            "screen_id" to StringValue(fragment.screenId),
                        )
                    )
                )
            }
            4.toByte() -> {
                // The cast throws if the fragment's nav controller is not a NavHostController.
                val controller = (fragment.findNavController() as NavHostController)
                val isTab = fragment.args.isTab
                val bundle = Bundle()
                // The fragment's own isTab argument is passed on under the key "isTab" to the
                // settings destination.
                bundle.putBoolean("isTab", isTab)
                controller.safeNavigate(R.id.action_planer_settings, bundle)
            }
            5.toByte() -> (fragment.findNavController() as NavHostController).safeNavigate(
                R.id.openRoutingProfileSelector)
            6.toByte() -> {
                val plannerViewModel = fragment.plannerViewModel
                // Launched in viewModelScope, so the retry is not tied to the fragment's view; no
                // ring state is passed.
                plannerViewModel.viewModelScope.launch {
                    plannerViewModel.trySolvePendingRoutingRequest(currentRingState = null)
                }
            }
            7.toByte() -> {
                fragment.findFullscreenNavController().navigate(
                    MainGraphDirections.openPremiumPurchase(
                        PaywallPlacement.PullLockedFeature,
                    )
                )
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdClick",
                        mapOf(
                            "content_id" to StringValue("any_distance"),
                            "screen_id" to StringValue(fragment.screenId),
                        )
                    )
                )
            }
            else -> return fragment.factory
        }
        // Reached only by ids 1 to 7.
        return Unit
    }
}
