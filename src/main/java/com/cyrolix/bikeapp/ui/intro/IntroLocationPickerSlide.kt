/*
 * Builds an intro slide where the user picks a place by moving a Mapbox map under a fixed label at
 * its centre. IntroLocationPickerSheet lays out a card with a map slot, an optional destination
 * search bar over it, a label and current-location button that fade in once the slot reports the
 * map loaded, and a continue button. IntroLocationPickerMap turns debounced camera moves into
 * callbacks: with no tracked centre every settled centre becomes the selection, and once the
 * camera leaves a tracked centre it reports moves instead. It also eases the camera on centre
 * requests and covers the map until its style has loaded.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.annotation.generated.CircleAnnotation
import com.mapbox.maps.extension.compose.rememberMapState
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.location.toMapboxPoint
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.xoi.presentation.PlaceSearchBar
import kotlinx.collections.immutable.ImmutableList
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import tech.bralafen.navigation.base.SimpleLocation

/**
 * Used both as the ease animation length for centre requests and as the wait before the requested
 * centre starts being tracked.
 */
internal val LocationPickerCenterAnimationDuration = 250.milliseconds
/**
 * Camera events are only handled after this long without a newer one, so a pan that emits events
 * every frame yields one event once it pauses for 120 ms.
 */
internal val LocationPickerCameraSelectionDebounce = 120.milliseconds

/**
 * Search bar with a result list under it. Typing opens the search and shows results; closing
 * clears the query and focus and collapses it. Picking a result closes the search before reporting
 * the result's location.
 */
@Composable
private fun DestinationSearchContent(
  state: IntroDestinationSearchState,
  areResultsVisible: Boolean,
  onResultsVisibleChanged: (Boolean) -> Unit,
  onFocusChanged: (Boolean) -> Unit,
  onSearchClosed: () -> Unit,
  onSearchOpened: () -> Unit,
  onQueryChanged: (String) -> Unit,
  onResultSelected: (SimpleLocation) -> Unit,
  maxResultsHeight: Dp,
  modifier: Modifier,
) {
  Column(modifier = modifier) {
    // Focus is cleared on close and on result pick so the field is no longer focused; the sheet
    // only reacts to gaining focus, so a later tap can expand the search again.
    val focusManager = LocalFocusManager.current
    PlaceSearchBar(
      query = state.query,
      modifier = Modifier
        .fillMaxWidth()
        .onFocusChanged { onFocusChanged(it.isFocused) },
      hint = stringResource(R.string.intro_first_ride_destination_placeholder),
      onQueryChange = { query ->
        onSearchOpened()
        onResultsVisibleChanged(true)
        onQueryChanged(query)
      },
      trailingIcon = null,
      onClose = {
        onQueryChanged("")
        focusManager.clearFocus()
        onSearchClosed()
      },
    )

    // Both conditions are needed: a visible but empty result list draws nothing, not even the
    // spacer.
    if (areResultsVisible && state.results.isNotEmpty()) {
      Spacer(Modifier.height(8.dp))
      // The card grows with its results up to maxResultsHeight and scrolls beyond that.
      SurfaceCard(
        Modifier
          .fillMaxWidth()
          .heightIn(max = maxResultsHeight)
          .verticalScroll(rememberScrollState()),
      ) {
        // Closing before reporting means the sheet has already hidden the results and collapsed
        // the search when onResultSelected runs.
        DestinationSearchResults(
          results = state.results,
          onResultClick = { result ->
            focusManager.clearFocus()
            onSearchClosed()
            onResultSelected(result)
          },
        )
      }
    }
  }
}

/**
 * Map whose camera centre is the picked location. It eases to centerLocation on each new request
 * key, to the first non-null selectedLocation once, and reports debounced camera centres through
 * onSelectedLocationChanged or onCenterLocationMoved depending on the tracking state below. Start
 * and destination are drawn as circle markers.
 */
