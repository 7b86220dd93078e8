/*
 * Builds the two Compose screens for offline maps and attaches them to their fragments. The
 * manager screen collects the view model's region info and error flows. It draws the region list,
 * lets the user dismiss the error or delete a region, and calls back to the fragment for back and
 * add. The selector screen recomputes the download polygon with computeDownloadPolygon when the
 * map first lays out and on every camera change, and passes it to the view model. Its download
 * button reads that polygon and the typed name and hands both to the repository. Deletion runs in
 * the view model's scope, while the selector's download call is made directly from the click.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.text.format.Formatter
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.style.MapStyle
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.data.repository.TileRegionInfo
import com.cyrolix.bikeapp.data.repository.deleteRegion
import com.cyrolix.bikeapp.data.repository.downloadGeometry
import com.cyrolix.bikeapp.ui.FlavorTheme
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/** OfflineMapManagerFragment's content: the manager screen over the view model of the fragment's factory. */
fun offlineMapManagerContent(fragment: OfflineMapManagerFragment): View = fragment.content {
    // The view model comes from the fragment's factory and is scoped to the fragment's view model
    // store, so recompositions reuse the same instance.
    val model: OfflineMapManagerViewModel = viewModel(factory = fragment.factory)
    // Both callbacks are remembered with the fragment as key, so recomposition reuses the same
    // objects; they differ only in the integer passed with the fragment.
    val onAddClick = remember(fragment) { `OfflineMapManagerFragment$$ExternalSyntheticLambda1`(fragment, 0) }
    val onBack = remember(fragment) { `OfflineMapManagerFragment$$ExternalSyntheticLambda1`(fragment, 1) }
    // The screen takes plain lambdas, so each remembered callback is wrapped and invoked with no
    // arguments.
    OfflineMapManagerScreen(model, { onBack.invoke() }, { onAddClick.invoke() })
}

/** OfflineMapSelectorFragment's content: the selector screen; it closes itself after a download starts. */
fun offlineMapSelectorContent(fragment: OfflineMapSelectorFragment): View = fragment.content {
    val model: OfflineMapSelectorViewModel = viewModel(factory = fragment.factory)
    // dismiss becomes onClose, so both the close button and the download button end the dialog.
    OfflineMapSelectorScreen(model, fragment::dismiss)
}

/** The error is shown once: it is cleared when the user closes it. */
fun OfflineMapManagerViewModel.markErrorSeen() {
    // The manager's error row shows only while model.error holds a non-null string, so clearing
    // the repository's error here removes the row until a new error is set.
    offlineMapRepository._error.value = null
}

/** Deletes the downloaded region [id]; the list follows the tile store's change. */
fun OfflineMapManagerViewModel.remove(id: String): Job = viewModelScope.launch { offlineMapRepository.deleteRegion(id) }

/**
 * The downloaded regions (newest first) with their sizes and a delete button each, the total size,
 * the size warning, the repository's error and the button that opens the selector.
 */
@Composable
fun OfflineMapManagerScreen(model: OfflineMapManagerViewModel, onBack: () -> Unit, onAddClick: () -> Unit) {
    FlavorTheme {
        // TileRegionInfo.EMPTY is the initial value, so the screen starts on the empty state
        // instead of waiting for the first emission; the cast only narrows the collected value.
        val info = model.offlineMapInfo.collectAsStateWithLifecycle(TileRegionInfo.EMPTY).value as TileRegionInfo
        val error = model.error.collectAsStateWithLifecycle().value as String?
        val context = LocalContext.current
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
                Text(stringResource(R.string.offline_map_manage_title))
            }
            // The error row sits above everything else and stays until its Close button calls
            // markErrorSeen.
            if (error != null) {
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(error, Modifier.weight(1f))
                    TextButton(onClick = model::markErrorSeen) { Text(stringResource(R.string.close)) }
                }
            }
            // With no regions, only the empty-state text is drawn; the total size and the size
            // warning are skipped as well.
            if (info.regions.isEmpty()) {
                Text(stringResource(R.string.offline_map_manage_empty_state), Modifier.padding(16.dp))
            } else {
                // A zero total draws nothing; otherwise formatShortFileSize turns the byte count
                // into a short size string for the device's locale.
                if (info.totalSize > 0) Text(Formatter.formatShortFileSize(context, info.totalSize), Modifier.padding(horizontal = 16.dp))
                if (info.sizeWarning) Text(stringResource(R.string.offline_map_manage_size_warning), Modifier.padding(horizontal = 16.dp))
                info.regions.forEach { region ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            // A region without a name is listed by its id.
                            Text(region.name ?: region.id)
                            Text(Formatter.formatShortFileSize(context, region.size))
                        }
                        // Each tap launches a new job without waiting for the list to change, so
                        // repeated taps call deleteRegion again for the same id.
                        TextButton(onClick = { model.remove(region.id) }) { Text(stringResource(R.string.delete)) }
                    }
                }
            }
            // The add button is drawn in both the empty and the listed state.
            Button(onClick = onAddClick, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.offline_map_selector_title)) }
        }
    }
}

