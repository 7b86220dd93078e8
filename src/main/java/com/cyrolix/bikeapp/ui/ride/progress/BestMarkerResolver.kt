package com.cyrolix.bikeapp.ui.ride.progress

import androidx.appcompat.widget.TooltipPopup
import com.cyrolix.bikeapp.location.SessionTrackingApi
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.core.NavigationManager
import tech.bralafen.navigation.core.components.`UserLocationManager$cameraData$2`
import tech.bralafen.navigation.core.components.`UserLocationManager$markerLocation$1`

/**
 * Helpers for resolving which destination marker to display during navigation.
 */
internal object BestMarkerResolver {

    /**
     * Emits the combined marker location flow of the navigation manager, or else of the live
     * tracking session. Emits nothing when neither is available.
     */
    suspend fun collectRunningJobMarkers(
        collector: FlowCollector<Any?>,
        navigationManager: NavigationManager?,
        sessionTrackingApi: SessionTrackingApi?,
    ) {
        // The navigation manager takes precedence. The tracking session is used only when there is
        // no navigation manager.
        if (navigationManager != null) {
            val locationManager = navigationManager.locationManager
            // runningJob is cast to StateFlow, which never completes, so this emitAll suspends
            // until the collector is cancelled.
            collector.emitAll(
                combine(
                    locationManager.runningJob as StateFlow<*>,
                    (locationManager.block as TooltipPopup).mTmpAnchorPos as Flow<*>,
                    `UserLocationManager$markerLocation$1`(3, null) as suspend (Any?, Any?) -> Any?,
                ),
            )
        } else if (sessionTrackingApi != null) {
            val userLocationManager = sessionTrackingApi.userLocationManager
            collector.emitAll(
                combine(
                    userLocationManager.runningJob as StateFlow<*>,
                    (userLocationManager.block as TooltipPopup).mTmpAnchorPos as Flow<*>,
                    `UserLocationManager$markerLocation$1`(3, null) as suspend (Any?, Any?) -> Any?,
                ),
            )
        }
    }

    /**
     * Emits the combined camera data flow of the navigation manager, or else of the live
     * tracking session. Emits nothing when neither is available.
     */
    suspend fun collectDoneMarkers(
        collector: FlowCollector<Any?>,
        navigationManager: NavigationManager?,
        sessionTrackingApi: SessionTrackingApi?,
    ) {
        // Same precedence as for running markers: the navigation manager first, then the tracking
        // session.
        if (navigationManager != null) {
            val locationManager = navigationManager.locationManager
            val onDone = locationManager.onDone as StateFlow<*>
            collector.emitAll(
                combine(
                    `FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1`(4, onDone, locationManager),
                    (locationManager.block as TooltipPopup).mTmpAppPos as Flow<*>,
                    `UserLocationManager$cameraData$2`(locationManager, null) as suspend (Any?, Any?) -> Any?,
                ),
            )
        } else if (sessionTrackingApi != null) {
            val userLocationManager = sessionTrackingApi.userLocationManager
            val onDone = userLocationManager.onDone as StateFlow<*>
            collector.emitAll(
                combine(
                    `FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1`(4, onDone, userLocationManager),
                    (userLocationManager.block as TooltipPopup).mTmpAppPos as Flow<*>,
                    `UserLocationManager$cameraData$2`(userLocationManager, null) as suspend (Any?, Any?) -> Any?,
                ),
            )
        }
    }

    /**
     * Uses the given plan when it is resolved, otherwise tries to resolve it against a
     * sufficiently accurate current location, and personalizes the result.
     */
    suspend fun resolveBestMarker(
        model: PlannerViewModel,
        navigationMarker: MarkerEvent?,
        liveMarker: PlanSpecification?,
    ): PlanSpecification? {
        // A live marker is used only if the model reports it resolved. Otherwise the navigation
        // position is tried.
        var bestMarker: PlanSpecification? = liveMarker.takeIf { model.isResolved(it) }

        // Only locations more accurate than 60 are trusted; a missing accuracy is never trusted.
        if (bestMarker == null && navigationMarker != null && navigationMarker.accuracy ?: Double.MAX_VALUE < 60.0) {
            // A plan rebuilt from the current location is still discarded unless it too is
            // resolved.
            bestMarker = PlannerViewModel
                .reifyPlanSpecificationByCurrentLocation(
                    liveMarker,
                    PointTarget(
                        navigationMarker.lat,
                        navigationMarker.lon,
                        null
                    ),
                )
                .takeIf { model.isResolved(it) }
        }

        // Null when neither plan resolved, so personalization never sees an unresolved plan.
        bestMarker ?: run {
            return null
        }

        return model.planPersonalizer.personalize(bestMarker)
    }
}
