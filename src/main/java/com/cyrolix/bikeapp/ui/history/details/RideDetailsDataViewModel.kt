/*
 * Backs the detail screen of one recorded ride, whose header id is written into headerId. That id
 * drives recordFlow, which loads the ride from RecordRepository and feeds recordView, the fun-fact
 * popup and the survey. The one-shot actions (export, replay, delete, ride-again plan, mocking)
 * each wait for the first recordFlow value that is not Loading. They therefore suspend until
 * headerId is non-null and the repository has answered. The heatmap and air-pollution flows come
 * straight from their use cases and do not depend on the ride.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.utils.PolylineUtils
import com.cyrolix.bikeapp.api.backend.survey.PostTripSurveyContext
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.local.TrackFunFactPreferences
import com.cyrolix.bikeapp.data.remote.SurveyApi
import com.cyrolix.bikeapp.data.remote.getPostTripSurvey
import com.cyrolix.bikeapp.dbtasks.GPXExporter
import com.cyrolix.bikeapp.dbtasks.RecordRepository
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.location.toMapboxPoint
import com.cyrolix.bikeapp.location.toRouteTarget
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.base.TimedLocation
import timber.log.Timber

/**
 * The three heatmap use cases are constructor parameters, not fields, so they are used only while
 * the view model is built.
 */
