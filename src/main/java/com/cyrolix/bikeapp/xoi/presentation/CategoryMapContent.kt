/*
 * Draws the category map screen in a Box: a Mapbox map of the current state's points, a search bar
 * on top, and a loading card, offline card or bottom sheet chosen by the state. The
 * categoryMapState drives all of it. A LaunchedEffect copies its features into a remembered
 * GeoJSON source that CategoryPoiLayer renders, and the final when block picks the overlay. The
 * caller owns the viewport, map and sheet states and all callbacks, which pass through unchanged.
 * The map is composed only once a style URI exists, while the overlays are composed either way.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.composables.core.BottomSheet
import com.composables.core.BottomSheetState
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.MapStyleUri

@Composable
internal fun BoxScope.CategoryMapContent(
    categoryMapState: CategoryMapState,
    mapStyleUri: MapStyleUri?,
    mapViewportState: MapViewportState,
    mapState: MapState,
    selectedChipIndex: MutableIntState,
    onPlaceSelected: (PointDto) -> Unit,
    locationProvider: ManualLocationProvider,
    onSearchQueryClick: () -> Unit,
    onSearchInAreaClick: () -> Unit,
    sheetState: BottomSheetState,
    onItemClick: (String?) -> Unit,
    onDismiss: () -> Unit,
    sheetContent: @Composable (onItemClick: (String?) -> Unit) -> Unit
) {
    // Remembered so one source lives across recompositions. The effect below replaces its data in
    // place, so the layer keeps reading the same source object.
    val dsSource = remember { GeoJsonSourceState() }
    // The effect is keyed on the state, so it reruns only when categoryMapState changes by
    // equality, not on every recomposition.
    LaunchedEffect(categoryMapState) {
        // Offline leaves the last features on the map. A successful result shows its features
        // (its json is their FeatureCollection); any other state starts from an empty collection.
        if (categoryMapState is CategoryMapSuccess) {
            dsSource.data = GeoJSONData(categoryMapState.json)
        } else if (categoryMapState !is CategoryMapOffline) {
            dsSource.data = GeoJSONData(emptyList<Feature>())
        }
    }
    // With a null style URI no map is drawn, but the search bar and state overlays below still
    // appear over the empty Box.
    if (mapStyleUri != null) {
        MapboxMap(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    selectedChipIndex.intValue = coordinates.size.width
                },
            scaleBar = {},
            logo = { Logo() },
            attribution = { Attribution() },
            mapViewportState = mapViewportState,
            mapState = mapState,
            style = { MapStyle(style = mapStyleUri.uri) },
        ) {
            // Read here in composable scope because the MapEffect block is a suspend lambda and
            // cannot read CompositionLocals itself.
            val context = LocalContext.current
            // Keyed on Unit, so the location provider is attached once each time the map enters
            // composition, not on each recomposition.
            MapEffect(Unit) { mapView ->
                enableCategoryMapLocation(mapView, locationProvider, context)
            }
            // Renders the features pushed into dsSource by the effect above, and reports a tapped
            // point through onPlaceSelected.
            CategoryPoiLayer(dsSource, onPlaceSelected)
        }
    }
    // Declared after the map so it draws above it. The system-bar inset padding keeps the bar out
    // from under the status bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = LocalBikeAppDimensions.current.spaceM)
            .windowInsetsPadding(WindowInsets.systemBars)
            .align(Alignment.TopCenter)
    ) {
        // Tapping the bar and tapping its back arrow both call onSearchQueryClick, so both lead to
        // the same action.
        PlaceSearchBar(
            query = categoryMapState.query,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            leadingIcon = {
                IconButton(onClick = onSearchQueryClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            onClick = { onSearchQueryClick() }
        )
        // Only a successful state that sets offerRefresh shows the "search in this area" button.
        // Loading and offline states never show it.
        if (categoryMapState is CategoryMapSuccess && categoryMapState.offerRefresh) {
            Spacer(modifier = Modifier.height(8.dp))
            ColorButton(
                text = stringResource(R.string.poi_search_in_this_area),
                onClick = onSearchInAreaClick,
                color = LocalBikeAppColors.current.surface,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
    // Declared last so the chosen overlay draws above the map and the search column. Any state not
    // matched here draws no overlay.
    when (categoryMapState) {
        is CategoryMapLoading -> {
            SurfaceCard(
                modifier = Modifier
                    .size(128.dp)
                    .align(Alignment.Center),
                content = { CircularProgressIndicator() }
            )
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
        }

        is CategoryMapOffline -> {
            SurfaceCard(
                modifier = Modifier
                    .size(250.dp)
                    .align(Alignment.Center),
                content = { CategoryOfflineContent() }
            )
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
        }

        is CategoryMapSuccess -> {
            // Keep the sheet below the top safe-drawing inset
            Box(
                modifier = Modifier.padding(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Top).asPaddingValues()
                )
            ) {
                // Composed only in the success state. The sheet content receives onItemClick, so
                // items inside it report back through the caller's callback.
                BottomSheet(
                    state = sheetState,
                    content = { sheetContent(onItemClick) }
                )
            }
        }
    }
}