@OptIn(FlowPreview::class)
@Composable
internal fun IntroLocationPickerMap(
  label: String,
  selectedLocation: SimpleLocation?,
  startLocation: SimpleLocation?,
  destinationLocation: SimpleLocation?,
  centerLocation: SimpleLocation?,
  centerLocationRequestKey: Int,
  onCenterLocationMoved: (SimpleLocation?) -> Unit,
  mapStyleUri: MapStyleUri?,
  onSelectedLocationChanged: (SimpleLocation) -> Unit,
  onMapStyleLoaded: () -> Unit,
  modifier: Modifier,
) {
  // The initial camera is set here only if a location is already selected on first composition;
  // otherwise the map's default camera is used.
  val mapViewportState = rememberMapViewportState {
    selectedLocation?.let {
      setCameraOptions {
        center(it.toMapboxPoint())
        zoom(11.0)
      }
    }
  }
  // Effects below run for a long time; reading callbacks through rememberUpdatedState makes them
  // call the newest lambdas without restarting.
  val latestOnSelectedLocationChanged by rememberUpdatedState(onSelectedLocationChanged)
  val latestOnCenterLocationMoved by rememberUpdatedState(onCenterLocationMoved)
  val latestOnMapStyleLoaded by rememberUpdatedState(onMapStyleLoaded)
  val mapState = rememberMapState()

  // False while a preset selection exists and no camera move has been applied yet, so events from
  // the not-yet-moved camera cannot overwrite that selection.
  var acceptsCameraCenterUpdates by remember { mutableStateOf(selectedLocation == null) }
  var hasAppliedInitialLocation by remember { mutableStateOf(false) }
  // Location of the last programmatic centre once its animation has had time to finish; null means
  // no tracking, so every camera centre counts as a selection.
  var trackedCenterLocation by remember { mutableStateOf<SimpleLocation?>(null) }
  // Becomes true on the first camera centre that differs (by equals) from trackedCenterLocation
  // and stays true until the next centre request resets it.
  var hasMovedFromTrackedCenter by remember { mutableStateOf(false) }
  // Keyed on the style so a new style shows the cover again until that style loads.
  var isMapStyleLoaded by remember(mapStyleUri) { mutableStateOf(false) }

  // Key 0 means no request has been made. Changing either the key or the location restarts the
  // effect, cancelling a pending delay from an earlier request.
  LaunchedEffect(centerLocationRequestKey, centerLocation) {
    if (centerLocation == null || centerLocationRequestKey == 0) return@LaunchedEffect

    // Tracking is dropped first, so camera events from the ease are reported as selections rather
    // than as moves away from the old centre.
    trackedCenterLocation = null
    hasMovedFromTrackedCenter = false
    latestOnCenterLocationMoved(null)

    // Zoom is only raised, never lowered: at zoom 8 the ease goes to 11, at zoom 14 it stays at
    // 14. A missing camera state also gets 11.
    val zoom = mapViewportState.cameraState?.zoom
    val options = CameraOptions.Builder()
      .center(centerLocation.toMapboxPoint())
      .apply {
        if (zoom == null || zoom < 11.0) {
          zoom(11.0)
        }
      }
      .build()
    mapViewportState.easeTo(
      options,
      mapAnimationOptions { duration(LocationPickerCenterAnimationDuration.inWholeMilliseconds) },
    )
    latestOnSelectedLocationChanged(centerLocation)
    acceptsCameraCenterUpdates = true
    // Only after the animation time does the camera count as sitting on the requested centre; the
    // ease call itself is not awaited.
    delay(LocationPickerCenterAnimationDuration)
    trackedCenterLocation = centerLocation
  }

  // Applies the first non-null selection once; later selection changes do not move the camera
  // here.
  LaunchedEffect(selectedLocation) {
    if (hasAppliedInitialLocation || selectedLocation == null) return@LaunchedEffect
    val options = CameraOptions.Builder()
      .center(selectedLocation.toMapboxPoint())
      .zoom(11.0)
      .build()
    mapViewportState.easeTo(options)
    hasAppliedInitialLocation = true
    acceptsCameraCenterUpdates = true
    delay(LocationPickerCenterAnimationDuration)
    trackedCenterLocation = selectedLocation
  }

  // Keyed only on mapState, so the collector survives recompositions and reads the tracking state
  // fresh on each event.
  LaunchedEffect(mapState) {
    mapState.cameraChangedEvents
      .debounce(LocationPickerCameraSelectionDebounce)
      .collect { event ->
        if (!acceptsCameraCenterUpdates) return@collect

        val center = event.cameraState.center
        val location = SimpleLocation(
          center.latitude(),
          center.longitude(),
        )

        val trackedCenter = trackedCenterLocation
        if (trackedCenter == null) {
          latestOnSelectedLocationChanged(location)
          return@collect
        }

        // Example: tracked centre A, events A then B then A report selection A, then move B, then
        // move A, because the flag does not reset on returning.
        if (!hasMovedFromTrackedCenter && location != trackedCenter) {
          hasMovedFromTrackedCenter = true
        }

        if (hasMovedFromTrackedCenter) {
          latestOnCenterLocationMoved(location)
        } else {
          latestOnSelectedLocationChanged(location)
        }
      }
  }

  // Waits for only the first style-loaded event of each style; a new uri restarts the wait. With
  // no uri nothing is shown and the callback never fires.
  LaunchedEffect(mapState, mapStyleUri) {
    if (mapStyleUri == null) return@LaunchedEffect
    mapState.styleLoadedEvents.first()
    isMapStyleLoaded = true
    latestOnMapStyleLoaded()
  }

  // Without a style uri nothing is drawn in this slot.
  if (mapStyleUri != null) {
    Box(modifier = modifier) {
      MapboxMap(
        modifier = Modifier.fillMaxSize(),
        compass = {},
        scaleBar = {},
        mapViewportState = mapViewportState,
        mapState = mapState,
        style = { MapStyle(style = mapStyleUri.uri) },
        content = {
          destinationLocation?.let { CircleAnnotation(point = it.toMapboxPoint()) }
          startLocation?.let { CircleAnnotation(point = it.toMapboxPoint()) }
        },
      )
      // Covers the map until its style has loaded.
      AnimatedVisibility(
        visible = !isMapStyleLoaded,
        enter = fadeIn(tween(durationMillis = 300)),
        exit = fadeOut(tween(durationMillis = 300)),
      ) {
        Box(
          Modifier
            .fillMaxSize()
            .background(LocalBikeAppColors.current.container),
        )
      }
    }
  }
}

