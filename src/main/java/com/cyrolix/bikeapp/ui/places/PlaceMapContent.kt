/*
 * Shows a full-screen map for placing one plan point: a fixed marker in the screen center,
 * labelled by the point type, with a back button, map buttons and an OK button drawn over it. The
 * constructor carries all state and callbacks, and invoke draws them with no state of its own
 * beyond the remembered viewport and map state. While the map is shown, each camera change goes
 * out through onCameraChange. A new points list eases the camera to fit those points plus the
 * current location, and a new location centers the camera and then calls onCenter. A missing
 * location permission raises a snackbar whose action opens settings or asks again.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.rememberMapState
import com.mapbox.maps.extension.compose.style.MapStyle
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ImageButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.MainButton
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PlanInputLocationType.Destination
import com.cyrolix.bikeapp.pojos.PlanInputLocationType.Origin
import com.cyrolix.bikeapp.pojos.PlanInputLocationType.Waypoint
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.main.explore.actions.CharPointMarker
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.MapThemeStatusBarEffect
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent
import kotlinx.collections.immutable.ImmutableList

class PlaceMapContent(
    private val uri: MapStyleUri?,
    private val permissionMissing: Boolean,
    private val showAction: Boolean,
    private val onOpenSettings: () -> Unit,
    private val onRequestPermission: () -> Unit,
    private val onCameraChange: (CameraState?) -> Unit,
    private val points: ImmutableList<LatLonLocation>,
    private val location: LatLonLocation?,
    private val onCenter: () -> Unit,
    private val type: PlanInputLocationType?,
    private val snackbarHostState: SnackbarHostState,
    private val day: HourInDay?,
    private val pair: Pair<*, *>?,
    private val markerPoints: ImmutableList<*>,
    private val event: MarkerEvent?,
    private val onZoomIn: () -> Unit,
    private val onZoomOut: () -> Unit,
    private val onBack: () -> Unit,
    private val onOk: () -> Unit,
) {
    /**
     * Draws the map, then the overlay, then the center marker, so later children paint over
     * earlier ones; paddingValues is applied only to the overlay box, so the map itself fills the
     * whole area.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box {
            MapThemeStatusBarEffect(uri)
            val newState = rememberMapViewportState()
            val permissionMessage = stringResource(R.string.location_permission_missing)
            val action = stringResource(R.string.location_permission_missing_action)

            // Keyed on permissionMissing, so the snackbar is shown once per change to true; a
            // change back to false cancels the coroutine while it is still waiting on
            // showSnackbar.
            LaunchedEffect(permissionMissing) {
                if (permissionMissing) {
                    val result = snackbarHostState.showSnackbar(
                        message = permissionMessage,
                        actionLabel = action,
                    )
                    // Any other result, such as the snackbar being dismissed, leaves both
                    // callbacks uncalled.
                    if (result == SnackbarResult.ActionPerformed) {
                        if (showAction) onOpenSettings() else onRequestPermission()
                    }
                }
            }

            // With no style uri no map is composed, yet the buttons and the center marker below
            // are still drawn.
            if (uri != null) {
                val mapState = rememberMapState()
                // snapshotFlow emits the current camera state first and then each new value read
                // from the viewport state; the Unit key means collection starts once and lives as
                // long as this branch stays composed.
                val cameraFlow = snapshotFlow { newState.cameraState }
                LaunchedEffect(Unit) {
                    cameraFlow.collect { onCameraChange(it) }
                }

                // Matches the 40dp marker drawn at the screen center, so fitted points keep clear
                // of it on the left, right and top.
                val markerPadding = with(LocalDensity.current) { 40.dp.toPx() }
                // Space kept free above the map content: toolbar, status bar and the marker itself
                val topPadding = with(LocalDensity.current) {
                    // Example at density 2 with a 24dp top inset: 128px + 48px + 80px of marker
                    // padding gives 256px of top padding.
                    64.dp.toPx() + WindowInsets.safeDrawing.getTop(this)
                } + markerPadding
                // Bottom padding leaves out the marker padding, leaving 64dp plus the bottom inset
                // for the buttons at the bottom edge.
                val bottomPadding = with(LocalDensity.current) {
                    64.dp.toPx() + WindowInsets.safeDrawing.getBottom(this)
                }

                // Keyed only on points, so a change of location alone does not refit; location is
                // read as it stands when the effect starts.
                LaunchedEffect(points) {
                    // Point.fromLngLat takes longitude first; two points plus a known location
                    // give three coordinates to fit.
                    val coordinates = (points + listOfNotNull(location)).map { Point.fromLngLat(it.lon, it.lat) }
                    // An empty list, no points and no location, leaves the camera where it is.
                    if (coordinates.isNotEmpty()) {
                        val camera = newState.cameraForCoordinates(
                            coordinates,
                            cameraOptions { },
                            EdgeInsets(
                                topPadding.toDouble(),
                                markerPadding.toDouble(),
                                bottomPadding.toDouble(),
                                markerPadding.toDouble(),
                            ),
                            null,
                            null,
                        )
                        newState.easeTo(camera)
                    }
                }
                LaunchedEffect(location) {
                    if (location != null) {
                        // Sets only the center without animation, keeping the current zoom, before
                        // telling the caller through onCenter.
                        newState.setCameraOptions { center(Point.fromLngLat(location.lon, location.lat)) }
                        onCenter()
                    }
                }

                MapboxMap(
                    modifier = Modifier.fillMaxSize(),
                    compass = { Compass() },
                    scaleBar = { },
                    attribution = { Attribution() },
                    logo = { Logo() },
                    mapViewportState = newState,
                    mapState = mapState,
                    style = { MapStyle(style = uri.uri) },
                ) {
                    PlaceMapLayers(day, pair, markerPoints, event, type, newState)
                }
            }

            Box(Modifier.padding(paddingValues).fillMaxSize()) {
                Box(
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp)
                        .size(48.dp)
                        .shadow(4.dp, CircleShape)
                        .background(LocalBikeAppColors.current.surface, CircleShape),
                ) {
                    val vectorPainter = painterResource(R.drawable.arrow_left)
                    val string = stringResource(R.string.back)
                    val surface = LocalBikeAppColors.current.surface
                    val colors = LocalBikeAppColors.current
                    // When the surface color equals the primary color, the inverse text color
                    // keeps the icon visible on the button.
                    val iconColor = if (surface == colors.primary) colors.primaryTextInverse else colors.interactiveIcon
                    ImageButton(vectorPainter, string, onBack, Modifier, iconColor)
                }

                // The third and fourth actions each build a new PlaceMapLambda5 for the same
                // viewport state, with 1 or 2, and invoke it at once on every click.
                MapButtons(
                    onZoomIn,
                    onZoomOut,
                    { PlaceMapLambda5(newState, 1)() },
                    { PlaceMapLambda5(newState, 2)() },
                    Modifier.padding(horizontal = 12.dp, vertical = 8.dp).align(Alignment.BottomEnd),
                )

                Box(Modifier.padding(bottom = 8.dp).align(Alignment.BottomCenter)) {
                    MainButton(onOk, stringResource(R.string.ok))
                }
            }

            // Label of the plan point being placed
            val charPoint = charPointLabel(type)
            // Drawn as a Compose overlay and not on the map, so it stays at the screen center
            // while the map moves; the -20dp offset, half its 40dp height, puts its bottom edge at
            // the center of the box.
            CharPointMarker(
                charPoint,
                Modifier.size(40.dp).align(Alignment.Center).offset(y = (-20).dp),
                LocalBikeAppColors.current.primary,
                Color.White,
            )
        }
    }
}

/** A plan point's marker label; the place map's other points get theirs the same way. */
internal fun charPointLabel(type: PlanInputLocationType?): String = when (type) {
    // Origin and Destination are matched by equality and Waypoint by type, so the when covers
    // every case without an else branch.
    Origin -> "A"
    is Waypoint -> type.index.toString()
    Destination -> "B"
    // A null type gives "?", so the marker always has a label.
    null -> "?"
}
