/*
 * Drives category point-of-interest searches. The request state flow holds the centre and radius
 * of the last search, and results turns each new request into a loading state followed by the
 * repository's entries, sorted by distance, or an error. The map reports its centre and visible
 * radius through mapCenter and visibleRadius, and offerRefresh compares them with the request to
 * decide whether a new search is worth offering. refreshSearch copies the map's values into
 * request, which makes results start over for the new area.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.cyclenow.XoiRepository
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.toPointOfInterest
import com.cyrolix.bikeapp.data.remote.LatLonParam
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.LatLonLocation

class CategoryViewModel
constructor(
    private val mapStyle: GetMapStyleUseCase,
    private val xoiRepository: XoiRepository,
    private val getCurrentLocationFlow: GetCurrentLocationFlowUseCase,
    private val locationPreferences: LocationPreferences,
) : ViewModel() {

  // Starts at the last stored location with radius 5000; that value also seeds visibleRadius, so
  // until the map reports a zoom the ratio is 1.
  val request =
      MutableStateFlow(RequestInput(locationPreferences.lastLocation, 5000.0))

  // Null until the map reports a centre; while null, offerRefresh stays false and refreshSearch
  // keeps the old request.
  val mapCenter = MutableStateFlow<LatLonLocation?>(null)
  val visibleRadius = MutableStateFlow(request.value.radius)

  // Offer a refresh once the map was moved or zoomed far enough from the last request.
  val offerRefresh =
      combine(request, mapCenter, visibleRadius) { request, mapCenter, visibleRadius ->
        val center = request.center
        val radius = request.radius
        when {
          mapCenter == null -> false
          // Example: with radius 5000, a map centre more than 4000 from the request centre offers
          // a refresh, whatever the zoom.
          mapCenter.distanceTo(center) > 0.8 * radius -> true
          else -> {
            // Example: against radius 5000, a visible radius of 10000 gives 2.0 and 2500 gives
            // 0.5, both offering a refresh; 6000 gives 1.2 and does not.
            val ratio = visibleRadius / radius
            ratio >= 2.0 || ratio <= 0.5
          }
        }
      }

  private val json = Json { ignoreUnknownKeys = true }

  fun refreshSearch() {
    request.update { oldValue ->
      val mapCenter = mapCenter.value
      // Takes the visible radius rather than the old one, so the new search covers what the map
      // currently shows.
      if (mapCenter != null) RequestInput(mapCenter, visibleRadius.value) else oldValue
    }
  }

  /**
   * The category's points of interest around each request (centre and radius), nearest first:
   * loading, then the backend's objects of the category's group, or an error.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  fun results(category: MapCategory): Flow<Resource<List<MapObjectEntry>>> =
      request.flatMapLatest { input ->
        flow {
          // flatMapLatest cancels this block when a newer request arrives, so a slow response for
          // an old area is not emitted after the new one.
          emit(Resource.loading())
          val center = input.center
          // The radius is truncated to an integer (5000.7 becomes 5000), and the category id is
          // sent as the only group.
          val result =
              xoiRepository.mapDataApi.getMapObjectsByGroup(
                  LatLonParam(center.lat, center.lon), input.radius.toInt(), arrayOf(category.id))
          emit(
              if (result is ApiSuccess) {
                // Features whose properties don't convert to a point are dropped; distances are
                // measured from the request centre, not the user, and sorted ascending.
                Success(
                    result.data.features
                        .mapNotNull { it.properties.toPointOfInterest() }
                        .map { MapObjectEntry(it, center.distanceTo(it)) }
                        .sortedBy { it.distance })
              } else {
                // Any result other than ApiSuccess becomes an error without details.
                Resource.error<List<MapObjectEntry>>()
              })
        }
      }
}

/** A point of interest as a route target: the planner shows its name and marker. */
fun toPoiTarget(poi: PointOfInterest): PoiTarget =
    PoiTarget(poi.lat, poi.lon, null, null, poi.name, poi.layerId, poi.iconUrl, poi.markerId)
