/*
 * Streams marker locations or camera data into a collector. The location manager comes from the
 * navigation manager when there is one, and otherwise from the tracking API. Each path combines
 * two flows of that manager and forwards every emission with emitAll, so the call suspends until
 * the combined flow completes. If both sources are null, nothing is emitted and the call returns
 * at once.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.appcompat.widget.TooltipPopup
import androidx.lifecycle.BlockRunner
import com.cyrolix.bikeapp.location.SessionTrackingApi
import io.intercom.android.sdk.m5.home.`HomeViewModel$special$$inlined$map$1`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import tech.bralafen.navigation.core.NavigationManager
import tech.bralafen.navigation.core.components.`UserLocationManager$cameraData$2`
import tech.bralafen.navigation.core.components.`UserLocationManager$markerLocation$1`

class NavigationViewModelBestMarkerLambda {
    suspend operator fun invoke(collector: FlowCollector<Any?>, navigationManager: NavigationManager?, trackingApi: SessionTrackingApi?) {
        // The navigation manager wins when both are non-null, and the tracking API is only a
        // fallback.
        if (navigationManager != null) {
            val userLocationManager = navigationManager.locationManager
            collector.emitAll(markerLocation(userLocationManager))
        } else if (trackingApi != null) {
            val userLocationManager2 = trackingApi.userLocationManager
            collector.emitAll(markerLocation(userLocationManager2))
        }
    }

    // Combines the running location state with the anchor position flow into the marker location.
    private fun markerLocation(userLocationManager: BlockRunner): Flow<Any?> {
        // combine emits nothing until both flows have produced a value. After that it emits again
        // whenever either flow changes, using the latest value of each. The casts to Flow throw
        // ClassCastException at once if a field is not a flow.
        return combine(
            userLocationManager.runningJob as Flow<Any?>,
            (userLocationManager.block as TooltipPopup).mTmpAnchorPos as Flow<Any?>,
            `UserLocationManager$markerLocation$1`(3, null) as suspend (Any?, Any?) -> Any?
        )
    }

    // Combines the mapped completion state with the app position flow into the camera data.
    private fun cameraData(userLocationManager: BlockRunner): Flow<Any?> {
        // The onDone flow is mapped before combining, so camera data follows the same
        // wait-for-both rule as the marker path.
        val mappedOnDone = `HomeViewModel$special$$inlined$map$1`(userLocationManager.onDone as Flow<Any?>, userLocationManager, 7.toByte())
        return combine(
            mappedOnDone,
            (userLocationManager.block as TooltipPopup).mTmpAppPos as Flow<Any?>,
            `UserLocationManager$cameraData$2`(userLocationManager, null) as suspend (Any?, Any?) -> Any?
        )
    }

    /**
     * Uses the same source selection as invoke, but emits camera data instead of marker locations.
     */
    suspend fun secondVariant(collector: FlowCollector<Any?>, navigationManager: NavigationManager?, trackingApi: SessionTrackingApi?) {
        if (navigationManager != null) {
            val userLocationManager = navigationManager.locationManager
            collector.emitAll(cameraData(userLocationManager))
        } else if (trackingApi != null) {
            val userLocationManager = trackingApi.userLocationManager
            collector.emitAll(cameraData(userLocationManager))
        }
    }
}
