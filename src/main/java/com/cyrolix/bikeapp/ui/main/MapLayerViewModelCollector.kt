/*
 * Turns values from MapLayerViewModel's flows into bike sharing layer data, location triggers and
 * map surveys, and the id given at construction fixes the single step each instance runs. Bike
 * sharing JSON becomes BikeSharingLayer.Data, with its icon bitmaps loaded on Dispatchers.IO. A
 * location passes the filter step only at high zoom, inside a supported zone and away from the
 * last fetch, and the fetch step then emits the returned JSON. The filter and fetch steps share
 * model.latestBikeSharingCenter: the fetch sets it before its request and clears it on failure.
 */
package com.cyrolix.bikeapp.ui.main

import coil3.decode.get
import com.cyrolix.bikeapp.api.backend.survey.MapStyleWire
import com.cyrolix.bikeapp.api.backend.survey.MapSurveyContext
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.remote.getMapSurvey
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel.LocationZoom
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel.SurveyInput
import com.cyrolix.bikeapp.ui.map.MapStyleId
import com.cyrolix.bikeapp.ui.map.feature.BikeSharingLayer
import com.cyrolix.bikeapp.ui.map.feature.IconRepositoryExtractIconsFromGeoJsonClosure2
import com.cyrolix.bikeapp.ui.map.feature.IconRepositoryGetBitmapsClosure2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.base.distanceTo

// The id selects which step of the view model's flows this collector performs:
// 0 = bike sharing layer data, 1 = bike sharing location filter, 2 = map survey, otherwise bike sharing fetch.
class MapLayerViewModelCollector(
    val downstream: FlowCollector<Any?>,
    val model: MapLayerViewModel,
    val id: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit = when (id) {
        0 -> {
            val bikeSharingJson = value as String
            // The first block's result feeds the second IO block, so the two run one after the
            // other and never in parallel.
            val iconUrls = withContext(
                Dispatchers.IO,
                IconRepositoryExtractIconsFromGeoJsonClosure2(model.iconRepository, bikeSharingJson)
            )
            val bitmaps = withContext(
                Dispatchers.IO,
                IconRepositoryGetBitmapsClosure2(iconUrls, model.iconRepository)
            )
            val data = BikeSharingLayer.Data(bikeSharingJson, bitmaps)
            downstream.emit(data)
            Unit
        }
        1 -> {
            val loc: LocationZoom = value as LocationZoom
            val location = loc.location
            // Zoom 9.0 itself is dropped too, and so is NaN, because the test is strictly greater.
            if (!(loc.zoom > 9.0)) {
                return Unit
            }
            val directions = model.zonesChecker.directionZones
            if (!directions.any { direction -> direction.isBikeSharingSupported && direction.boundingBox.inside(location) }) {
                return Unit
            }
            val latest = model.latestBikeSharingCenter
            // Example: with bikeSharingRadius 1000, a location 600 from the last center emits
            // nothing and one 800 away emits. A null center, as after a failed fetch, always
            // emits.
            if (latest == null || latest.distanceTo(location) > model.bikeSharingRadius * 0.7) {
                downstream.emit(loc)
                Unit
            } else {
                Unit
            }
        }
        2 -> {
            val input = value as SurveyInput

            // Both null and false count as not requested, so a null survey is emitted downstream.
            val survey: Survey? = if (input.requested == true) {
                val res = model.surveyApi.getMapSurvey(
                    MapSurveyContext(
                        when (input.mapStyleId) {
                            MapStyleId.SURFACE -> MapStyleWire.SURFACE
                            MapStyleId.SATELLITE -> MapStyleWire.SATELLITE
                        },
                        input.mapLayers.data?.map { it.id } ?: emptyList(),
                        input.heatmapVisible
                    )
                ).get()

                // A null result sets requestSurvey back to false, and that null is still emitted
                // below.
                if (res == null) {
                    model.requestSurvey.value = false
                }
                res
            } else {
                null
            }
            downstream.emit(survey)
            Unit
        }
        else -> {
            val loc: LocationZoom = value as LocationZoom
            val center = loc.location
            // The center is stored before the request, so the filter step measures later locations
            // against it while this fetch runs.
            model.latestBikeSharingCenter = center
            val bikeSharingJson = when (val result = model.routingApi.getBikeSharingInfo(center.lat, loc.location.lon, model.bikeSharingRadius)) {
                is ApiSuccess -> ApiSuccess(result.data.toString())
                is ApiFailure -> result
            }
            if (bikeSharingJson is ApiSuccess) {
                downstream.emit(bikeSharingJson.data)
                Unit
            } else {
                // Clearing the center lets the next location through the filter, so a failed fetch
                // can be tried again.
                model.latestBikeSharingCenter = null
                Unit
            }
        }
    }
}
