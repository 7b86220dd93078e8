/*
 * The composables of the ride screen (NavigationFragment): the map that follows the rider, the
 * instruction overlay and the banner of alternative routes.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.navigation.InstructionEvent

/** The map of the ride: the camera follows the rider while following is on; a tap picks a place. */
@Composable
fun NavigationMap(
    navigationViewModel: NavigationViewModel,
    mapLayerViewModel: MapLayerViewModel,
    getMapStyle: GetMapStyleUseCase,
    debugPolygon: Any?,
    onClickPlace: (RouteTarget?) -> Unit,
) {
    val viewport = rememberMapViewportState()
    // Keyed on the view model, so a new view model cancels this collection and starts a new one.
    LaunchedEffect(navigationViewModel) {
        // The marker flow also keeps the view model's current position up to date.
        navigationViewModel.marker.collect { }
    }
    LaunchedEffect(navigationViewModel) {
        // A null camera leaves the viewport where it is. Otherwise only the centre, and the
        // bearing when present, are set; zoom and pitch are not touched here.
        navigationViewModel.camera.collect { camera ->
            if (camera != null) {
                viewport.setCameraOptions {
                    // GeoJSON points take longitude first, so lon comes before lat.
                    center(Point.fromLngLat(camera.lon, camera.lat))
                    camera.bearing?.let { bearing(it) }
                }
            }
        }
    }
    // A tap first turns following off and then reports the tapped point as a place target.
    // Returning true marks the click as handled.
    MapboxMap(
        Modifier.fillMaxSize(),
        mapViewportState = viewport,
        onMapClickListener = { point ->
            navigationViewModel.isFollowing.value = false
            onClickPlace(PointTarget(point.latitude(), point.longitude()))
            true
        },
    )
}

/** The instruction card of a navigation, and the finish action once the destination is reached. */
@Composable
fun NavigationOverlay(
    navigationProgress: Any?,
    isNavigating: Boolean,
    isNavigationFinished: Boolean,
    isOffRoute: Boolean,
    currentInstruction: InstructionEvent?,
    nextInstruction: InstructionEvent?,
    laneGuidance: List<String>,
    durationFormatter: DurationFormatter,
    distanceFormatter: DistanceFormatter,
    isNightMode: Boolean,
    laneGuidanceBottomPadding: Dp,
    onFinishNavigation: () -> Unit,
    onDoneClick: (Boolean) -> Unit,
) {
    // Outside a navigation nothing is drawn, even when the finished flag is set.
    if (!isNavigating) return
    Column(
        Modifier.fillMaxWidth()
            .background(if (isNightMode) Color(0xFF202124) else Color.White)
            .padding(16.dp),
    ) {
        val textColor = if (isNightMode) Color.White else Color.Black
        if (currentInstruction != null) {
            // Distance still to go to the next manoeuvre, rounded for display.
            val toManoeuvre = distanceFormatter.distance(currentInstruction.distanceToLandmark, DistanceRounding.PRETTY)
            // The manoeuvre's enum name becomes lower-case words: a constant named TURN_LEFT would
            // read "turn left", followed by the distance to it.
            Text("${currentInstruction.manoeuvre.name.lowercase().replace('_', ' ')} · $toManoeuvre", color = textColor)
            currentInstruction.streetAfterManoeuvre?.let { Text(it, color = textColor) }
            // What is left to the destination.
            val left = distanceFormatter.distance(currentInstruction.distance, DistanceRounding.PRETTY)
            val duration = durationFormatter.formatDurationSingleValue(currentInstruction.duration, DurationFormat.SINGLE_UNIT)
            Text("$left · $duration", color = textColor)
        }
        // The following manoeuvre is shown by name only, without a distance.
        nextInstruction?.let { Text(it.manoeuvre.name.lowercase().replace('_', ' '), color = textColor) }
        // Each lane hint is its own text line, and the caller's bottom padding goes under every
        // line.
        laneGuidance.forEach { Text(it, color = textColor, modifier = Modifier.padding(bottom = laneGuidanceBottomPadding)) }
        // Once the navigation is finished, the button reports done first and then finishes the
        // navigation, in that order.
        if (isNavigationFinished) {
            Button(onClick = { onDoneClick(true); onFinishNavigation() }) { Text(stringResource(R.string.finish)) }
        } else if (currentInstruction?.manoeuvre == tech.bralafen.navigation.base.Manoeuvre.DESTINATION && currentInstruction.distance < 30.0) {
            // Before the finish flag is set, a done button appears only when the current
            // instruction is the destination and its remaining distance is below 30. For example,
            // 25 shows the button and 30 does not.
            Button(onClick = { onDoneClick(true) }) { Text(stringResource(R.string.navigation_done)) }
        }
    }
}

/** The alternative routes offered during a navigation, each with a button that switches to it. */
@Composable
fun RouteProgressBanner(
    routes: List<PlanId>,
    modifier: Modifier = Modifier,
    onUseRoute: (PlanId) -> Unit,
) {
    Column(modifier) {
        // One button per alternative, in list order. All buttons share one label, and each passes
        // its own plan id.
        routes.forEach { route ->
            Button(onClick = { onUseRoute(route) }) { Text(stringResource(R.string.navigation_use_route)) }
        }
    }
}
