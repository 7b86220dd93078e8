/*
 * Turns coordinates or typed text into Place lists by calling UmoGeocoderService with the current
 * locale tag and mapping the returned feature collections. Both public calls share one private
 * mapper that converts each feature into a Place. Reverse lookup also narrows the list to its
 * first match or a failure.
 */
package com.cyrolix.bikeapp.geocoding

import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.persistence.model.Place
import timber.log.Timber

class UmoGeocoder(private val service: UmoGeocoderService, private val localeProvider: ApiLocaleProvider) {

    /**
     * Works in two passes: the first maps a success to a list of Places and passes failures
     * through unchanged, and the second picks the head of that list.
     */
    suspend fun getPlace(lat: Double, lon: Double): ApiResult<Place> = service.getReverse(lat, lon, localeProvider.getLocaleTag())
        .let { geocodingResponse ->
            when (geocodingResponse) {
                is ApiSuccess -> ApiSuccess(geocodingResponse.data.map())
                is ApiFailure -> geocodingResponse
                else -> throw NoWhenBranchMatchedException()
            }
        }
        .let { mappedResult ->
            when {
                // An empty success becomes a DATA_NOT_EXIST failure, so callers never get a
                // success without a Place, and first() below never sees an empty list.
                mappedResult is ApiSuccess && mappedResult.data.isEmpty() -> ApiFailure(
                    Throwable("Nothing found"),
                    ErrorCode.DATA_NOT_EXIST
                )

                // If three features come back, only the first is returned.
                mappedResult is ApiSuccess -> ApiSuccess(mappedResult.data.first())
                mappedResult is ApiFailure -> mappedResult
                else -> throw NoWhenBranchMatchedException()
            }
        }

    suspend fun getSuggested(input: String?, lat: Double, lon: Double, limit: Int): ApiResult<List<Place>> {
        // Logs an analytics event on every call, before the request and whatever its outcome.
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("Geocoding", mapOf("type" to StringValue("autocomplete"))))

        return service.getAutocomplete(input, lat, lon, limit, localeProvider.getLocaleTag())
            .let { geocodingResponse ->
                when (geocodingResponse) {
                    is ApiSuccess -> ApiSuccess(geocodingResponse.data.map())
                    is ApiFailure -> geocodingResponse
                    else -> throw NoWhenBranchMatchedException()
                }
            }
    }

    private fun GeocodingFeatureCollection.map() = features.map { feature ->
        Timber.v("Properties: %s", feature.properties)
        // Index 1 is read as latitude and index 0 as longitude, so each feature needs at least two
        // coordinates.
        feature.geometry.coordinates.let { coordinates ->
            val properties = feature.properties
            // Coordinates come as [longitude, latitude]
            Place(
                0L,
                0L,
                SimpleSerializableLocation(
                    lat = coordinates[1],
                    lon = coordinates[0]
                ),
                null,
                properties.ucLabelFirstRow,
                properties.ucLabelSecondRow,
                -9,
                properties.ucRegion,
                properties.countryCode
            )
        }
    }
}
