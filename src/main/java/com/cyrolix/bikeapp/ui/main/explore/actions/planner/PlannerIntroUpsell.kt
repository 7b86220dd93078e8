package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.navigation.NavController
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import kotlinx.coroutines.flow.first

/**
 * The planner intro's automatic promotion upsell: the cached billable promotion, if any, is pushed
 * once as the planner-intro promotion paywall, provided the presentation slot is free and the
 * promotion manager allows it (once per promotion, at most once a day; [inPlannerExperiment] null
 * counts as not forced). It opens only while [navController] still shows the intro.
 */
internal suspend fun PlannerIntroFragment.bindUpsellWorkflowCachedFlavored(inPlannerExperiment: Boolean?, navController: NavController) {
    val promotion = billingPromotionManager.activeBillablePromotion.first() ?: return
    val assignmentId = promotion.activePromotion.assignmentId
    if (!automaticPromotionPresentationViewModel.tryAcquireAutomaticPromotionPresentation(assignmentId, inPlannerExperiment == true)) return
    if (navController.currentDestination?.id != R.id.plannerIntroFragment) {
        automaticPromotionPresentationViewModel.releaseAutomaticPromotionPresentation(assignmentId)
        return
    }
    findFullscreenNavController().navigate(
        MainGraphDirections.openRevenueCatPaywall(
            PaywallRequest.Promotion(PaywallPlacement.PushPlannerIntroPromotion, assignmentId, recordShownAtOnLaunch = true),
        ),
    )
}