/**
 * Card with the map area on top and the continue button below. With a search state, the search bar
 * floats over the map; while the search is expanded the map is hidden and the continue button is
 * removed. mapContent must call its onMapLoaded argument for the label and action button to
 * appear.
 */
@Composable
internal fun ColumnScope.IntroLocationPickerSheet(
  markerLabel: String,
  isMapActionEnabled: Boolean,
  isContinueEnabled: Boolean,
  isMapActionVisible: Boolean,
  destinationSearchState: IntroDestinationSearchState?,
  onMapAction: () -> Unit,
  onContinue: () -> Unit,
  onQueryChanged: (String) -> Unit,
  onSearchResultSelected: (SimpleLocation) -> Unit,
  modifier: Modifier = Modifier,
  continueLabelRes: Int = R.string.continue_label,
  markerColor: Color = LocalBikeAppColors.current.primary,
  isSearchInitiallyExpanded: Boolean = false,
  mapContent: @Composable BoxScope.(onMapLoaded: () -> Unit) -> Unit,
) {
  val sheetShape = LocalBikeAppShapes.current.medium
  // Keyed on the label, so a new label hides the overlays again until mapContent reports loaded
  // once more.
  var isMapLoaded by remember(markerLabel) { mutableStateOf(false) }
  // Both flags start true only when asked to start expanded and a query is already present;
  // without keys they are computed once and not updated from later parameter changes.
  var areResultsVisible by remember {
    mutableStateOf(
      isSearchInitiallyExpanded && !destinationSearchState?.query.isNullOrBlank(),
    )
  }
  var isSearchExpanded by remember {
    mutableStateOf(
      isSearchInitiallyExpanded && !destinationSearchState?.query.isNullOrBlank(),
    )
  }

  SurfaceCard(
    modifier.fillMaxWidth(),
    sheetShape,
    LocalBikeAppColors.current.container,
    2.dp,
  ) {
    BoxWithConstraints(
      modifier = Modifier.fillMaxWidth(),
      contentAlignment = Alignment.Center,
    ) {
      val windowHeight = LocalWindowInfo.current.containerDpSize.height
      // Twice the width, capped at 60% of the window: a 360 dp wide sheet in an 800 dp window gets
      // min(720, 480) = 480 dp.
      val mapMaxHeight = (maxWidth * 2f).coerceAtMost(windowHeight * 0.6f)
      // While searching, the map stays composed but is hidden behind the search results.
      val isSearching = destinationSearchState != null && isSearchExpanded
      // The map and the search bar share one Box. Not searching, the Box is fixed at mapMaxHeight;
      // searching, it wraps the search content between 60 dp and mapMaxHeight, and matchParentSize
      // keeps the invisible map from driving that size.
      if (destinationSearchState != null) {
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp, max = mapMaxHeight)
            .then(
              if (isSearching) {
                Modifier
              } else {
                Modifier.height(mapMaxHeight)
              },
            ),
        ) {
          LocationPickerMapContent(
            markerLabel = markerLabel,
            markerColor = markerColor,
            isMapActionVisible = isMapActionVisible,
            isMapActionEnabled = isMapActionEnabled,
            isMapLoaded = isMapLoaded,
            onMapAction = onMapAction,
            onMapLoaded = { isMapLoaded = true },
            mapContent = mapContent,
            modifier = (if (isSearching) Modifier.matchParentSize() else Modifier.fillMaxSize())
              .alpha(if (isSearching) 0f else 1f)
              .testTag("LocationPickerMap"),
          )
          // Gaining focus expands the search but shows results only for a non-blank query. The
          // results cap is 55% of the map height, at least 96 dp: 480 dp gives 264 dp, 100 dp
          // gives 96 dp.
          DestinationSearchContent(
            state = destinationSearchState,
            areResultsVisible = areResultsVisible,
            onResultsVisibleChanged = { areResultsVisible = it },
            onFocusChanged = { isFocused ->
              if (isFocused) {
                isSearchExpanded = true
                areResultsVisible = destinationSearchState.query.isNotBlank()
              }
            },
            onSearchClosed = {
              isSearchExpanded = false
              areResultsVisible = false
            },
            onSearchOpened = { isSearchExpanded = true },
            onQueryChanged = onQueryChanged,
            onResultSelected = onSearchResultSelected,
            maxResultsHeight = (mapMaxHeight * 0.55f).coerceAtLeast(96.dp),
            modifier = Modifier
              .align(Alignment.TopCenter)
              .fillMaxWidth()
              .padding(12.dp),
          )
        }
      } else {
        // Without search the map area takes its height from mapContent, between 60 dp and
        // mapMaxHeight.
        LocationPickerMapContent(
          markerLabel = markerLabel,
          markerColor = markerColor,
          isMapActionVisible = isMapActionVisible,
          isMapActionEnabled = isMapActionEnabled,
          isMapLoaded = isMapLoaded,
          onMapAction = onMapAction,
          onMapLoaded = { isMapLoaded = true },
          mapContent = mapContent,
          modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp, max = mapMaxHeight)
            .testTag("LocationPickerMap"),
        )
      }
    }
    // Hidden while the search is expanded, so a result pick or close brings it back.
    if (destinationSearchState == null || !isSearchExpanded) {
      Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
        FirstRidePlannerTextButton(
          onContinue,
          stringResource(continueLabelRes),
          enabled = isContinueEnabled,
        )
      }
    }
  }
}

