/*
 * Builds the map content of the navigation screen inside a Mapbox compose scope. It collects the
 * fragment's view-model flows as lifecycle-aware states, then hands each value to a map effect or
 * launched effect keyed on that value, so the effect's work restarts when the value changes. A
 * single remembered mutable state holds the navigation adapter; it starts as null, and the style,
 * zoom and pitch effects key on it as well. After the effects it draws shared-location markers,
 * off-screen user markers and an optional polygon overlay, each inside its own replace group.
 * Every effect lambda is cached in the composer's remember slots and rebuilt only when its inputs
 * change.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.room.util.StringUtil
import coil.util._Collections
import coil.util._Lifecycles
import coil3.util.ContextsKt
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.annotation.generated.PolygonAnnotationState
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.repository.UserLocation
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.ingress.`GpxImportFragmentKt$MapComposable$2$1$1`
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideComponentsKt
import io.ktor.client.plugins.`HttpPlainTextKt$HttpPlainText$2$1`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import splitties.init.AppCtxKt
import tech.bralafen.navigation.base.navigation.CameraEvent
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationAdapter
import tech.bralafen.tracking.TrackingHistory

/**
 * Used as the content lambda of a Mapbox map, called with the map scope, the composer and change
 * flags. The constructor keeps the fragment, the viewport and several mutable states that the
 * effects below both read and receive, so this content and its effects share the same state
 * objects.
 */
