package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.HybridScaffold
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * Stacks the layers button, the location button and a grouped column holding the two action
 * callbacks, top-start aligned with 8dp gaps.
 */
@Composable
fun MapButtons(
  onLayersClick: () -> Unit,
  onLocationClick: () -> Unit,
  onFirstAction: () -> Unit,
  onSecondAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier,
  ) {
    MapButton(
      drawableResId = R.drawable.layers_24,
      text = stringResource(id = R.string.layers),
      onClick = onLayersClick,
    )
    Spacer(Modifier.height(8.dp))
    MapButton(
      drawableResId = R.drawable.location_black_24dp,
      text = null,
      onClick = onLocationClick,
    )
    Spacer(Modifier.height(8.dp))
    ButtonColumn(content = { ButtonColumnContent(onFirstAction, onSecondAction) })
    // The trailing 8dp spacer also leaves a gap below the last group.
    Spacer(Modifier.height(8.dp))
  }
}

@Composable
fun PlaceMapScreen(
  mapStyleUri: MapStyleUri?,
  mapTimeOfDay: HourInDay?,
  mapLocation: Pair<LatLon, Zoom>,
  input: PlanInputLocationType?,
  waypoints: ImmutableList<LatLon>?,
  markerEvent: MarkerEvent?,
  onPoiClick: () -> Unit,
  onGestureClick: () -> Unit,
  onMarkerClick: () -> Unit,
  onMarkerDrag: () -> Unit,

  onIntroDone: (mapLocation: Pair<LatLon, Zoom>?) -> Unit,
  introPolygonMap: ImmutableList<LatLon>,
  latestLocation: LatLonLocation?,
  onLayersClick: () -> Unit,
  displayAlert: Boolean,
  showLayersRationale: Boolean,
  onLayersRationaleDismiss: () -> Unit,
  onLayerSelected: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // remember keeps one SnackbarHostState across recompositions; a fresh state on each pass would
  // drop any snackbar being shown or queued.
  val snackbarHostState = remember { SnackbarHostState() }

  HybridScaffold(
    modifier = modifier,
    topBar = {},
    snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    containerColor = LocalBikeAppColors.current.surface,
  ) {

  }
}
