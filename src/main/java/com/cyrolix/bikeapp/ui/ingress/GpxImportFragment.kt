/*
 * Renders the GPX import screen: a back button above a map preview of the parsed track with cancel
 * and confirm buttons, a loading indicator or an error view with retry and report actions, chosen
 * by the view model's screen state. GpxImportScreen collects the state and map style from
 * GpxImportViewModel. It turns confirm and retry clicks into importTrack and importLocalTrack
 * calls, launched on the IO dispatcher in the view model's scope. Success encodes the track points
 * as a polyline string with precision 6 and computes their bounding box. MapComposable then
 * decodes that string with the same precision to draw the line and fits the camera to the box.
 */
package com.cyrolix.bikeapp.ui.ingress

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotation
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.turf.TurfMeasurement
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Any state other than Success, Loading and Error draws only the back button. Loading and Error
 * take weight 1, so they fill the column height left below the button.
 */
@Composable
internal fun GpxImportComponent(
  state: GpxImportScreenState,
  onBackClick: () -> Unit,
  onConfirmClick: (Uri) -> Unit,
  onCancelClick: (Uri) -> Unit,
  onRetryClick: (Uri) -> Unit,
  onReportErrorClick: (Uri) -> Unit,
  mapStyle: MapStyleUri?,
  modifier: Modifier = Modifier,
) {
  SurfaceColumn(
    modifier = modifier.fillMaxSize(),
    containerColor = LocalBikeAppColors.current.primary,
  ) {
    IconButton(onClick = onBackClick) {
      Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
    when (state) {
      is GpxImportScreenState.Success -> {
        Success(
          state.track,
          onConfirmClick,
          onCancelClick,
          mapStyle,
        )
      }
      is GpxImportScreenState.Loading -> {
        Loading(
          modifier = Modifier.weight(1.0f),
          color = LocalBikeAppColors.current.textPrimary,
        )
      }
      is GpxImportScreenState.Error -> {
        Error(
          modifier = Modifier.weight(1.0f),
          throwable = state.throwable,
          onRetryClick = onRetryClick,
          onReportErrorClick = onReportErrorClick,
        )
      }
      else -> Unit
    }
  }
}

@Composable
fun GpxImportScreen(
  viewModel: GpxImportViewModel,
  onBackClick: () -> Unit,
  onConfirmClick: (Uri) -> Unit,
  onCancelClick: (Uri) -> Unit,
) {
  val state by viewModel.state.collectAsStateWithLifecycle()
  // Starts as null, so the map has no style block until the flow emits.
  val mapStyle by viewModel.mapStyle().collectAsStateWithLifecycle(null)
  GpxImportComponent(
    state = state,
    onBackClick = onBackClick,
    onConfirmClick = { uri: Uri ->
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        // The import runs in the view model's scope, not the composition's, so it keeps going if
        // this screen leaves composition.
        viewModel.importTrack(uri)
      }
    },
    onCancelClick = onConfirmClick,
    onRetryClick = { uri: Uri ->
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.importLocalTrack(uri)
      }
    },
    onReportErrorClick = onCancelClick,
    mapStyle = mapStyle,
  )
}

@Composable
internal fun MapComposable(
  mapStyle: MapStyleUri?,
  geometry: String,
  bounds: CoordinateBounds,
  modifier: Modifier,
) {
  val density = LocalDensity.current
  // Camera padding around the track: extra room at the top and bottom for the overlaid controls
  val edgeInsets = with(density) {
    val padding = 16.dp.toPx()
    // EdgeInsets takes top, left, bottom and right. At a density of 2.0 the padding is 32 px,
    // which gives 80 px at the top, 32 px at each side and 88 px at the bottom.
    EdgeInsets(
      (24.dp.toPx() + padding).toDouble(),
      padding.toDouble(),
      (28.dp.toPx() + padding).toDouble(),
      padding.toDouble(),
    )
  }
  val mapViewportState = rememberMapViewportState()
  // The empty lambdas for compass, scale bar and attribution leave those ornaments off the map.
  MapboxMap(
    modifier = modifier,
    compass = {},
    scaleBar = {},
    attribution = {},
    mapViewportState = mapViewportState,
    style = {
      mapStyle?.let { MapStyle(style = it.uri) }
    },
  ) {
    // Keyed on geometry and bounds, so the camera is re-fitted only when the track changes, not on
    // every recomposition.
    MapEffect(geometry, bounds) { mapView ->
      val camera = mapView.mapboxMap.cameraForCoordinateBounds(bounds, edgeInsets)
      mapView.mapboxMap.setCamera(camera)
    }
    // Precision 6 must match the toPolyline(6) call in Success, or the decoded coordinates would
    // be scaled wrongly.
    PolylineAnnotation(points = LineString.fromPolyline(geometry, 6).coordinates())
  }
}

@Composable
internal fun ColumnScope.Success(
  screenState: GpxImportScreenState.Success.Track,
  onConfirmClick: (Uri) -> Unit,
  onCancelClick: (Uri) -> Unit,
  mapStyle: MapStyleUri?,
) {
  // Both start null and are not reset when screenState changes, so a previous track stays on the
  // map until the new one is computed.
  var geometry by remember { mutableStateOf<String?>(null) }
  var bounds by remember { mutableStateOf<CoordinateBounds?>(null) }
  // The encoded line and its bounding box are computed off the main thread
  LaunchedEffect(screenState) {
    withContext(Dispatchers.Default) {
      val line = LineString.fromLngLats(screenState.points)
      // bbox returns west, south, east and north in that order, so the bounds run from the
      // south-west corner to the north-east corner.
      val box = TurfMeasurement.bbox(line)
      geometry = line.toPolyline(6)
      bounds = CoordinateBounds(
        Point.fromLngLat(box[0], box[1]),
        Point.fromLngLat(box[2], box[3]),
      )
    }
  }
  ConstraintLayout(modifier = Modifier.fillMaxSize()) {
    val (map, buttons) = createRefs()
    // Copied to locals because delegated state properties cannot be smart-cast after the null
    // check.
    val currentGeometry = geometry
    val currentBounds = bounds
    // Until both values are set only the buttons show; the map appears once the background work
    // finishes.
    if (currentGeometry != null && currentBounds != null) {
      MapComposable(
        mapStyle,
        currentGeometry,
        currentBounds,
        Modifier.constrainAs(map) {
          linkTo(parent.start, parent.top, parent.end, parent.bottom)
        },
      )
    }
    // Declared after the map so it draws on top of it, pinned 16 dp from the bottom and end edges.
    Row(
      modifier = Modifier.constrainAs(buttons) {
        bottom.linkTo(parent.bottom, 16.dp)
        end.linkTo(parent.end, 16.dp)
      },
    ) {
      // Both buttons pass the track's uri, so the callbacks know which import to act on.
      IconButton(onClick = { onCancelClick(screenState.uri) }) {
        Icon(Icons.Filled.Close, contentDescription = null)
      }
      IconButton(onClick = { onConfirmClick(screenState.uri) }) {
        Icon(Icons.Filled.Check, contentDescription = null)
      }
    }
  }
}