class NavigationMapContent(
  private val fragment: NavigationFragment,
  private val viewportState: MapViewportState,
  private val zoomState: MutableState<Int>,
  private val zoomValue: Int,
  private val pitchValue: Int,
  private val mapState: MapState,
  private val pitchState: MutableState<Int>,
  private val bearingState: MutableState<Int>,
  private val markersState: MutableState<List<OffScreenUserLocation>?>,
  private val polygonsState: MutableState<List<*>?>,
) : Function3<MapboxMapScope, Composer, Int, Unit> {

  /**
   * Remember slots are read in a fixed order, so the sequence of rememberedValue and
   * updateRememberedValue calls must not be reordered or made conditional outside the replace
   * groups. Otherwise cached values would be handed to the wrong step.
   */
  override fun invoke(scope: MapboxMapScope, rawComposer: Composer, flags: Int) {
    val composer = rawComposer as GapComposer
    // If the composer reports that this group need not execute, control goes straight to
    // skipToGroupEnd at the bottom and none of this body runs.
    if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
      // Flows collected with a null initial value stay null until their first emission, which is
      // why every reader below casts to a nullable type.
      val mapLayerDataState =
        _Lifecycles.collectAsStateWithLifecycle(
          fragment.mapLayerViewModel.mapLayerDataUpdates,
          null,
          composer,
          48,
        )
      val mapLayerDataState2 =
        _Lifecycles.collectAsStateWithLifecycle(fragment.mapLayerViewModel.airPollution, null, composer, 48)
      // The combined heatmap flow is built once and cached, with Composer.Empty marking an empty
      // slot. Rebuilding it on each recomposition would give collectAsStateWithLifecycle a new
      // flow and restart collection every time.
      var heatmaps = composer.rememberedValue()
      val policy = Composer.Empty
      if (heatmaps === policy) {
        val globalHeatmap = fragment.mapLayerViewModel.globalHeatmap
        val personalHeatmap = fragment.mapLayerViewModel.personalHeatmap
        val combined =
          `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(
            globalHeatmap,
            personalHeatmap,
            `NavigationFragment$onViewCreated$1$1$3$heatmaps$2$1`.INSTANCE,
            0.toByte(),
          )
        composer.updateRememberedValue(combined)
        heatmaps = combined
      }
      // Until the combined flow emits, the heatmap value is the pair (false, null).
      val heatmapState =
        _Lifecycles.collectAsStateWithLifecycle(heatmaps as Flow<*>, Pair(false, null), composer, 0)
      // The style flow is read from the fragment once and cached the same way, so later
      // recompositions keep collecting the same flow.
      var mapStyle = composer.rememberedValue()
      if (mapStyle === policy) {
        mapStyle = fragment.getMapStyle.mapStyle
        composer.updateRememberedValue(mapStyle)
      }
      val mapStyleUriState = _Lifecycles.collectAsStateWithLifecycle(mapStyle as Flow<*>, null, composer, 48)
      val navigationViewModel = fragment.navigationViewModel
      val zoomState2 = _Lifecycles.collectAsStateWithLifecycle(fragment.navigationViewModel.zoom, composer)
      val pitchState2 = _Lifecycles.collectAsStateWithLifecycle(fragment.navigationViewModel.isPitch, composer)
      val markerState =
        _Lifecycles.collectAsStateWithLifecycle(fragment.navigationViewModel.marker, null, composer, 48)
      val cameraState =
        _Lifecycles.collectAsStateWithLifecycle(fragment.navigationViewModel.camera, null, composer, 48)
      val coloringMode =
        _Lifecycles.collectAsStateWithLifecycle(fragment.navigationViewModel.coloringMode, composer)
      val isNavigating =
        _Lifecycles.collectAsStateWithLifecycle(fragment.navigationViewModel.isNavigating, composer)
      val navigationData =
        _Lifecycles.collectAsStateWithLifecycle(fragment.navigationViewModel.navigationData, null, composer, 48)
      val historyState =
        _Lifecycles.collectAsStateWithLifecycle(fragment.navigationViewModel.history, null, composer, 48)
      // Starts as a success holding an empty list, so before the first emission the sharing branch
      // below runs and draws no markers.
      val locationSharingValue =
        _Lifecycles.collectAsStateWithLifecycle(
            navigationViewModel.locationSharing,
            ApiSuccess(emptyList<UserLocation>()),
            composer,
            0,
          )
          .value as ApiResult<*>
      // Bearing falls back to 0.0 while the viewport has no camera state, and every marker drawn
      // below uses it.
      val bearing = viewportState.cameraState?.bearing ?: 0.0
      // Holds the navigation adapter across recompositions. It starts as null, and because its
      // value is read below, this content recomposes whenever the state is reassigned.
      var adapterStateObject = composer.rememberedValue()
      if (adapterStateObject === policy) {
        adapterStateObject = Updater.`mutableStateOf$default`(null)
        composer.updateRememberedValue(adapterStateObject)
      }
      val bralafenNavigationAdapterState = adapterStateObject as MutableState<BralafenNavigationAdapter?>

      // Theme logic
      ContextsKt.MapThemeStatusBarEffect(mapStyleUriState.value as MapStyleUri?, composer, 0)

      // This setup effect is keyed on Unit, so it is launched once when the content enters
      // composition; its lambda is created once and never rebuilt.
      var setupEffect = composer.rememberedValue()
      if (setupEffect === policy) {
        setupEffect = `GpxImportFragmentKt$MapComposable$2$1$1`(3, null, 2.toByte())
        composer.updateRememberedValue(setupEffect)
      }
      StringUtil.MapEffect(Unit, setupEffect as Function3<*, *, *, *>, composer, 6)

      // Map data updates
      val mapLayerDataValue = mapLayerDataState.value as MapLayerData?
      val mapLayerDataChanged = composer.changed(mapLayerDataState)
      // composer.changed compares the State object, not its value, so the lambda is rebuilt only
      // when a different State instance arrives. Changes in the value instead reach the effect
      // through the key passed to MapEffect.
      var mapLayerDataEffect = composer.rememberedValue()
      if (mapLayerDataChanged || mapLayerDataEffect === policy) {
        mapLayerDataEffect = `NavigationFragment$onViewCreated$1$1$3$2$1`(mapLayerDataState, null, 0.toByte())
        composer.updateRememberedValue(mapLayerDataEffect)
      }
      StringUtil.MapEffect(mapLayerDataValue, mapLayerDataEffect as Function3<*, *, *, *>, composer, 8)
      // Same pattern for the second layer flow. The three map-data effects share one lambda class
      // and differ only by the trailing selector byte.
      val mapLayerDataValue2 = mapLayerDataState2.value as HourInDay?
      val mapLayerDataChanged2 = composer.changed(mapLayerDataState2)
      var mapLayerDataEffect2 = composer.rememberedValue()
      if (mapLayerDataChanged2 || mapLayerDataEffect2 === policy) {
        mapLayerDataEffect2 = `NavigationFragment$onViewCreated$1$1$3$2$1`(mapLayerDataState2, null, 1.toByte())
        composer.updateRememberedValue(mapLayerDataEffect2)
      }
      StringUtil.MapEffect(mapLayerDataValue2, mapLayerDataEffect2 as Function3<*, *, *, *>, composer, 0)
      // The heatmap pair is the key here, and pairs with equal parts count as unchanged; for
      // example, two emissions of (true, x) with the same x launch the effect once.
      val heatmapValue = heatmapState.value as Pair<*, *>
      val heatmapChanged = composer.changed(heatmapState)
      var heatmapEffect = composer.rememberedValue()
      if (heatmapChanged || heatmapEffect === policy) {
        heatmapEffect = `NavigationFragment$onViewCreated$1$1$3$2$1`(heatmapState, null, 2.toByte())
        composer.updateRememberedValue(heatmapEffect)
      }
      StringUtil.MapEffect(heatmapValue, heatmapEffect as Function3<*, *, *, *>, composer, 0)

      // Navigation adapter initialization
      val fragmentChanged = composer.changedInstance(fragment)
      // changedInstance compares the fragment by identity, so a new fragment instance rebuilds the
      // setup lambda that receives the adapter state holder.
      var adapterEffect = composer.rememberedValue()
      if (fragmentChanged || adapterEffect === policy) {
        adapterEffect = `HttpPlainTextKt$HttpPlainText$2$1`(fragment, bralafenNavigationAdapterState, null, 2.toByte())
        composer.updateRememberedValue(adapterEffect)
      }
      // Keyed on Unit, so this effect is launched once per entry into composition.
      StringUtil.MapEffect(Unit, adapterEffect as Function3<*, *, *, *>, composer, 6)

      // Navigation adapter updates
      val adapterValue = bralafenNavigationAdapterState.value
      // Keying on both the adapter and the style restarts the effect when either changes. A style
      // that arrives while the adapter is still null therefore runs again, with the same style,
      // once the adapter is assigned.
      val mapStyleUriValue2 = mapStyleUriState.value as MapStyleUri?
      val mapStyleChanged = composer.changed(mapStyleUriState)
      var mapStyleEffect = composer.rememberedValue()
      if (mapStyleChanged || mapStyleEffect === policy) {
        mapStyleEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(
            mapStyleUriState,
            bralafenNavigationAdapterState,
            null,
            0.toByte(),
          )
        composer.updateRememberedValue(mapStyleEffect)
      }
      Updater.LaunchedEffect(adapterValue, mapStyleUriValue2, mapStyleEffect as Function2<*, *, *>, composer)
      val adapterValue2 = bralafenNavigationAdapterState.value
      // The zoom value is widened to Double to serve as the effect key. Like the style effect, the
      // zoom and pitch effects also key on the adapter, so they run again when it appears.
      val zoom: Double = (zoomState2.value as Number).toDouble()
      val zoomChanged = composer.changed(zoomState2)
      var zoomEffect = composer.rememberedValue()
      if (zoomChanged || zoomEffect === policy) {
        zoomEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(bralafenNavigationAdapterState, zoomState2, null, 6.toByte())
        composer.updateRememberedValue(zoomEffect)
      }
      Updater.LaunchedEffect(adapterValue2, zoom, zoomEffect as Function2<*, *, *>, composer)
      val adapterValue3 = bralafenNavigationAdapterState.value
      val pitch = pitchState2.value as Boolean
      val pitchChanged = composer.changed(pitchState2)
      var pitchEffect = composer.rememberedValue()
      if (pitchChanged || pitchEffect === policy) {
        pitchEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(bralafenNavigationAdapterState, pitchState2, null, 7.toByte())
        composer.updateRememberedValue(pitchEffect)
      }
      Updater.LaunchedEffect(adapterValue3, pitch, pitchEffect as Function2<*, *, *>, composer)
      // The marker, camera, coloring, navigating, navigation-data and history effects key only on
      // their event value. Each restarts when that value changes, but not when the adapter state
      // is assigned.
      val markerValue = markerState.value as MarkerEvent?
      val markerChanged = composer.changed(markerState)
      var markerEffect = composer.rememberedValue()
      if (markerChanged || markerEffect === policy) {
        markerEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(markerState, bralafenNavigationAdapterState, null, 8.toByte())
        composer.updateRememberedValue(markerEffect)
      }
      Updater.LaunchedEffect(composer, markerValue, markerEffect as Function2<*, *, *>)
      val cameraValue = cameraState.value as CameraEvent?
      val cameraChanged = composer.changed(cameraState)
      var cameraEffect = composer.rememberedValue()
      if (cameraChanged || cameraEffect === policy) {
        cameraEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(cameraState, bralafenNavigationAdapterState, null, 1.toByte())
        composer.updateRememberedValue(cameraEffect)
      }
      Updater.LaunchedEffect(composer, cameraValue, cameraEffect as Function2<*, *, *>)
      val coloringModeValue = coloringMode.value as ColoringMode?
      val coloringModeChanged = composer.changed(coloringMode)
      var coloringModeEffect = composer.rememberedValue()
      if (coloringModeChanged || coloringModeEffect === policy) {
        coloringModeEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(bralafenNavigationAdapterState, coloringMode, null, 2.toByte())
        composer.updateRememberedValue(coloringModeEffect)
      }
      Updater.LaunchedEffect(composer, coloringModeValue, coloringModeEffect as Function2<*, *, *>)
      // isNavigating is cast to a non-null Boolean, so a null collected value would throw here.
      val isNavigatingValue = isNavigating.value as Boolean
      val isNavigatingChanged = composer.changed(isNavigating)
      var isNavigatingEffect = composer.rememberedValue()
      if (isNavigatingChanged || isNavigatingEffect === policy) {
        isNavigatingEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(bralafenNavigationAdapterState, isNavigating, null, 3.toByte())
        composer.updateRememberedValue(isNavigatingEffect)
      }
      Updater.LaunchedEffect(composer, isNavigatingValue, isNavigatingEffect as Function2<*, *, *>)
      val navDataValue = navigationData.value as FeatureCollectionData?
      val navDataChanged = composer.changed(navigationData)
      var navDataEffect = composer.rememberedValue()
      if (navDataChanged || navDataEffect === policy) {
        navDataEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(bralafenNavigationAdapterState, navigationData, null, 4.toByte())
        composer.updateRememberedValue(navDataEffect)
      }
      Updater.LaunchedEffect(composer, navDataValue, navDataEffect as Function2<*, *, *>)
      val historyState2 = historyState.value as TrackingHistory?
      val historyChanged = composer.changed(historyState)
      var historyEffect = composer.rememberedValue()
      if (historyChanged || historyEffect === policy) {
        historyEffect =
          `NavigationFragment$onViewCreated$1$1$3$6$1`(historyState, bralafenNavigationAdapterState, null, 5.toByte())
        composer.updateRememberedValue(historyEffect)
      }
      Updater.LaunchedEffect(composer, historyState2, historyEffect as Function2<*, *, *>)
      // The zoom key is the integer held in zoomState, not the zoom flow above; the lambda also
      // captures zoomValue, the fragment and the adapter state holder.
      val zoomKey: Int = (zoomState.value as Number).toInt()
      val zoomKeyChanged =
        composer.changed(zoomState) or composer.changed(zoomValue) or composer.changedInstance(fragment)
      // The non-short-circuit or makes every changed call run. Each call reads and records its own
      // slot, so skipping one would shift all later slots.
      var zoomKeyEffect = composer.rememberedValue()
      if (zoomKeyChanged || zoomKeyEffect === policy) {
        val effect =
          `NavigationFragment$onViewCreated$1$1$3$15$1`(
            zoomValue,
            fragment,
            zoomState,
            bralafenNavigationAdapterState,
            null,
          )
        composer.updateRememberedValue(effect)
        zoomKeyEffect = effect
      }
      Updater.LaunchedEffect(composer, zoomKey, zoomKeyEffect as Function2<*, *, *>)

      // Location markers for sharing
      if (locationSharingValue is ApiSuccess<*>) {
        // Each branch of the if opens and closes its own replace group, even when empty, so the
        // composer can tell the branches apart and the group structure stays balanced.
        composer.startReplaceGroup(1872700777)
        val locations = locationSharingValue.data as Iterable<UserLocation>
        // The current user's entry, or null if the list has none, is passed to every other user's
        // marker.
        val currentUskLocation = locations.find { it.isCurrentUser }
        // The current user gets no marker, but its branch still opens an empty group so each loop
        // pass has a group of its own.
        for (location in locations) {
          if (!location.isCurrentUser) {
            composer.startReplaceGroup(-808078194)
            // Selector 0 makes UserMarkerContent draw a shared-location marker. The content lambda
            // is wrapped by rememberComposableLambda with a fixed key.
            val markerContent = UserMarkerContent(location, bearing, fragment, currentUskLocation, 0.toByte())
            GroupRideComponentsKt.RefreshContainer_bz6L7rs(
              0L,
              null,
              Expect_jvmKt.rememberComposableLambda(1265366454, composer, markerContent),
              composer,
              384,
            )
            composer.end(false)
          } else {
            composer.startReplaceGroup(-806998991)
            composer.end(false)
          }
        }
        composer.end(false)
      } else {
        composer.startReplaceGroup(1874036567)
        composer.end(false)
      }

      // The key array holds zoom, pitch and bearing as integers, plus the two fixed constructor
      // values. For example, zoom 15, pitch 0 and bearing 90 with pitchValue 45 and zoomValue 16
      // give [15, 0, 90, 45, 16].
      val keyState = arrayOfNulls<Any>(5)
      keyState[0] = (zoomState.value as Number).toInt()
      keyState[1] = (pitchState.value as Number).toInt()
      keyState[2] = (bearingState.value as Number).toInt()
      keyState[3] = pitchValue
      keyState[4] = zoomValue
      // The lambda is rebuilt when the map state, the fragment, the pitch or zoom state, the two
      // fixed values or the bearing state change. It is also handed markersState, the state read
      // by the off-screen block below.
      val keysChanged =
        composer.changed(mapState) or
          composer.changedInstance(fragment) or
          composer.changed(pitchState) or
          composer.changed(pitchValue) or
          composer.changed(zoomState) or
          composer.changed(zoomValue) or
          composer.changed(bearingState)
      var keysEffect = composer.rememberedValue()
      if (keysChanged || keysEffect === policy) {
        val effect =
          `NavigationFragment$onViewCreated$1$1$3$17$1`(
            mapState,
            fragment,
            pitchValue,
            zoomValue,
            pitchState,
            zoomState,
            bearingState,
            markersState,
            null,
          )
        composer.updateRememberedValue(effect)
        keysEffect = effect
      }
      StringUtil.MapEffect(keyState, keysEffect as Function3<*, *, *, *>, composer, 0)

      // Markers of users outside of the visible map area
      val offScreenMarkers = markersState.value
      // A null list draws nothing and opens one empty group. An empty list opens both groups and
      // draws nothing inside them.
      if (offScreenMarkers == null) {
        composer.startReplaceGroup(1875488141)
        composer.end(false)
      } else {
        composer.startReplaceGroup(1875488142)
        composer.startReplaceGroup(-1463519725)
        for (marker in offScreenMarkers) {
          // Selector 1 draws an off-screen marker and passes the viewport state in place of a
          // current-user location.
          val markerContent = UserMarkerContent(marker, bearing, fragment, viewportState, 1.toByte())
          GroupRideComponentsKt.RefreshContainer_bz6L7rs(
            0L,
            null,
            Expect_jvmKt.rememberComposableLambda(-227835894, composer, markerContent),
            composer,
            384,
          )
        }
        composer.end(false)
        composer.end(false)
      }

      // Polygons
      val polygons = polygonsState.value
      // With no polygons the function returns right after closing the empty group. The polygon
      // block is the last output, so nothing else is skipped.
      if (polygons == null) {
        composer.startReplaceGroup(1876738185)
        composer.end(false)
        return
      }
      composer.startReplaceGroup(1876738186)
      val polygonPoints = AppCtxKt.listOf(polygons)
      composer.startReplaceableGroup(-841658165)
      composer.startReplaceableGroup(-492369756)
      // The annotation state is created once and kept. The fill color and opacity below are
      // reassigned on each pass, always to red at 0.2.
      var polygonStateObject = composer.rememberedValue()
      if (polygonStateObject === policy) {
        polygonStateObject = PolygonAnnotationState()
        composer.updateRememberedValue(polygonStateObject)
      }
      composer.end(false)
      val state = polygonStateObject as PolygonAnnotationState
      state.fillColor = Color.Red
      state.fillOpacity = 0.2
      _Collections.PolygonAnnotation(polygonPoints, state, composer, 8)
      // These two ends close the replaceable group opened before the remember block and then the
      // polygon branch group; the end above closed the remember group itself.
      composer.end(false)
      composer.end(false)
      return
    }
    // Reached only when the group is skipped, in which case the composer keeps the previous
    // output.
    composer.skipToGroupEnd()
  }
}
