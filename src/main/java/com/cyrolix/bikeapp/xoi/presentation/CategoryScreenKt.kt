/*
 * Shows a map for one category together with a bottom sheet that lists its items. The view-model
 * overload turns the category's state flow and the map style flow into plain values. It then hands
 * them to the stateless overload, which applies the flavor theme and builds the sheet before
 * passing everything to a further CategoryMapScreen overload. Marker taps from that inner screen
 * go through a gate that drops them while the state is still loading.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.core.BottomSheetHandle
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.MapThemeStatusBarEffect
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * remember keeps one flow from viewModel.state(category) across recompositions, so collection is
 * not restarted each time the screen recomposes. collectAsStateWithLifecycle only collects while
 * the lifecycle is at least started.
 */
@Composable
fun CategoryMapScreen(
    viewModel: CategoryViewModel,
    category: MapCategory,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    mapContent: @Composable BoxScope.() -> Unit,
    onMarkerClick: (Ski) -> Unit,
    onCameraChange: (LatLng) -> Unit,
) {
    // Until the first state arrives, the map starts at the last known location.
    val state =
        remember { viewModel.state(category) }
            .collectAsStateWithLifecycle(
                CategoryMapLoading(
                    category.name,
                    MarkerEvent(
                        viewModel.locationPreferences.lastLocation.lat,
                        viewModel.locationPreferences.lastLocation.lon,
                        null,
                        null,
                        null,
                        null,
                    ),
                ),
            )
    // The style starts as null until the view model emits, so both the status bar effect and the
    // inner screen are first called with no style.
    val mapTheme = viewModel.mapStyle().collectAsStateWithLifecycle(null)
    MapThemeStatusBarEffect(mapTheme.value)
    // onMarkerSelect reads state.value when the tap happens, not when the lambda is built. A tap
    // during CategoryMapLoading is therefore dropped, and the same tap after the first real state
    // reaches onMarkerClick.
    CategoryMapScreen(
        state = state.value,
        uri = mapTheme.value,
        onClose = onClose,
        mapContent = mapContent,
        onCameraChange = onCameraChange,
        onMapCenterChange = viewModel::onMapCenterChange,
        onRetry = onRetry,
        onMarkerClick = onMarkerClick,
        onMarkerSelect = { ski ->
            if (state.value !is CategoryMapLoading) onMarkerClick(ski)
        },
    )
}

/**
 * Holds no state of its own. Everything it shows comes from state and uri, and every user action
 * leaves through the callbacks.
 */
@Composable
fun CategoryMapScreen(
    state: CategoryMapState,
    uri: MapStyleUri?,
    onClose: () -> Unit,
    mapContent: @Composable BoxScope.() -> Unit,
    onCameraChange: (LatLng) -> Unit,
    onMapCenterChange: (Double, Double) -> Unit,
    onRetry: () -> Unit,
    onMarkerClick: (Ski) -> Unit,
    onMarkerSelect: (Ski) -> Unit,
) {
    FlavorTheme {
        // The inner screen gets onMarkerSelect as its marker handler. The sheet's list below gets
        // the ungated onMarkerClick, so list taps are not filtered by the loading check.
        CategoryMapScreen(
            state = state,
            uri = uri,
            onClose = onClose,
            onRetry = onRetry,
            onMapCenterChange = onMapCenterChange,
            onMarkerClick = onMarkerSelect,
            bottomSheet = {
                SurfaceCardSheet(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    BottomSheetHandle(
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(vertical = 4.dp),
                    )
                    // The bottom safe-drawing inset is applied as content padding rather than
                    // outer padding. This keeps the last item clear of the system bar while the
                    // list still scrolls beneath it.
                    LazyColumn(
                        contentPadding = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom).asPaddingValues(),
                        verticalArrangement = Arrangement.spacedBy(LocalBikeAppDimensions.current.large),
                    ) {
                        // categoryMapItems builds the rows from state. It also receives mapContent
                        // and onCameraChange, which this function never calls itself.
                        categoryMapItems(
                            state = state,
                            onMarkerClick = onMarkerClick,
                            onCameraChange = onCameraChange,
                            mapContent = mapContent,
                        )
                    }
                }
            },
        )
    }
}
