/*
 * Tracks the area the user frames on the map for an offline download, shows an estimated download
 * size for it and suggests a place name for it. Each new corner list becomes a closed polygon in
 * polygonInput; the init block collects it and runs the size estimate and the reverse geocode side
 * by side. A newer polygon cancels both jobs for the older one. The estimate text and the
 * suggested name are published through the estimate flow and customName, and isNameEdited stops
 * geocoding from replacing a name the user typed.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.app.Application
import android.text.format.Formatter
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.mapbox.common.TileRegionEstimateResult
import com.mapbox.common.TileStore
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfMeta
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.network.getOrNull
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository
import com.cyrolix.bikeapp.geocoding.UmoGeocoder
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.ui.map.MapStyleId
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.toUri
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tech.bralafen.navigation.base.LatLonLocation
import timber.log.Timber

@HiltViewModel
class OfflineMapSelectorViewModel @Inject constructor(
    val offlineMapRepository: OfflineMapRepository,
    private val geocoder: UmoGeocoder,
    gclfuc: GetCurrentLocationFlowUseCase,
    application: Application,
) : AndroidViewModel(application) {

    val mapStyle: MapStyleUri = MapStyleId.Surface.toUri(application)

    /**
     * Emits the first successful location fix as a Point and then completes; results that are not
     * Success become null and are dropped.
     */
    val location = gclfuc.invoke()
        .map { (it as? GetCurrentLocationFlowUseCase.Result.Success)?.location?.let { current -> Point.fromLngLat(current.lon, current.lat) } }
        .filterNotNull()
        .take(1)
    val customName = mutableStateOf("")
    /**
     * Only ever set to true, by onNameChange; geocode checks it both before and after its
     * suspending lookup.
     */
    var isNameEdited = false

    val polygonInput = MutableStateFlow<Polygon?>(null)
    val polygon = polygonInput.asStateFlow()

    private val estimateInput = MutableStateFlow<String?>(null)
    val estimate = estimateInput.asStateFlow()

    /** The map's visible corners, in order, become the download polygon (its ring closed on the first corner). */
    fun onMapCornersChange(corners: List<Point>) {
        // An empty corner list makes first() throw NoSuchElementException.
        polygonInput.value = Polygon.fromLngLats(listOf(corners + corners.first()))
    }

    /** A name typed by the user; geocoding no longer overwrites it. */
    fun onNameChange(name: String) {
        isNameEdited = true
        customName.value = name
    }

    init {
        viewModelScope.launch {
            // collectLatest cancels the previous block when a new polygon arrives, so a slow
            // estimate or lookup for an old area cannot overwrite newer results; coroutineScope
            // keeps the block open until both children finish.
            polygonInput.filterNotNull().collectLatest {
                coroutineScope {
                    launch { estimate(it) }
                    launch { geocode(it) }
                }
            }
        }
    }

    @OptIn(ExperimentalUuidApi::class)
    suspend fun estimate(polygon: Polygon) {
        Timber.v("start estimate %s", polygon)
        // The placeholder is set only while no estimate exists yet, so a later polygon keeps
        // showing the previous size until the new one arrives.
        estimateInput.compareAndSet(null, "(${getString(R.string.offline_map_selector_estimating_size)})")

        // Each call uses a fresh random id, so every estimate request is separate from the others.
        val estimateId = Uuid.random().toHexString()
        val tileStore = TileStore.create()

        // Turns the TileStore callback into a suspension; result.value is null when the estimate
        // fails, and then the shown text is left unchanged.
        val estimate = suspendCancellableCoroutine<TileRegionEstimateResult?> { continuation ->
            val options = offlineMapRepository.createNewTileRegionLoadOptions(
                polygon,
                OfflineMapRepository.createTilesetDescriptor(offlineMapRepository.styleUri),
                null,
            )
            val cancelable = tileStore.estimateTileRegion(
                estimateId,
                options,
                { },
                { result -> continuation.resume(result.value) },
            )
            // When collectLatest cancels this coroutine, the pending native estimate is cancelled
            // too.
            continuation.invokeOnCancellation { cancelable.cancel() }
        }
        estimate?.let {
            val transferSize = Formatter.formatShortFileSize(getApplication<Application>(), it.transferSize)
            Timber.d("estimated transfer %s", transferSize)
            estimateInput.value = transferSize
        }
    }

    suspend fun geocode(polygon: Polygon) {
        // coordAll is called with excludeWrapCoord false, so the closing point repeats the first
        // corner, which does not change the min and max below.
        val fc = FeatureCollection.fromFeature(Feature.fromGeometry(polygon))
        val coordinates = mutableListOf<Point>()
        fc.features()!!.forEach { feature: Feature ->
            coordinates.addAll(TurfMeta.coordAll(feature, false))
        }
        // bounding box as west, south, east, north
        val box = doubleArrayOf(
            Double.POSITIVE_INFINITY,
            Double.POSITIVE_INFINITY,
            Double.NEGATIVE_INFINITY,
            Double.NEGATIVE_INFINITY,
        )
        // Example: corners (10,50), (12,50), (12,52), (10,52) give a box of 10, 50, 12, 52, and
        // the center below is (11, 51).
        for (point in coordinates) {
            if (box[0] > point.longitude()) {
                box[0] = point.longitude()
            }
            if (box[1] > point.latitude()) {
                box[1] = point.latitude()
            }
            if (box[2] < point.longitude()) {
                box[2] = point.longitude()
            }
            if (box[3] < point.latitude()) {
                box[3] = point.latitude()
            }
        }
        val center: Geometry? = Feature.fromGeometry(
            Point.fromLngLat((box[0] + box[2]) / 2.0, (box[1] + box[3]) / 2.0),
            null as JsonObject?,
            null as String?,
        ).geometry()

        // The name is checked again after getPlace, because the user may start typing while the
        // lookup is suspended.
        if (center is Point && !isNameEdited) {
            val location: LatLonLocation = SimpleSerializableLocation(center.latitude(), center.longitude())
            val place: Place? = geocoder.getPlace(location.lat, location.lon).getOrNull()
            if (place != null && !isNameEdited) {
                // The suggested name joins the place's first and second labels with a comma.
                customName.value = "${place.firstLabel}, ${place.secondLabel}"
            }
        }
    }
}