/**
 * Draws mapContent with the load callback, then overlays the label and the action button, both
 * only after the map has loaded; the button also needs isMapActionVisible.
 */
@Composable
private fun LocationPickerMapContent(
  markerLabel: String,
  markerColor: Color,
  isMapActionVisible: Boolean,
  isMapActionEnabled: Boolean,
  isMapLoaded: Boolean,
  onMapAction: () -> Unit,
  onMapLoaded: () -> Unit,
  mapContent: @Composable BoxScope.(onMapLoaded: () -> Unit) -> Unit,
  modifier: Modifier,
) {
  Box(modifier = modifier) {
    mapContent(onMapLoaded)
    LocationPickerMapOverlayVisibility(
      visible = isMapLoaded,
      modifier = Modifier
        .align(Alignment.Center)
        .offset(y = (-22).dp),
    ) {
      Text(text = markerLabel, color = markerColor)
    }
    LocationPickerMapOverlayVisibility(
      visible = isMapLoaded && isMapActionVisible,
      modifier = Modifier.align(Alignment.BottomCenter),
    ) {
      LocationPickerMapActionButton(
        enabled = isMapActionEnabled,
        onClick = onMapAction,
      )
    }
  }
}

/**
 * Shared 300 ms fade in and out for map overlays.
 */
@Composable
private fun LocationPickerMapOverlayVisibility(
  visible: Boolean,
  modifier: Modifier,
  content: @Composable () -> Unit,
) {
  AnimatedVisibility(
    visible = visible,
    modifier = modifier,
    enter = fadeIn(tween(durationMillis = 300)),
    exit = fadeOut(tween(durationMillis = 300)),
  ) {
    content()
  }
}

/** One row per search result; a click hands the result's location to [onResultClick]. */
@Composable
private fun DestinationSearchResults(
  results: ImmutableList<IntroDestinationSearchResult>,
  onResultClick: (SimpleLocation) -> Unit,
) {
  Column(Modifier.fillMaxWidth()) {
    // Every result is composed at once in a plain Column; scrolling comes from the enclosing card.
    results.forEach { result ->
      Column(
        Modifier
          .fillMaxWidth()
          .clickable { onResultClick(result.location) }
          .padding(horizontal = 16.dp, vertical = 12.dp),
      ) {
        // Either text may be missing; a row shows the ones there are.
        result.primaryText?.let { Text(text = it, style = MaterialTheme.typography.bodyLarge) }
        result.secondaryText?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
      }
    }
  }
}

/** The map's "use current location" button; while it is disabled the location is being found. */
@Composable
private fun LocationPickerMapActionButton(
  enabled: Boolean,
  onClick: () -> Unit,
) {
  Button(onClick = onClick, enabled = enabled, modifier = Modifier.padding(16.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Icon(painterResource(R.drawable.location_black_24dp), contentDescription = null)
      Spacer(Modifier.width(8.dp))
      // Label and enabled state come from the same flag, so they always switch together.
      Text(
        stringResource(
          if (enabled) R.string.intro_first_ride_location_use_current
          else R.string.intro_first_ride_location_locating,
        ),
      )
    }
  }
}
