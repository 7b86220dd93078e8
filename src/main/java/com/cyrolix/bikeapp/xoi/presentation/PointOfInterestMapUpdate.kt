/*
 * Points the map at a point of interest by centring the camera at zoom 15 on its location. It also
 * replaces the GeoJSON source with a single feature carrying the markerId property. A null
 * argument leaves both camera and source untouched.
 */
package com.cyrolix.bikeapp.xoi.presentation

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import com.cyrolix.bikeapp.location.toMapboxPoint

internal suspend fun updatePointOfInterestMap(pointOfInterest: PointOfInterest?, mapViewportState: MapViewportState, geoJsonSource: GeoJsonSourceState) {
    pointOfInterest?.run {
        val point = location

        mapViewportState.setCameraOptions(
            cameraOptions {
                center(point.toMapboxPoint())
                zoom(15.0)
            },
        )
        val feature = Feature.fromGeometry(
            point.toMapboxPoint(),
            JsonObject().apply {
                addProperty("markerId", markerId)
            },
        )
        // Assigning new data replaces any previous marker rather than adding to it.
        geoJsonSource.data = GeoJSONData(feature)
    }
}
