/*
 * Copies marker, feature-collection and tracking-history updates into NavigationViewModel state:
 * the current user position, the coloring mode and the tracked distance.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import tech.bralafen.navigation.base.toSimpleLocation
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.tracking.TrackingHistory

class NavigationViewModelMarkerLambda(private val model: NavigationViewModel) {
    suspend fun onMarkerEvent(markerEvent: MarkerEvent?) {
        // A null event keeps the last known position.
        if (markerEvent != null) {
            model.currentUserPosition = markerEvent.toSimpleLocation()
        }
    }

    suspend fun onFeatureCollection(featureCollectionData: FeatureCollectionData?): Boolean {
        val mutableStateFlow = model.coloringMode
        FlavorApi.featureFlags
        val hasPollutionData: Boolean
        // Pollution data counts only when the flag is on and a coloring property is named
        // airPollutionNo2. A null property list counts as no data.
        if (UcFeatureFlags.airPollution && featureCollectionData != null) {
            hasPollutionData = featureCollectionData.availableColoringProperties?.any { it.first == "airPollutionNo2" } == true
        } else {
            hasPollutionData = false
        }
        // The mode falls back to DEFAULT only when POLLUTION is selected but unavailable, so other
        // modes are kept.
        if (!hasPollutionData && mutableStateFlow.value === ColoringMode.POLLUTION) {
            mutableStateFlow.value = ColoringMode.DEFAULT
        }
        return hasPollutionData
    }

    suspend fun onTrackingHistory(trackingHistory: TrackingHistory) {
        this.model.trackedDistanceMeters = trackingHistory.progress.distance
    }
}
