/*
 * Feeds the map screen's optional overlays and its map survey as flows built from repositories,
 * user preferences and remote APIs. The layer list is loaded once and shared, and two consumers
 * read it. The first starts one coroutine per layer that streams the layer's data only while
 * neither the layer nor its group is hidden. The second is the survey stream, which also needs the
 * map style and heatmap visibility. Bike sharing is fetched separately from the camera input that
 * callers push into bikeSharingInput. The survey stays silent until requestSurvey() has waited its
 * delay and set the request flag.
 */
package com.cyrolix.bikeapp.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.api.RoutingApi
import com.cyrolix.bikeapp.api.backend.survey.MapStyleWire
import com.cyrolix.bikeapp.api.backend.survey.MapSurveyContext
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.getOrNull
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.remote.SurveyApi
import com.cyrolix.bikeapp.data.remote.getMapSurvey
import com.cyrolix.bikeapp.data.repository.LayersRepository
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.map.GetOfflineMapOverlayUseCase
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.MapStyleId
import com.cyrolix.bikeapp.ui.map.feature.BikeSharingLayer
import com.cyrolix.bikeapp.ui.map.feature.IconRepository
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import tech.bralafen.navigation.base.LatLonLocation

@OptIn(FlowPreview::class)
class MapLayerViewModel(
    val layersRepository: LayersRepository,
    val routingApi: RoutingApi,
    val uiDataStore: UiDataStore,
    val iconRepository: IconRepository,
    val surveyApi: SurveyApi,
    gghuc: GetGlobalHeatmapUseCase,
    gphuc: GetPersonalHeatmapUseCase,
    gaphuc: GetAirPollutionHourUseCase,
    gmsuc: GetMapStyleUseCase,
    gomouc: GetOfflineMapOverlayUseCase,
) : ViewModel() {

    // Bike sharing
    val isochroneCenter = MutableStateFlow<LatLonLocation?>(null)

    /**
     * Read once when the view model is built; a value of zero or below makes the filter in
     * bikeSharing drop every input, so bike sharing is never fetched.
     */
    val bikeSharingRadius = RemoteConfigManager.getRemoteConfig()
        .getLong("bike_sharing_radius_m").toInt()

    /**
     * Written by the caller; null until the first position arrives, and null values are dropped by
     * filterNotNull below.
     */
    val bikeSharingInput = MutableStateFlow<LocationZoom?>(null)

    /**
     * Only the leading Loading states are skipped; later ones still pass. WhileSubscribed(0, 0)
     * stops the upstream and clears the replayed value as soon as the last collector leaves, so a
     * new collector triggers a fresh load. The replay of 1 gives the second consumer the current
     * list.
     */
    private val mapLayers = flow { emitAll(layersRepository.getMapLayers()) }
        .dropWhile { it is Loading }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)

    // Sends the data of each newly added layer while the layer and its group are not hidden
    val mapLayerDataUpdates = channelFlow {
        // The ids of the previous list, used to tell which layers in a new list are newly added.
        var loadedIds = emptySet<String>()
        val layerJobs = mutableMapOf<String, Job>()
        mapLayers.mapNotNull { it.data }.collect { layers ->
            layers.filter { it.id !in loadedIds }.forEach { layer ->
                val addedId = layer.id
                val groupId = layer.groupId
                // One coroutine per newly seen layer, living until the layer leaves the list or
                // this channelFlow stops being collected.
                layerJobs[addedId] = launch {
                    // collectLatest cancels the running data collection whenever visibility flips,
                    // so hiding stops sends at once and showing again restarts getLayerData from
                    // the start.
                    uiDataStore.hiddenLayers
                        .map { !it.hiddenLayerIds.contains(addedId) && !it.hiddenGroupIds.contains(groupId) }
                        .distinctUntilChanged()
                        .collectLatest { visible ->
                            if (visible) {
                                layersRepository.getLayerData(layer).collect { data: MapLayerData ->
                                    // The marker images the layer's features name, as the map draws them.
                                    val icons = data.data?.let { iconRepository.extractIconsFromGeoJson(it) }.orEmpty()
                                    send(data.copy(images = iconRepository.getBitmaps(icons)))
                                }
                            }
                        }
                }
            }
            // Jobs of layers missing from the new list are cancelled. For example, going from {a,
            // b} to {b, c} launches c, cancels a and leaves b running.
            loadedIds = layers.map { it.id }.toSet()
            (layerJobs.keys - loadedIds).forEach { layerJobs.remove(it)?.cancel() }
        }
    }

    /**
     * When the layer is hidden, the null is filtered out rather than emitted, so nothing clears
     * the last bike sharing data here.
     */
    val bikeSharing = combine(bikeSharingInput, uiDataStore.bikeSharingVisible) { input, visible ->
        if (visible) input else null
    }
        .filterNotNull()
        .filter { bikeSharingRadius > 0 }
        .debounce(1.seconds)
        .transform { locationZoom ->
            val location = locationZoom.location
            // A success carries its data as a string; a failure produces no emission at all, so
            // the previous layer data stays in place.
            val bikeSharingInfo = when (
                val response = routingApi.getBikeSharingInfo(location.lat, location.lon, bikeSharingRadius)
            ) {
                is ApiSuccess -> ApiSuccess(response.data.toString())
                is ApiFailure -> response
            }
            if (bikeSharingInfo is ApiSuccess) {
                emit(bikeSharingInfo.data)
            }
        }
        .map { geoJson ->
            val icons = iconRepository.extractIconsFromGeoJson(geoJson)
            val bitmaps = iconRepository.getBitmaps(icons)
            BikeSharingLayer.Data(geoJson, bitmaps)
        }

    /**
     * The use-case flows are exposed without change.
     */
    val airPollution = gaphuc.airPollutionHour
    val globalHeatmap = gghuc()
    val personalHeatmap = gphuc()
    val offlineMapOverlay = gomouc()

    /**
     * Null means not yet requested; true means the survey is wanted; false is set after a fetch
     * that returned nothing.
     */
    val requestSurvey = MutableStateFlow<Boolean?>(null)

    val survey = combine(
        requestSurvey,
        gmsuc.mapStyle.map { it.id },
        mapLayers,
        uiDataStore.heatmapVisible,
        ::SurveyInput,
    )
        .transform { input ->
            if (input.requested != null) {
                // While the flag is still null, style or layer changes produce no survey value.
                emit(input)
            }
        }
        .map { input ->
            if (input.requested != true) {
                // After a failed fetch sets the flag to false, the combine re-emits and this
                // branch yields null, so no further fetch happens on later changes.
                null
            } else {
                val mapStyle = when (input.mapStyleId) {
                    MapStyleId.Surface -> MapStyleWire.SURFACE
                    MapStyleId.Satellite -> MapStyleWire.SATELLITE
                }
                // When the resource holds no data, an empty id list is sent.
                val layerIds = (input.mapLayers.data as List<MapLayer>?)?.map { it.id } ?: emptyList()
                val context = MapSurveyContext(mapStyle, layerIds, input.heatmapVisible)
                val survey = surveyApi.getMapSurvey(context).getOrNull()
                if (survey == null) {
                    requestSurvey.value = false
                }
                survey
            }
        }

    /** Where bike sharing is wanted: the idle camera's centre and its zoom. */
    data class LocationZoom(val location: LatLonLocation, val zoom: Double)

    /** The latest values the map survey depends on, taken together. */
    data class SurveyInput(
        val requested: Boolean?,
        val mapStyleId: MapStyleId,
        val mapLayers: Resource<List<MapLayer>>,
        val heatmapVisible: Boolean,
    )

    suspend fun requestSurvey() {
        /**
         * The caller suspends for the whole delay; compareAndSet then changes only a null flag, so
         * repeat calls and an earlier false result leave it as it is.
         */
        delay(SurveyApi.DELAY)
        requestSurvey.compareAndSet(null, true)
    }
}
