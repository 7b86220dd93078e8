/*
 * Draws the place map's overlay layers inside a Mapbox compose map. One effect adds the heatmap
 * and air-pollution layers once, and two keyed effects push new data into them whenever heatmaps
 * or hourInDay changes. Plan points other than the one being placed become lettered view
 * annotations, and the rider's position gets its own icon when it is known.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.toMapboxPoint
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.history.model.toGeoJson
import com.cyrolix.bikeapp.ui.main.explore.actions.CharPointMarker
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * The place map's layers: the heatmaps (global on while its flow gives a URL; personal tracks) and
 * the air-pollution hour, as the planner map sets them; the plan's other points, each with its
 * letter (the point being placed is the centre marker instead); the rider's position. Missing from
 * the first commit (PlaceMapContent calls it); written from its caller.
 */
@Composable
@MapboxMapComposable
fun MapboxMapScope.PlaceMapLayers(
    hourInDay: HourInDay?,
    heatmaps: Pair<*, *>?,
    otherPlaces: ImmutableList<*>,
    currentLocation: MarkerEvent?,
    pinType: PlanInputLocationType?,
    mapViewportState: MapViewportState,
) {
    // Unit as key runs this once per entry into composition, so the layers are added once and the
    // effects below only update their data.
    MapEffect(Unit) { mapView ->
        UnifiedHeatmapLayer.addHeatmaps(mapView)
        AirPollutionLayer.addAirPollution(mapView)
    }
    MapEffect(heatmaps) { mapView ->
        @Suppress("UNCHECKED_CAST")
        val personal = heatmaps?.second as? List<List<TrackLocation>>
        // The global heatmap is on only while the first element is a String. If no heatmap layer
        // is found, ?. skips the update.
        UnifiedHeatmapLayer.getHeatmaps(mapView)?.data(personal?.toGeoJson(), heatmaps?.first is String)
    }
    // A new hour re-runs only this effect and passes the hour, which may be null, to the pollution
    // layer.
    MapEffect(hourInDay) { mapView -> AirPollutionLayer.getAirPollution(mapView)?.data(hourInDay) }
    // Only TypedRouteTarget entries are drawn; any other element is skipped.
    for (place in otherPlaces.filterIsInstance<TypedRouteTarget>()) {
        val location = place.routeTarget as? LatLonLocation
        // The point of the pin's own type is skipped, and so is any target that is not a
        // LatLonLocation, since it has no coordinates to place.
        if (place.type == pinType || location == null) continue
        // Markers may overlap and are anchored at the bottom, so each marker's bottom edge sits on
        // its point.
        ViewAnnotation(options = viewAnnotationOptions {
            geometry(location.toMapboxPoint())
            allowOverlap(true)
            variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder().anchor(ViewAnnotationAnchor.BOTTOM).build()))
        }) {
            CharPointMarker(charPointLabel(place.type), Modifier.size(32.dp))
        }
    }
    // The position is drawn after the plan points and only while a location event is present.
    if (currentLocation != null) {
        ViewAnnotation(options = viewAnnotationOptions { geometry(currentLocation.toMapboxPoint()) }) {
            Image(painterResource(R.drawable.location_black_24dp), contentDescription = null)
        }
    }
}
