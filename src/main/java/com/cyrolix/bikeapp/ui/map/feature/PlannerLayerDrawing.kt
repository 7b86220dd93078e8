package com.cyrolix.bikeapp.ui.map.feature

import androidx.core.content.ContextCompat
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.ui.map.addNewPersistentLayer
import com.cyrolix.bikeapp.ui.map.getGeoJsonSourceOrAdd
import com.cyrolix.bikeapp.location.toMapboxPoint
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import tech.bralafen.navigation.base.LatLonLocation

/**
 * A style load drops custom layers: adds the planner's line and marker layers (ids of
 * [PlannerLayer.layerIds]) again and draws the latest plan on them.
 */
fun PlannerLayer.onStyleLoaded(style: Style) {
    style.addNewPersistentLayer(
        LineLayer("planner-line-layer", "planner-line-source")
            .lineColor(ContextCompat.getColor(context, R.color.accent))
            .lineOpacity(0.6)
            .lineWidth(5.0),
    )
    style.addNewPersistentLayer(
        SymbolLayer("planner-marker-layer", "planner-marker-source")
            .iconImage("{planner-marker-type}")
            .iconAllowOverlap(true),
    )
    latestSpec?.let { draw(style, it, latestUserLocation) }
}

/**
 * Shows the plan on the map: origin, destination and waypoint markers, the line through its
 * places, and the camera on them (centred on a single place, several fitted inside [inset]).
 */
fun PlannerLayer.show(mapView: MapView, specification: PlanSpecification, userLocation: LatLonLocation?, inset: EdgeInsets) {
    latestSpec = specification
    latestUserLocation = userLocation
    val map = mapView.getMapboxMap()
    map.getStyle()?.let { draw(it, specification, userLocation) }
    // The current location counts only once known; equal places count once.
    val points = specification.getAllPlaces().flatMap { target ->
        when (target) {
            is CurrentLocationTarget -> listOfNotNull(userLocation)
            is SegmentTarget -> target.locations
            else -> listOf(target as LatLonLocation)
        }
    }.distinct().map { it.toMapboxPoint() }
    when {
        points.size == 1 -> map.setCamera(CameraOptions.Builder().center(points.first()).zoom(14.0).build())
        points.size > 1 -> map.setCamera(map.cameraForCoordinates(points, inset))
    }
}

private fun PlannerLayer.draw(style: Style, specification: PlanSpecification, userLocation: LatLonLocation?) {
    val markers = listOfNotNull(
        PlannerLayer.feature(specification.origin, "MARKER_ORIGIN"),
        PlannerLayer.feature(specification.destination, "MARKER_DESTINATION"),
    ) + specification.waypoints.mapNotNull { PlannerLayer.feature(it, "MARKER_PIN") }
    style.getGeoJsonSourceOrAdd("planner-marker-source").featureCollection(FeatureCollection.fromFeatures(markers))
    PlannerLayer.addLineSource(style, specification, userLocation)
}
