/*
 * Shared building blocks for an ambient ride screen: a tinted instruction icon, centred
 * instruction text, a large value-and-unit row, and a dark, chrome-free Mapbox map. All text and
 * icon colours come from primaryTextColorForSurface(). The map composable builds one
 * BralafenNavigationLayers instance and feeds it the route GeoJSON, the marker position and the
 * recorded session segments through MapEffect blocks. Each block reads the current style through
 * getStyle before it calls the layers. The map's zoom is worked out from its measured width and
 * passed to the viewport state.
 */
package com.cyrolix.bikeapp.ui.ride.ambient

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.getSupportedTagsForFlavor
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.rememberMapState
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import kotlin.math.log2
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers
import tech.bralafen.navigation.ui.mapadapter.RouteDirectionIndicatorsMode

/**
 * Shared by the composables below, so the value and unit sizes also set the proportions of
 * AmbientInstructionRow.
 */
internal val textInstructionSize = 32.sp
internal val numericInstructionValueSize = 56.sp
internal val numericInstructionUnitSize = 35.sp

@Composable
internal fun AmbientInstructionIcon(@DrawableRes icon: Int) {
    // SrcIn keeps the drawable's shape but replaces its colours with the text colour, so the icon
    // matches the text beside it.
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier,
        colorFilter = BlendModeColorFilter(primaryTextColorForSurface(), BlendMode.SrcIn),
    )
}

@Composable
internal fun AmbientInstructionText(@StringRes id: Int, modifier: Modifier) {
    val text = stringResource(id)
    Text(
        text = text,
        textAlign = TextAlign.Center,
        color = primaryTextColorForSurface(),
        fontSize = textInstructionSize,
        modifier = modifier,
    )
}

@Composable
internal fun AmbientInstructionRow(
    text: String,
    text2: String,
    modifier: Modifier
) {
    // Both children align by baseline, so the 56sp value and the 35sp unit share one baseline even
    // though their heights differ.
    Row(verticalAlignment = Alignment.Top, modifier = modifier) {
        Text(
            text = text,
            fontSize = numericInstructionValueSize,
            color = primaryTextColorForSurface(),
            modifier = Modifier.alignByBaseline(),
        )
        // Fixed gap between the value and its unit.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text2,
            fontSize = numericInstructionUnitSize,
            color = primaryTextColorForSurface(),
            modifier = Modifier.alignByBaseline(),
        )
    }
}

@Composable
internal fun AmbientInstructionMap(
    geoJsonString: String?,
    markerEvent: MarkerEvent?,
    locationSessionState: LocationSessionState?,
    modifier: Modifier = Modifier,
    viewportState: MapViewportState,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered without keys, so the layers object is built once and reused across
    // recompositions, keeping the context from the first composition.
    val layers = remember {
        BralafenNavigationLayers(
            context,
            getSupportedTagsForFlavor(),
            RouteDirectionIndicatorsMode.ALWAYS,
            ColoringMode.entries.toSet(),
            ColoringMode.CONTRAST
        )
    }

    // Starts at 0.0 until the first size callback arrives. Widths are clamped to at least 1 so
    // log2 never gets 0. A width of 1000px gives 16, 500px gives 15 and 2000px gives 17, so each
    // halving of width takes one zoom level away.
    var zoom by remember { mutableDoubleStateOf(0.0) }

    // Restarts whenever zoom changes and sets a camera built with only the zoom value.
    LaunchedEffect(zoom) {
        viewportState.setCameraOptions(CameraOptions.Builder().zoom(zoom).build())
    }

    // Zoom follows the map width so smaller maps show a comparable area
    val mapModifier = modifier.onSizeChanged { size ->
        zoom = 16.0 + log2(size.width.coerceAtLeast(1) / 1000.0)
    }

    val mapState = rememberMapState()

    // Keyed on onClick so that a new callback gets a new listener. Returning true marks the click
    // as handled.
    val mapOnClick = remember(onClick) {
        OnMapClickListener {
            onClick()
            true
        }
    }

    // The empty compass, scaleBar, logo and attribution slots keep those overlays from being
    // drawn.
    MapboxMap(
        modifier = mapModifier,
        compass = {},
        scaleBar = {},
        logo = {},
        attribution = {},
        mapViewportState = viewportState,
        mapState = mapState,
        onMapClickListener = mapOnClick,
        style = { MapStyle(style = Style.DARK) },
    ) {
        // The Unit key runs this effect once, when the map is first composed, and hands the style
        // to the layers.
        MapEffect(Unit) { mapView ->
            mapView.getMapboxMap().getStyle { style -> layers.onStyleLoaded(style) }
        }
        // Runs again whenever geoJsonString changes. A null value is passed straight to
        // setRoutePlanEvent.
        MapEffect(geoJsonString) { mapView ->
            mapView.getMapboxMap().getStyle { style -> layers.setRoutePlanEvent(style, geoJsonString) }
        }
        // With a null markerEvent, setLocation receives null for every coordinate and bearing
        // field.
        MapEffect(markerEvent) { mapView ->
            mapView.getMapboxMap().getStyle { style -> layers.navigationLayer.setLocation(mapView.mapboxMap, style, markerEvent?.lat, markerEvent?.lon, markerEvent?.bearing, markerEvent?.accuracy) }
        }
        // A null session state skips the update, so previously set history points are left as they
        // were.
        MapEffect(locationSessionState) { mapView ->
            if (locationSessionState != null) {
                mapView.getMapboxMap().getStyle { style -> layers.historyLayer.setPoints(style, locationSessionState.segments) }
            }
        }
    }
}
