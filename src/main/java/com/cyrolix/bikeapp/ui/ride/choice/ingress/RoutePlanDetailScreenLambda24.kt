/*
 * Records that a feature-discovery hint has been seen. If classId is 0, it logs a Geocoding
 * analytics event for the plan-export target and marks plan-export discovery seen. If it is 1, it
 * does the same for route sharing. Any other value marks edit discovery seen without logging
 * anything. Each repository write is launched in the repository's own coroutineScope, so invoke
 * returns at once and does not wait for the write.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import kotlinx.coroutines.launch

class RoutePlanDetailScreenLambda24 : Function0<Unit> {
    val classId: Int
    val model: RoutePlanDetailViewModel

    constructor(model: RoutePlanDetailViewModel, classId: Int) {
        this.classId = classId
        this.model = model
    }

    override fun invoke() {
        when (classId) {
            0 -> {
                AnswersUtils.logEvent(AnalyticsEvent.Geocoding(AnalyticsEvent.Discovery.Target.PlanExport))
                val featureDiscoveryRepository = model.featureDiscoveryRepository
                featureDiscoveryRepository.coroutineScope.launch {
                    featureDiscoveryRepository.setPlanExportDiscoverySeen()
                }
            }
            1 -> {
                AnswersUtils.logEvent(AnalyticsEvent.Geocoding(AnalyticsEvent.Discovery.Target.RouteShare))
                val featureDiscoveryRepository = model.featureDiscoveryRepository
                featureDiscoveryRepository.coroutineScope.launch {
                    featureDiscoveryRepository.setRouteShareDiscoverySeen()
                }
            }
            else -> {
                val featureDiscoveryRepository = model.featureDiscoveryRepository
                featureDiscoveryRepository.coroutineScope.launch {
                    featureDiscoveryRepository.setEditDiscoverySeen()
                }
            }
        }
    }
}