/**
 * The map (on the first known location) whose visible area, inside a margin, is the region to
 * download; its name (geocoded until edited), the size estimate and the download button.
 */
@OptIn(ExperimentalUuidApi::class)
@Composable
fun OfflineMapSelectorScreen(model: OfflineMapSelectorViewModel, onClose: () -> Unit) {
    FlavorTheme {
        val estimate by model.estimate.collectAsStateWithLifecycle()
        // location starts as null, and the map effect only moves the camera once a non-null value
        // arrives.
        val location by model.location.collectAsStateWithLifecycle(null)
        // A download starts only with a polygon; the screen closes either way.
        val onDownloadClick = remember(model, onClose) {
            {
                // The polygon is read at click time, from the value the map effect last passed to
                // onMapCornersChange.
                val polygon = model.polygonInput.value
                if (polygon != null) {
                    // Each download gets a fresh id, "manual_" followed by a random UUID's 32 hex
                    // digits, so two downloads of the same area never share an id. The name is
                    // whatever customName holds at the moment of the click.
                    model.offlineMapRepository.downloadGeometry("manual_" + Uuid.random().toHexString(), polygon, model.customName.value)
                }
                onClose()
            }
        }
        Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
                Text(stringResource(R.string.offline_map_selector_title))
            }
            // weight(1f) gives the map all the height left between the title row and the name
            // field.
            MapboxMap(
                modifier = Modifier.fillMaxWidth().weight(1f),
                style = { MapStyle(style = model.mapStyle.uri) },
            ) {
                // Keyed on location, so each new value cancels the previous run and starts a new
                // one, which recentres the camera at zoom 12. A null location leaves the camera
                // where it is but still sets up the polygon tracking.
                MapEffect(location) { mapView ->
                    location?.let { mapView.mapboxMap.setCamera(CameraOptions.Builder().center(it).zoom(12.0).build()) }
                    // The polygon is published at once, because the camera listener fires only on
                    // later moves.
                    model.onMapCornersChange(computeDownloadPolygon(mapView))
                    // Every camera change, pan or zoom alike, recomputes all four corners from the
                    // view as it is now.
                    val cameraChanges = mapView.mapboxMap.subscribeCameraChanged { model.onMapCornersChange(computeDownloadPolygon(mapView)) }
                    try {
                        // Suspends until the effect is cancelled, either by a new location or by
                        // the map leaving composition, which keeps the subscription alive for
                        // exactly that long.
                        awaitCancellation()
                    } finally {
                        // Runs on cancellation, so no earlier run's listener keeps pushing
                        // polygons after the effect is re-keyed or disposed.
                        cameraChanges.cancel()
                    }
                }
            }
            // The field shows the view model's customName and reports edits through onNameChange;
            // it keeps no text of its own.
            OutlinedTextField(
                value = model.customName.value,
                onValueChange = model::onNameChange,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                singleLine = true,
            )
            // No estimate line is drawn while estimate is null.
            estimate?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
            Button(onClick = onDownloadClick, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.offline_map_selector_action)) }
        }
    }
}

/** The map's corners inside the selector's frame (16 dp at the sides, 36 dp top, 44 dp bottom), clockwise from top left. */
private fun computeDownloadPolygon(mapView: MapView): List<Point> {
    // The frame margins are converted to pixels with the view's context. For example, if they come
    // to 32, 72 and 88 px on a 1080×1600 view, the corners are (32,72), (1048,72), (1048,1512) and
    // (32,1512).
    val mapboxMap = mapView.mapboxMap
    val side = 16.toPx(mapView.context).toDouble()
    val top = 36.toPx(mapView.context).toDouble()
    val bottom = 44.toPx(mapView.context).toDouble()
    // coordinatesForPixels returns one geographic point per screen coordinate, in the same order,
    // so the list keeps the clockwise ring that starts at the top left.
    return mapboxMap.coordinatesForPixels(
        listOf(
            ScreenCoordinate(side, top),
            ScreenCoordinate(mapView.width - side, top),
            ScreenCoordinate(mapView.width - side, mapView.height - bottom),
            ScreenCoordinate(side, mapView.height - bottom),
        ),
    )
}
