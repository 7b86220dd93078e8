/*
 * Turns a route target, plus an optional known coordinate, into the label text offered in the
 * planner chat, usually packed together with latitude and longitude by BaikerPlaceAnnotationCodec.
 * Point targets need a suspending place lookup, so format must be called from a coroutine.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.baiker.BaikerLatLon
import com.cyrolix.bikeapp.baiker.BaikerPlaceAnnotationCodec
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.geocoding.GeocodingUtils
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import tech.bralafen.navigation.android.utils.ContextStringProvider

/**
 * Converts route targets into labels encoded with [BaikerPlaceAnnotationCodec].
 * Labels of point targets are looked up in [PlaceRepository]. Returns null only for
 * [SegmentTarget].
 */
class PlannerChatPlaceSuggestionFormatter(
    private val placeRepository: PlaceRepository,
    private val stringProvider: ContextStringProvider,
) {

    /**
     * Segment targets yield null here, so callers must handle a missing label.
     */
    suspend fun format(target: RouteTarget, coordinate: BaikerLatLon?): String? {
        return when (target) {
            CurrentLocationTarget -> {
                val label = stringProvider.getString(R.string.origin_your_location_hint)
                // Without a coordinate the localized hint is returned unencoded; with one, it is
                // encoded like any other target.
                when (coordinate) {
                    null -> label
                    else -> BaikerPlaceAnnotationCodec.encode(
                        coordinate.latitude,
                        coordinate.longitude,
                        label
                    )
                }
            }

            is PoiTarget -> BaikerPlaceAnnotationCodec.encode(
                target.lat,
                target.lon,
                target.name.validLabel() ?: GeocodingUtils.fallbackString(target)
            )

            is PointTarget -> {
                // Any repository result other than Success, or Success data that is not a Place,
                // leaves place null, so the label falls back to the geocoding string.
                val place = (placeRepository.getPlace(target) as? Success<*>)
                    ?.data
                    ?.let { it as? Place }
                // Labels are tried in order: custom name, then first label, then the geocoding
                // fallback; each later step is used only when validLabel yields null for the
                // earlier one.
                val label = place?.customName.validLabel()
                    ?: place?.firstLabel.validLabel()
                    ?: GeocodingUtils.fallbackString(target)
                BaikerPlaceAnnotationCodec.encode(target.lat, target.lon, label)
            }

            is SegmentTarget -> null
        }
    }
}
