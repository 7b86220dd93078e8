/*
 * Small helpers on the detail fragment that open planner settings, pop back, show the feedback
 * dialog and handle two discovery events. The discovery helpers log an analytics event first, then
 * update the discovery repository.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.ride.choice.PlanFeedbackDialog

internal fun RoutePlanDetailFragment.viewModelFactory(): ViewModelFactory = factory

internal fun RoutePlanDetailFragment.openPlannerSettings() {
    AnswersUtils.logEvent(
        AnalyticsEvent.RouteEvaluationShow(AnalyticsEvent.RouteEvaluationShow.Trigger.RoutePlanDetail)
    )
    // Logs the evaluation event before navigating, using plain navigate rather than the
    // safeNavigate used when saving.
    findNavController().navigate(RoutePlanDetailFragmentDirections.OpenPlannerSettings(args.routePlanId))
}

internal fun RoutePlanDetailFragment.navigateBack() {
    findNavController().popBackStack()
}

internal fun RoutePlanDetailFragment.showPlanFeedback() {
    val routePlanId = args.routePlanId
    // The dialog receives the response id and plan id from the route argument, and
    // `onPlanFeedbackSent` runs as its completion callback.
    PlanFeedbackDialog.show(requireView(), routePlanId.responseId, routePlanId.planId) { onPlanFeedbackSent() }
}

internal fun RoutePlanDetailFragment.onPlanExportDiscovered() {
    AnswersUtils.logEvent(AnalyticsEvent.GpxImport.FileOpen(AnalyticsEvent.Discovery.Target.PlanExport))
    // The analytics event comes first, then the repository records that the export discovery was
    // shown.
    featureDiscoveryRepository.gpxExportDiscoveryShown()
}

internal fun RoutePlanDetailFragment.onRouteShareDiscovered() {
    AnswersUtils.logEvent(AnalyticsEvent.GpxImport.FileOpen(AnalyticsEvent.Discovery.Target.RouteShare))
    featureDiscoveryRepository.setRouteShareDiscoverySeen()
}