class RideDetailsDataViewModel(
    private val recordRepository: RecordRepository,
    val recordsStatsRepository: RecordsStatsRepository,
    val funFactPreferences: TrackFunFactPreferences,
    private val uiDataStore: UiDataStore,
    private val gpxExporter: GPXExporter,
    private val rideServices: RideServices,
    private val surveyApi: SurveyApi,
    getGlobalHeatmap: GetGlobalHeatmapUseCase,
    getPersonalHeatmap: GetPersonalHeatmapUseCase,
    getAirPollutionHeatmap: GetAirPollutionHourUseCase,
    application: Application
) : AndroidViewModel(application) {

    // Export

    var hasExportableLocations: Boolean = false

    /** A send intent of the ride as a GPX file (GPXExporter, through the file provider). */
    suspend fun createGpxShareIntent(): Intent {
        // exportRideGpx yields an error resource with no data when there is no record, and that
        // case becomes an IOException here, so callers must catch it.
        val uri = exportRideGpx().data ?: throw IOException("no record")
        return Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setType("application/gpx+xml")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** The ride as a GPX file (GPXExporter's file-provider uri); an error while the ride has no record. */
    suspend fun exportRideGpx(): Resource<Uri> {
        // Skipping Loading makes first() return the first settled resource, and data is null for
        // an error or an empty result.
        val record = recordFlow.dropWhile { it is Loading }.first().data ?: return Resource.error()
        // The segments are copied into a new ArrayList before the exporter runs on the IO
        // dispatcher.
        return Success(withContext(Dispatchers.IO) { gpxExporter.exportUri(ArrayList<List<TimedLocation>>(record.record.segments)) })
    }

    /** The shown ride for a replay (header, original plan response and plan); null when it has no record. */
    suspend fun replayData(): FullRecord? = recordFlow.dropWhile { it is Loading }.first().data

    // View Type

    private val _viewType = MutableStateFlow(ViewType.DEFAULT)
    val viewType: StateFlow<ViewType> = _viewType.asStateFlow()

    /**
     * Each change emits a new RecordView through recordView, combined with the latest record.
     */
    fun setViewType(viewType: ViewType) {
        _viewType.value = viewType
    }

    // Record

    val headerId = MutableStateFlow<Long?>(null)

    /**
     * flatMapLatest cancels the previous repository query whenever headerId changes. A null id
     * produces no values, so waiting consumers keep waiting rather than failing.
     * distinctUntilChanged drops repeated equal resources.
     */
    private val recordFlow: Flow<Resource<FullRecord>> = headerId
        .flatMapLatest {
            if (it == null) {
                emptyFlow()
            } else {
                recordRepository.getRecordById(it)
            }
        }
        .distinctUntilChanged()

    /**
     * Nothing is emitted until both the record and the view type have a value. The upstream stays
     * active for 5 s after the last subscriber leaves, and replay = 1 hands the latest view to new
     * subscribers. A replay expiration of 0 clears that cached view as soon as sharing stops.
     */
    val recordView = combine(recordFlow, _viewType, ::RecordView)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000, 0), replay = 1)

    /**
     * Written only by the collector in init, and null means no popup.
     */
    val funFactPopup = MutableStateFlow<FunFactWrapper?>(null)

    init {
        // The shown ride's first fun fact pops up once per ride (RideDetailFragment marks the ride's remote id in
        // TrackFunFactPreferences when it opens the popup), while the "show fun facts" setting is on.
        viewModelScope.launch {
            // The preference is read only when the record or the UI settings emit, so marking a
            // ride as shown does not by itself clear the current value.
            combine(recordFlow, uiDataStore.getUiPreferencesFlow()) { record, display ->
                val ride = record.data
                val remoteId = ride?.remoteAuthTrackId
                // Example: with facts [null fact, "A"], the popup carries the second entry.
                val funFact = ride?.funFacts?.firstOrNull { it.fact != null }
                if (display.showFunFacts && remoteId != null && funFact != null &&
                    !funFactPreferences.preferences.getBoolean(remoteId, false)
                ) FunFactWrapper(remoteId, funFact) else null
            }.collect { funFactPopup.value = it }
        }
    }

    fun delete() {
        viewModelScope.launch {
            // Both the local header id and the remote track id are passed, and the remote id may
            // be null.
            val record = recordFlow.dropWhile { it is Loading }.first().data ?: return@launch
            recordRepository.deleteRecord(record.headerId, record.remoteAuthTrackId)
        }
    }

    /** Builds a plan that follows the recorded track, from its first to its last location. */
    suspend fun getRideAgainPlan(): Resource<PlanSpecification> = coroutineScope {
        val record = recordFlow.dropWhile { it is Loading }.first().data
            ?: return@coroutineScope Resource.error()
        try {
            val segments = record.record.segments
            // Origin is the first location of the first segment and destination the last location
            // of the last one. An empty segment at either end gives null.
            val origin = segments.firstOrNull()?.firstOrNull()?.toRouteTarget()
            val destination = segments.lastOrNull()?.lastOrNull()?.toRouteTarget()
            // Each segment is simplified on its own with tolerance 0.0003, in the units of the
            // latitude/longitude points, and the results are flattened into one waypoint list.
            val simplifiedPoints = segments.map { segment ->
                PolylineUtils.simplify(segment.map { it.toMapboxPoint() }, 0.0003, false)
            }.flatten()
            val waypoints = SegmentTarget(
                simplifiedPoints.map { point -> SimpleSerializableLocation(point.latitude(), point.longitude()) },
                null
            )
            // A missing origin or destination is reported as DATA_NOT_EXIST rather than as a build
            // failure.
            if (origin == null || destination == null) {
                return@coroutineScope Resource.error(code = Resource.ErrorCode.DATA_NOT_EXIST)
            }
            // The plan is built on the Default dispatcher, off the caller's thread.
            val plan = withContext(Dispatchers.Default) {
                PlanSpecification.Builder().apply {
                    this.origin = origin
                    this.waypoints.add(waypoints)
                    this.destination = destination
                }.build()
            }
            Success(plan)
        } catch (e: IOException) {
            Timber.w(e)
            Resource.error(e)
        }
    }

    fun startMocking() {
        viewModelScope.launch {
            val record = recordFlow.dropWhile { it is Loading }.first().data ?: return@launch
            // Mocking is started with the application context and the ride's local header id.
            rideServices.startMocking(getApplication(), record.headerId)
        }
    }

    // Report survey

    /** null: not asked yet; true: asked; false: the survey was shown. */
    val requestSurvey = MutableStateFlow<Boolean?>(null)

    /**
     * A read-only view of requestSurvey, whose writable flow stays public.
     */
    val surveyRequested = requestSurvey.asStateFlow()

    /**
     * Each new value of the request flow restarts collection of the record. While a survey is
     * requested, the post-trip survey is fetched for every record emission that carries data.
     */
    val survey = requestSurvey.flatMapLatest { requested ->
        if (requested != true) flowOf(null)
        else recordFlow.mapNotNull { it.data }.map { record ->
            (surveyApi.getPostTripSurvey(
                PostTripSurveyContext(record.distance.toInt(), record.duration.inWholeSeconds.toInt(), trackId = record.remoteAuthTrackId)
            ) as? ApiSuccess)?.data
        }
    }

    // Heatmap

    val globalHeatmap = getGlobalHeatmap()
    val personalHeatmap = getPersonalHeatmap()
    /**
     * The use case's property is exposed as is, while the other two use cases are invoked.
     */
    val airPollutionHour = getAirPollutionHeatmap.airPollutionHour
}
