/*
 * Turns a GPX file into the import screen's state and acts on the user's choice of what to do with
 * it. readGpx parses the file once and writes a single preview state of map GeoJSON plus bounds.
 * The route plan and upload buttons then start planRoute or uploadTrack. Both read the file again
 * by URI, first write a Loading state and finish with a Transition or Error state. The composable
 * content collects that one state flow, so every step of the flow reaches the sheet only through
 * mutableState.
 */
package com.cyrolix.bikeapp.ui.ingress

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.ClientErrorException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotation
import com.mapbox.maps.extension.compose.style.MapStyle
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.utils.findBoundsForLocations
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.gpx.GpxPlannerInput
import com.cyrolix.bikeapp.core.utils.popBackStackOrFinish
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRouteType
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartRoutingProfileId
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchStartSourceId
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.explore.actions.routeSearchStart
import com.cyrolix.bikeapp.ui.main.explore.actions.toErrorMessage
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.launch
import tech.bralafen.geo.geojson.DefaultFeature
import tech.bralafen.geo.geojson.FeatureCollection as BralafenFeatureCollection
import kotlinx.serialization.json.JsonPrimitive
import tech.bralafen.navigation.base.LatLonLocation
import timber.log.Timber

/**
 * GpxImportFragment's content: the view model (from the fragment's factory) reads the file at the
 * gpxFileUri argument once per URI, and the import sheet shows its state. A planned route opens in
 * the ride screen, an uploaded ride in its detail.
 */
fun gpxImportContent(fragment: GpxImportFragment): View = fragment.content {
    // The factory comes from the fragment, so the view model is built the way the fragment
    // provides rather than with the default no-argument factory.
    val viewModel: GpxImportViewModel = viewModel(factory = fragment.factory)
    val gpxFileUri = fragment.args.gpxFileUri
    // Keyed by the URI, so recompositions do not restart the read; only a different gpxFileUri
    // launches another readGpx.
    LaunchedEffect(gpxFileUri) {
        // Off the main thread, tied to the view model rather than to this composition.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.readGpx(gpxFileUri) }
    }
    FlavorTheme {
        // Both flows are collected only while the lifecycle is at least started, so state written
        // while the screen is hidden shows up on return.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Starts as null, so the sheet below stays absent until the first map style is emitted.
        val mapStyle by viewModel.mapStyle.mapStyle.collectAsStateWithLifecycle(null)
        // Remembered per fragment, so recompositions reuse the same callback object instead of
        // creating a new one each time.
        val openRoutePlan = remember(fragment) { `GpxImportFragment$$ExternalSyntheticLambda3`(fragment, 0) }
        val openTrack = remember(fragment) { `GpxImportFragment$$ExternalSyntheticLambda3`(fragment, 1) }
        Column(Modifier.fillMaxSize()) {
            // Without a style there is no map to draw, so the whole sheet, including its loading
            // and error states, waits for the style.
            mapStyle?.let { style ->
                GpxImportSheet(
                    onClose = fragment::popBackStackOrFinish,
                    state = state,
                    onOpenRoutePlan = { responseId -> openRoutePlan.invoke(responseId) },
                    onOpenTrack = { headerId -> headerId?.let { openTrack.invoke(it) } },
                    onTrackClick = { uri -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.planRoute(uri) } },
                    onSegmentClick = { uri -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.uploadTrack(uri) } },
                    mapStyleUri = style,
                )
            }
        }
    }
}

/**
 * The file read into the screen's state: a track (Full when any point has a time) or a route
 * (Full), with its GeoJSON preview and bounds; a file without either stays GpxReadError. One final
 * state is written.
 */
