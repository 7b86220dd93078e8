/*
 * Three no-argument actions bound to a RoutePlanDetailViewModel, selected by classId. Branches 0
 * and 1 first log a DiscoveryTapTargetShow analytics event naming the plan_export or route_share
 * target; the remaining branch logs nothing. Every branch then launches a job in the feature
 * discovery repository's coroutineScope: setEditDiscoverySeen$1 for branch 0 and the fallback,
 * countRouteDetailView$1 for branch 1. invoke returns right after launching, and the repository
 * work finishes asynchronously.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import com.cyrolix.bikeapp.data.repository.`FeatureDiscoveryRepository$countRouteDetailView$1`
import com.cyrolix.bikeapp.data.repository.`FeatureDiscoveryRepository$setEditDiscoverySeen$1`
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import kotlinx.coroutines.AwaitKt
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

class RoutePlanTapActions(
    val model: RoutePlanDetailViewModel,
    val classId: Byte,
) : Function0<Any> {
    override fun invoke(): Any {
        when (classId.toInt()) {
            0 -> {
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "DiscoveryTapTargetShow",
                        `Level$EnumUnboxingLocalUtility`.m(
                            "plan_export",
                            "target"
                        )
                    )
                )
                // The job runs in the repository's own scope, so it lives as long as that scope
                // rather than as long as this tap handler.
                val repository = model.featureDiscoveryRepository
                AwaitKt.`launch$default`(
                    repository.coroutineScope,
                    null,
                    null,
                    `FeatureDiscoveryRepository$setEditDiscoverySeen$1`(
                        repository,
                        null,
                        1.toByte()
                    ),
                    3
                )
                return Unit
            }

            1 -> {
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "DiscoveryTapTargetShow",
                        `Level$EnumUnboxingLocalUtility`.m(
                            "route_share",
                            "target"
                        )
                    )
                )
                val repository = model.featureDiscoveryRepository
                // This branch has no return of its own and reaches the final return Unit after the
                // when.
                AwaitKt.`launch$default`(
                    repository.coroutineScope,
                    null,
                    null,
                    `FeatureDiscoveryRepository$countRouteDetailView$1`(
                        repository,
                        null,
                        2.toByte()
                    ),
                    3
                )
            }

            else -> {
                // Any classId other than 0 or 1 skips the analytics event and only starts the job.
                val repository = model.featureDiscoveryRepository
                AwaitKt.`launch$default`(
                    repository.coroutineScope,
                    null,
                    null,
                    `FeatureDiscoveryRepository$setEditDiscoverySeen$1`(
                        repository,
                        null,
                        13.toByte()
                    ),
                    3
                )
                return Unit
            }
        }
        // Reached only from branch 1.
        return Unit
    }
}
