/*
 * Extensions on PlaceRepository that write places through placeDao using
 * System.currentTimeMillis() as the time: savePlace inserts a rebuilt copy, and
 * updatePlaceTimestamp changes only the last-access time.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.core.data.model.toSimpleSerializableLocation
import com.cyrolix.bikeapp.persistence.model.Place

// Stores the place again with the current time as its timestamp.
suspend fun PlaceRepository.savePlace(place: Place) {
    // Negative ids are skipped; an id of 0 is saved here but ignored by updatePlaceTimestamp,
    // which requires an id above 0.
    if (place.id >= 0) {
        placeDao.insert(
            Place(
                place.id,
                System.currentTimeMillis(),
                place.location.toSimpleSerializableLocation(),
                place.customName,
                place.firstLabel,
                place.secondLabel,
                place.placeType,
                place.region,
                place.country
            )
        )
    }
}

suspend fun PlaceRepository.updatePlaceTimestamp(place: Place) {
    val placeId = place.id
    if (placeId > 0) {
        placeDao.updateLastAccess(System.currentTimeMillis(), placeId)
    }
}