fun GpxImportViewModel.readGpx(uri: Uri) {
    // Starts as the read error, so a parse failure and an Ok result with neither track nor route
    // both end here without any extra branch.
    var state: GpxImportScreenState = GpxImportScreenState.Error.GpxReadError
    when (val gpxResult = GpxIntentParser(getApplication()).parseGpx(uri)) {
        is Ok<*> -> {
            val input = gpxResult.value as GpxPlannerInput
            val creator = input.creator ?: ""
            val track = input.track
            val route = input.route
            if (track != null) {
                // Bounds cover the points of every segment together; for example, segments of 3
                // and 2 points give bounds over all 5.
                val bounds = ArrayList<LatLonLocation>(track.segments.flatten()).findBoundsForLocations()
                // A single timestamped point anywhere is enough; a track whose 1000 points carry
                // just one time still counts as Full.
                val full = track.segments.any { segment -> segment.any { it.iso8601Time != null } }
                // The opened file's kind and its creator go to analytics, with an empty creator
                // when the file names none.
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "GpxImportFileOpen",
                        mapOf("content_id" to StringValue(if (full) "track" else "track_no_timestamp"), "creator" to StringValue(creator)),
                    ),
                )
                // A track takes precedence: when a file holds both, its route is ignored.
                state = if (full) GpxImportScreenState.Success.Track.Full(uri, trackGeoJson(track), bounds)
                else GpxImportScreenState.Success.Track.NoTimestamps(uri, trackGeoJson(track), bounds)
            } else if (route != null) {
                val points = route.points
                val bounds = ArrayList<LatLonLocation>(points).findBoundsForLocations()
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("GpxImportFileOpen", mapOf("content_id" to StringValue("route"), "creator" to StringValue(creator))),
                )
                // The line, then origin and destination markers (both on one point for a one-point route).
                val markers = buildList {
                    // For an empty route both lookups give null, so no marker is added and only
                    // the empty line remains.
                    points.firstOrNull()?.let { add(DefaultFeature(it.toPoint(), mapOf("gpx-preview-marker-icon" to JsonPrimitive("MARKER_ORIGIN")))) }
                    points.lastOrNull()?.let { add(DefaultFeature(it.toPoint(), mapOf("gpx-preview-marker-icon" to JsonPrimitive("MARKER_DESTINATION")))) }
                }
                // The line comes first in the collection, followed by zero to two marker points.
                val features = listOf(DefaultFeature(points.toLineString(), emptyMap())) + markers
                // Serialised with the view model's shared JSON settings, so Success can parse the
                // same string back with FeatureCollection.fromJson.
                val geoJson = geoJsonFactory.json.encodeToString(
                    BralafenFeatureCollection.serializer(DefaultFeature.serializer()),
                    BralafenFeatureCollection(features),
                )
                state = GpxImportScreenState.Success.Track.Full(uri, geoJson, bounds)
            }
        }
        is Err<*> -> {
            // Parse errors only go to analytics and the debug log; the user sees the generic read
            // error set above.
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("GpxImportFileError", emptyMap()))
            Timber.d(gpxResult.error.toString())
        }
    }
    // This is the only state write, so observers never see a half-built preview.
    mutableState.value = state
}

/**
 * Plans a route along the file's track or route: the screen waits on the planner, then opens the
 * plan (OpenRoutePlan) or shows the planner's error; a file that no longer reads closes the screen.
 */
suspend fun GpxImportViewModel.planRoute(uri: Uri) {
    AnswersUtils.logEvent(
        routeSearchStart(
            RouteSearchStartRouteType.Import,
            RouteSearchStartRoutingProfileId.Unknown,
            false,
            RouteSearchStartSourceId.GpxImport,
        ),
    )
    // Loading is shown before parsing because this method reads the file again instead of reusing
    // the result of readGpx.
    mutableState.value = GpxImportScreenState.Loading.RoutePlan
    val parsed = GpxIntentParser(getApplication()).parseGpx(uri)
    // Losing access to the file after the preview leaves nothing to plan, so the screen closes
    // without an error message.
    if (parsed !is Ok<*>) {
        mutableState.value = GpxImportScreenState.Transition.Close
        return
    }
    // The planner receives the whole parsed input, whether it holds a track or a route.
    when (val result = routePlanGpxImportUseCase(parsed.value as GpxPlannerInput)) {
        is Ok -> {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteSearchResponseReceive", mapOf("source_id" to StringValue("GpxImport"))))
            mutableState.value = GpxImportScreenState.Transition.OpenRoutePlan(result.value)
        }
        is Err -> {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("GpxImportRoutePlanError", emptyMap()))
            // The planner's error is mapped to a string resource and resolved to text now, so the
            // state carries ready-to-show text.
            mutableState.value = GpxImportScreenState.Error.RoutePlanError(getString(result.error.toErrorMessage()))
        }
    }
}

