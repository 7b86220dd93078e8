/*
 * Resolves coordinates and route targets into Place values. Geocoder lookups go through a small
 * in-memory cache keyed by SimpleLocation, and each geocoder success is written to the database
 * through placeDao before it is cached, so repeated lookups of the same location skip the network.
 * Writes that callers do not wait for, such as refreshing the last access time or updating a
 * place, are launched on applicationScope. getPlace(RouteTarget) picks a lookup path from the
 * target: stored id first, then point, POI or segment. Free-text search returns one synthetic
 * place, without asking the geocoder, when the input parses as a coordinate.
 */
package com.cyrolix.bikeapp.dbtasks

import android.content.Context
import android.util.LruCache
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.toSimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.SegmentLocation
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.geocoding.GeocodingUtils
import com.cyrolix.bikeapp.geocoding.UmoGeocoder
import com.cyrolix.bikeapp.geocoding.parse
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.ui.places.PlaceSearchFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.toSimpleLocation

/**
 * Uses [UmoGeocoder] to fetch manually searched locations and place suggestions.
 */
class PlaceRepository(
    private val umoGeocoder: UmoGeocoder,
    internal val placeDao: PlaceDao_Impl,
    internal val placeSearchFilter: PlaceSearchFilter,
    private val context: Context,
    private val applicationScope: CoroutineScope
) {
    /**
     * Holds at most 20 places and evicts the least recently used one on overflow. Only
     * insertOrUpdatePlace writes to it, so geocoder failures are never cached and are retried on
     * the next call.
     */
    private val cache = LruCache<SimpleLocation, Place>(20)

    /**
     * Always wraps the lookup in Success, so an id the DAO cannot resolve gives Success with null
     * data rather than Error.
     */
    suspend fun getPlace(dbId: Long) : Resource<Place?> = Success(queryById(dbId))


    /**
     * With segmentLocation false, a Success from getPlaceByBaseLoc carries a Place. An Error still
     * yields a label, the coordinate fallback string, while Loading yields null.
     */
    suspend fun getPlaceName(location: LatLonLocation): String? {
        return when (val result = getPlaceByBaseLoc(location, false)) {
            is Success -> when (val loc = result.data) {
                is PoiTarget -> null
                is Place -> loc.firstLabel ?: GeocodingUtils.fallbackString(location)
                is SegmentLocation -> loc.name ?: context.getString(R.string.segment_name, GeocodingUtils.fallbackString(location))
                else -> null
            }
            is Loading -> null
            is Error -> GeocodingUtils.fallbackString(location)
        }
    }

    /**
     * The segmentLocation flag only changes the result type: a SegmentLocation holding the
     * coordinates and first label instead of the Place itself.
     */
    suspend fun getPlaceByBaseLoc(location: LatLonLocation, segmentLocation: Boolean) : Resource<WaypointLocation> {
        val baseLocation = location.toSimpleLocation()
        // A cache hit skips the geocoder. It refreshes the last access time in the background and
        // returns the cached Place, or a SegmentLocation built from it when segmentLocation is set.
        val cachedPlace = cache.get(baseLocation)
        if (cachedPlace != null) {
            // Does not wait for the database write. Cached places carry the id returned by insert,
            // so savePlace can use it.
            savePlace(cachedPlace)
            return if (segmentLocation) {
                Success(SegmentLocation(cachedPlace.location.lat, cachedPlace.location.lon, cachedPlace.firstLabel))
            } else {
                Success(cachedPlace)
            }
        }
        val suggestedPlace: Resource<WaypointLocation> = when (val response = umoGeocoder.getPlace(baseLocation.lat, baseLocation.lon)) {
            is ApiSuccess -> {
                // Caches under the queried baseLocation rather than any coordinates in the
                // response, so a later lookup of the same location hits the cache.
                val place = insertOrUpdatePlace(baseLocation, response.data)
                if (segmentLocation) {
                    val segLoc = SegmentLocation(place.location.lat, place.location.lon, place.firstLabel)
                    Success(segLoc)
                } else {
                    Success(place)
                }
            }

            is ApiFailure ->
                if (segmentLocation) {
                    val place = SegmentLocation(baseLocation.lat, baseLocation.lon, null)
                    // Error still carries data of the requested type, here the coordinates with no
                    // name, so callers can show the position after a failed lookup.
                    Error(response.error, response.errorCode, place)
                } else {
                    Error(response.error, response.errorCode, Place(baseLocation))
                }
        }

        return suggestedPlace
    }

    suspend fun getSuggestions(input: String, lat: Double, lon: Double): Resource<List<Place>> =
        withContext(Dispatchers.IO) {
            // Input that parses as a coordinate becomes a single place without asking the geocoder
            val coordinate = parse(input)
            val coordinatePlacesList = if (coordinate != null) {
                // Id 0 and lastAccess 0 are values a stored place does not carry, so savePlace
                // never updates it. The raw input text becomes the label.
                val place =
                    Place(
                        id = 0,
                        location = coordinate.toSimpleSerializableLocation(),
                        lastAccess = 0,
                        customName = null,
                        firstLabel = input,
                        secondLabel = null,
                        placeType = -9,
                        region = null,
                        country = null,
                    )
                listOf(place)
            } else {
                emptyList()
            }

            if (coordinatePlacesList.isNotEmpty()) {
                return@withContext Success(coordinatePlacesList)
            }
            // Only reached when the input is not a coordinate; the geocoder's API result is
            // converted into a Resource.
            umoGeocoder.getSuggested(input, lat, lon, 6).toResource()
        }

    private suspend fun insertOrUpdatePlace(location: SimpleLocation, place: Place): Place {
        // Reuses the id of an existing row at the same coordinates, so the insert targets that row
        // instead of using the geocoder's id.
        val oldPlace = placeDao.findSuggestion(location.lat, location.lon)
        val newPlace =
            Place(
                id = oldPlace?.id ?: place.id,
                location = location.toSimpleSerializableLocation(),
                lastAccess = System.currentTimeMillis(),
                customName = place.customName,
                firstLabel = place.firstLabel,
                secondLabel = place.secondLabel,
                country = place.country,
                region = place.region,
                placeType = -1,
            )

        val newId = placeDao.insert(newPlace)
        // Rebuilt with the id returned by insert, so the cached copy carries the database id that
        // savePlace checks.
        val result = Place(newId, newPlace.lastAccess, newPlace.location, newPlace.customName, newPlace.firstLabel,
            newPlace.secondLabel, newPlace.placeType, newPlace.region, newPlace.country)
        cache.put(location, result)
        return result
    }

    private fun savePlace(place: Place) {
        applicationScope.launch {
            // Only places stored in the database get their last access time refreshed
            val id = place.id
            // Skips id 0, used by coordinate search results, and negative ids such as
            // USER_LOCATION's -3.
            if (id > 0) {
                placeDao.updateLastAccess(System.currentTimeMillis(), id)
            }
        }
    }

    fun updatePlace(place: Place) {
        applicationScope.launch {
            // Unlike savePlace, id 0 passes this check; negative ids such as USER_LOCATION are
            // never written.
            if (place.id >= 0) {
                placeDao.insert(
                    Place(
                        id = place.id,
                        location = place.location.toSimpleSerializableLocation(),
                        lastAccess = System.currentTimeMillis(),
                        customName = place.customName,
                        firstLabel = place.firstLabel,
                        secondLabel = place.secondLabel,
                        placeType = place.placeType,
                        region = place.region,
                        country = place.country,
                    )
                )
            }
        }
    }

    private suspend fun queryById(dbId: Long) = when (dbId) {
        // The user-location place is answered from memory and never reaches the DAO.
        USER_LOCATION.id -> USER_LOCATION
        else -> placeDao.getPlace(dbId)
    }

    suspend fun getPlace(target: RouteTarget) : Resource<*> {
        val dbId = target.dbId
        // A non-null dbId wins over the target's kind. A SegmentTarget is resolved only by its
        // first location, and an empty locations list throws. Any other target type, including a
        // current location, throws IllegalArgumentException.
        return when {
            dbId != null -> getPlace(dbId)
            target is PointTarget -> getPlaceByBaseLoc(target, false)
            target is PoiTarget -> Success(target)
            target is SegmentTarget -> getPlaceByBaseLoc(target.locations[0], true)
            else -> throw IllegalArgumentException("CurrentLocationTarget not supported")
        }
    }

    companion object {
        /**
         * Fixed place for the user's own position. Its id -3 is what queryById matches, and its
         * location comes from the current-location target's dummy location.
         */
        val USER_LOCATION = Place(
            id = -3,
            location = CurrentLocationTarget.dummyLocation.toSimpleSerializableLocation(),
            lastAccess = 0,
            customName = null,
            firstLabel = null,
            secondLabel = null,
            placeType = -10,
            region = null,
            country = null,
        )
    }
}
