/*
 * Lays out the point-of-interest detail screen as layers in one full-size Box: a Mapbox map
 * showing the marker, a circular back button, a bottom sheet and a bottom navigation-bar
 * protection strip. Camera and marker data come from outside through mapViewportState and
 * geoJsonSource, the same kinds of state that updatePointOfInterestMap and padCameraForSheet
 * write. This composable only reads them. Sheet contents and every click are passed on unchanged
 * to BottomSheetContent and the caller's callbacks.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.composables.core.BottomSheet
import com.composables.core.BottomSheetState
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.extension.compose.style.layers.ImageValue
import com.mapbox.maps.extension.compose.style.layers.generated.IconAnchorValue
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.compose.style.rememberStyleImage
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BottomNavigationBarProtection
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun PointOfInterestDetailContent(
    pointOfInterest: PointOfInterest,
    mapStyleUri: MapStyleUri?,
    mapViewportState: MapViewportState,
    sheetState: BottomSheetState,
    geoJsonSource: GeoJsonSourceState,
    primaryText: String,
    items: ImmutableList<Any>,
    itemState: State<Any?>,
    onItemChange: (Any) -> Unit,
    enabled: Boolean,
    secondaryText: String,
    onSecondaryItemChange: (Any) -> Unit,
    secondaryItems: ImmutableList<Any>,
    onInternalPlanClick: () -> Unit,
    onInternalNavigateClick: () -> Unit,
    onInternalCallClick: () -> Unit,
    sheetExtraContent: @Composable () -> Unit,
    onBackClick: () -> Unit,
) {
    // Children draw in declaration order, so the map sits underneath and the button, sheet and
    // strip draw over it.
    Box(Modifier.fillMaxSize()) {
        // Without a style URI no map is composed at all, and only the controls and sheet are
        // shown.
        if (mapStyleUri != null) {
            // Scale bar, logo and attribution get empty lambdas, so none of those ornaments
            // appear.
            MapboxMap(
                modifier = Modifier.fillMaxSize(),
                mapViewportState = mapViewportState,
                style = { MapStyle(style = mapStyleUri) },
                scaleBar = {},
                logo = {},
                attribution = {},
            ) {
                // Registers the drawable under the style image id "poi_marker" so the symbol layer
                // can refer to it.
                val markerImage = rememberStyleImage(
                    imageId = "poi_marker",
                    resourceId = R.drawable.icon_poi_location_black,
                )
                // Draws one icon per feature in geoJsonSource; updatePointOfInterestMap puts
                // exactly one feature there.
                SymbolLayer(sourceState = geoJsonSource) {
                    iconImage = ImageValue(markerImage)
                    iconSize = DoubleValue(0.6)
                    // With overlap and ignore-placement both false, Mapbox hides this icon when it
                    // collides with other symbols instead of drawing over them.
                    iconAllowOverlap = BooleanValue(false)
                    iconIgnorePlacement = BooleanValue(false)
                    // Bottom anchoring puts the pin's tip, not its centre, on the coordinate.
                    iconAnchor = IconAnchorValue.BOTTOM
                }
            }
        }

        // Safe-drawing insets keep the back button clear of status bar, cutouts and navigation
        // bar; the 16/8 dp is added on top.
        val paddingValues = WindowInsets.safeDrawing.asPaddingValues()
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                ),
        ) {
            // Clip and background come before clickable so the ripple stays circular, and the 12
            // dp padding comes last, leaving a 24 dp icon inside the 48 dp touch target.
            Image(
                painter = painterResource(R.drawable.arrow_left),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(LocalBikeAppColors.current.surface, CircleShape)
                    .clickable(onClick = onBackClick)
                    .padding(12.dp),
                colorFilter = ColorFilter.tint(primaryTextColorForSurface()),
            )
        }
        BottomSheet(
            state = sheetState,
        ) {
            BottomSheetContent(
                pointOfInterest,
                primaryText,
                items,
                itemState,
                onItemChange,
                enabled,
                secondaryText,
                onSecondaryItemChange,
                secondaryItems,
                onInternalPlanClick,
                onInternalNavigateClick,
                onInternalCallClick,
                sheetExtraContent,
            )
        }
        // Declared last, so it draws over the sheet along the bottom edge.
        BottomNavigationBarProtection(
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}