/** The read track: its preview map above a sheet with the route plan and track upload buttons. */
@Composable
internal fun ColumnScope.Success(
    screenState: GpxImportScreenState.Success.Track,
    onRoutePlanClick: (Uri) -> Unit,
    onTrackClick: (Uri) -> Unit,
    mapStyleUri: MapStyleUri,
) {
    // The lines of the preview GeoJSON
    val lines = remember(screenState.geojson) {
        // Only LineString geometries are kept; the origin and destination marker Points of a route
        // preview are dropped, so only lines are drawn. The parse runs again only when the GeoJSON
        // string changes.
        FeatureCollection.fromJson(screenState.geojson).features().orEmpty().mapNotNull { it.geometry() as? LineString }
    }
    MapboxMap(
        modifier = Modifier.fillMaxWidth().weight(1f),
        scaleBar = `ComposableSingletons$GpxImportFragmentKt`.scaleBar,
        logo = `ComposableSingletons$GpxImportFragmentKt`.logo,
        attribution = `ComposableSingletons$GpxImportFragmentKt`.attribution,
        style = { MapStyle(style = mapStyleUri.uri) },
    ) {
        // Keyed by the bounds, so the camera refits only when a new preview arrives, not on every
        // recomposition.
        MapEffect(screenState.bounds) { mapView ->
            mapView.mapboxMap.setCamera(mapView.mapboxMap.cameraForCoordinateBounds(screenState.bounds))
        }
        // Each line becomes its own polyline, so a track with two segments draws two separate
        // lines.
        lines.forEach { PolylineAnnotation(points = it.coordinates()) }
    }
    SurfaceColumn(
        Modifier.fillMaxWidth(),
        LocalBikeAppShapes.current.sheetTop,
        LocalBikeAppColors.current.cardSheet,
    ) {
        // Both buttons get the same screen state, and each passes that state's URI to its own
        // callback.
        Column(Modifier.padding(16.dp)) {
            with(GpxImportTrackButtons({ onRoutePlanClick(it.uri) }, screenState, Modifier.fillMaxWidth(), 0)) { Content() }
            with(GpxImportTrackButtons({ onTrackClick(it.uri) }, screenState, Modifier.fillMaxWidth(), 1)) { Content() }
        }
    }
}

/**
 * Uploads the file's track as a ride and opens it (OpenTrack with the ride's local header id); a
 * failed upload shows its error (no network, already uploaded, or a generic one).
 */
suspend fun GpxImportViewModel.uploadTrack(uri: Uri) {
    mutableState.value = GpxImportScreenState.Loading.Track
    // A null stream gives null bytes; use closes the stream even when the read fails, and the
    // whole file is read into memory.
    val bytes = getApplication<Application>().contentResolver.openInputStream(uri)?.use { it.readBytes() }
    if (bytes == null) {
        mutableState.value = GpxImportScreenState.Error.GpxReadError
        return
    }
    // The multipart field is named file; when the URI has no path, the file name falls back to
    // track.gpx.
    val file = MultipartBody.Part.createFormData("file", uri.lastPathSegment ?: "track.gpx", bytes.toRequestBody("application/gpx+xml".toMediaType()))
    mutableState.value = when (val result = trackGpxImportUseCase(file)) {
        is ApiSuccess -> GpxImportScreenState.Transition.OpenTrack(result.data)
        is ApiFailure -> when {
            // The checks run in order, so a failure flagged NO_NETWORK shows NoNetwork even when
            // its error is a 409 ClientErrorException.
            result.errorCode == Resource.ErrorCode.NO_NETWORK -> GpxImportScreenState.Error.TrackUploadError.NoNetwork
            (result.error as? ClientErrorException)?.statusCode == 409 -> GpxImportScreenState.Error.TrackUploadError.AlreadyUploaded
            else -> GpxImportScreenState.Error.TrackUploadError.Generic
        }
    }
}
