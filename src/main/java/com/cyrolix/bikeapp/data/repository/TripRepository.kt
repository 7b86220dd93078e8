/*
 * Serves trip overviews from the local trip DAO and refreshes them from the backend through
 * networkBoundResource. Fetched wire objects are converted one by one through convert, and
 * incomplete ones are dropped before the stored rows are replaced. A refresh happens only when
 * forced or when nothing is stored.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.trip.TripLabelWire
import com.cyrolix.bikeapp.api.backend.trip.TripOverviewWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.data.local.MetadataDao_Impl
import com.cyrolix.bikeapp.data.local.TripDao_Impl
import com.cyrolix.bikeapp.data.model.TripOverview
import com.cyrolix.bikeapp.pojos.TripLabel
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.networkBoundResource
import com.cyrolix.bikeapp.utils.RepositoryUtils
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import tech.bralafen.navigation.base.LatLonLocation

class TripRepository(
    val tripDao: TripDao_Impl,
    val metadataDao: MetadataDao_Impl,
    val cycleNowApi: CycleNowApi
) {

    /**
     * The stored trip overviews, fetched again around [around] when forced or while none are
     * stored; a failed fetch serves the stored ones as Error.
     */
    fun loadTrips(around: LatLonLocation, forceRefresh: Boolean): Flow<Resource<List<TripOverview>>> =
        networkBoundResource(
            query = { tripDao.loadAllOverviews() },
            fetch = {
                try {
                    // The identity mapper passes the fetched wire list through unchanged;
                    // conversion happens later, when saving.
                    RepositoryUtils.toResource(cycleNowApi.getTripsOverview(around.lat, around.lon)) { it }
                } catch (e: IOException) {
                    // Only IOException is turned into an error Resource. Other exceptions from the
                    // call propagate.
                    Resource.error(e)
                }
            },
            saveFetchResult = { wires -> tripDao.replaceAll(wires.mapNotNullTo(ArrayList()) { convert(it) }) },
            shouldFetch = { forceRefresh || it.isEmpty() },
        )

    companion object {
        /** Converts a backend trip overview; returns null when the wire or a required field is missing. */
        @JvmStatic
        fun convert(wire: TripOverviewWire?): TripOverview? {
            // A null wire yields null, and the caller's mapNotNullTo then skips it.
            if (wire == null) return null
            // Each `?: return null` aborts the whole conversion. partnerId and createdBy are the
            // only fields allowed to be null. For example, a wire without a name is discarded
            // entirely rather than stored with a blank name.
            return TripOverview(
                id = wire.id ?: return null,
                operatorTripId = wire.operatorTripId ?: return null,
                photoUrls = wire.photoUrls ?: return null,
                category = wire.category ?: return null,
                lengthInMeters = wire.lengthInMeters ?: return null,
                distanceToTripOriginInMeters = wire.distanceToTripOriginInMeters ?: return null,
                name = wire.name ?: return null,
                characteristic = wire.characteristic ?: return null,
                labels = wire.labels?.map {
                    // This when has no else branch, so a new TripLabelWire constant will not
                    // compile until it is mapped here.
                    when (it) {
                        TripLabelWire.FAMILY -> TripLabel.FAMILY
                        TripLabelWire.SPORT -> TripLabel.SPORT
                        TripLabelWire.UNKNOWN -> TripLabel.UNKNOWN
                    }
                }?.toSet() ?: return null,
                bikeTypes = wire.bikeTypes?.map {
                    // The ModeOfTransport companion is used as the receiver so that its
                    // toModeOfTransport extension resolves on each wire value.
                    with(ModeOfTransport) { it.toModeOfTransport() }
                }?.toSet() ?: return null,
                areas = wire.areas ?: return null,
                partnerId = wire.partnerId,
                createdBy = wire.createdBy
            )
        }
    }
}
