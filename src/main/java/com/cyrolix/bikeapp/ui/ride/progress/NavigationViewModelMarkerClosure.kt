/*
 * Adapts a NavigationViewModel to three flow collectors behind one suspend function type, choosing
 * the branch by the integer it was built with. Marker events update the model's current user
 * position, feature collection data decides whether pollution coloring is available, and tracking
 * history updates the tracked distance.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import tech.bralafen.navigation.base.toSimpleLocation
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.tracking.TrackingHistory

// classId picks the flow callback: 0 marker events, 1 feature collection data, otherwise tracking history.
class NavigationViewModelMarkerClosure(
    private val model: NavigationViewModel,
    private val classId: Int,
) : suspend (Any?) -> Any {
    override suspend fun invoke(value: Any?): Any = when (classId) {
        0 -> {
            val event = value as MarkerEvent?
            if (event != null) {
                // A null event leaves the last stored position unchanged.
                model.currentUserPosition = event.toSimpleLocation()
            }
            Unit
        }
        1 -> {
            val data = value as FeatureCollectionData?
            val coloringMode = model.coloringMode
            // Support needs the feature flag on and a coloring property keyed airPollutionNo2;
            // null data or a missing list gives false.
            val supported = UcFeatureFlags.airPollution &&
                data?.availableColoringProperties?.any { it.first == "airPollutionNo2" } == true
            // Fall back to the default coloring when pollution data is not available.
            if (!supported && coloringMode.value == ColoringMode.POLLUTION) {
                coloringMode.value = ColoringMode.DEFAULT
            }
            // Only this branch returns a meaningful value, the support flag; the others return
            // Unit.
            supported
        }
        else -> {
            val trackingHistory = value as TrackingHistory
            model.trackedDistanceMeters = trackingHistory.progress.distance
            Unit
        }
    }
}
