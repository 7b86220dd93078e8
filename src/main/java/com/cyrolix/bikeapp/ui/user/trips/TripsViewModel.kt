package com.cyrolix.bikeapp.ui.user.trips

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.model.TripOverview
import com.cyrolix.bikeapp.data.repository.TripRepository
import com.cyrolix.bikeapp.preferences.LocationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.base.LatLonLocation
import timber.log.Timber

class TripsViewModel(
    val tripRepository: TripRepository,
    val locationPreferences: LocationPreferences,
) : ViewModel() {

    data class FilterInput(
        val around: LatLonLocation,
        val area: AreaWire?,
        val bikeType: ModeOfTransport?,
        val partnerId: String?,
        val minLength: Int,
        // Int.MAX_VALUE means no length limit
        val maxLength: Int,
    ) {
        /** A trip passes when it matches every filter that is set. */
        fun matches(trip: TripOverview) =
            (area == null || trip.areas.any { it.id == area.id }) &&
                (bikeType == null || bikeType in trip.bikeTypes) &&
                (partnerId == null || trip.partnerId == partnerId) &&
                trip.lengthInMeters in minLength..maxLength
    }

    /**
     * StateFlow skips values equal to the current one, so setting an identical filter does not
     * query again.
     */
    val filter = MutableStateFlow(
        FilterInput(
            around = locationPreferences.lastLocation,
            area = null,
            bikeType = null,
            partnerId = null,
            minLength = 0,
            maxLength = Int.MAX_VALUE,
        )
    )
    /** Areas and bike types of the trips last loaded, offered as filter choices. */
    var availableAreas: Set<AreaWire> = setOf()
    var availableBikeTypes: Set<ModeOfTransport> = setOf()

    val bikeType = filter.map { it.bikeType }
    val area = filter.map { it.area }
    val length = filter.map { it.minLength to it.maxLength }
    val partnerId = filter.map { it.partnerId }

    /**
     * The trips around the filter's location, filtered off the main thread; the filter choices are
     * taken from the whole list before filtering.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val trips: Flow<Resource<List<TripOverview>>> = filter.flatMapLatest { input ->
        tripRepository.loadTrips(input.around, forceRefresh = false).map { resource ->
            resource.map { all ->
                availableAreas = all.flatMapTo(mutableSetOf()) { it.areas }
                availableBikeTypes = all.flatMapTo(mutableSetOf()) { it.bikeTypes }
                all.filter(input::matches)
            }
        }.flowOn(Dispatchers.Default)
    }

    /** Fetches the trips around the filter's location again (when [refresh]); [trips] shows the stored result. */
    suspend fun simulateRefresh(refresh: Boolean) {
        tripRepository.loadTrips(filter.value.around, refresh).first { it !is Loading }
        Timber.v("trips refreshed")
    }
}
