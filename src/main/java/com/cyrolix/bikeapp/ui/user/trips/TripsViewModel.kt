package com.cyrolix.bikeapp.ui.user.trips

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.data.repository.TripRepository
import com.cyrolix.bikeapp.preferences.LocationPreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class TripsViewModel(
    private val tripRepository: TripRepository,
    private val locationPreferences: LocationPreferences,
) : ViewModel() {

    private data class FilterInput(
        val center: SimpleLocation?,
        val area: TripArea?,
        val bikeType: BikeType?,
        val partnerId: Int,
        // Int.MAX_VALUE means no length limit
        val length: Int,
        val bikeApplicationId: Int?,
    ) {
        /**
         * Area and center are not checked here, so an area alone still counts as unfiltered and
         * uses the simpler repository queries below.
         */
        val noFilter get() = bikeType == null && length == Int.MAX_VALUE && partnerId == 0 && bikeApplicationId == null
    }

    /**
     * StateFlow skips values equal to the current one, so setting an identical filter does not
     * query again.
     */
    private val filter = MutableStateFlow(
        FilterInput(
            center = locationPreferences.lastLocation.toSimpleLocation(),
            area = null,
            bikeType = null,
            partnerId = 0,
            length = Int.MAX_VALUE,
            bikeApplicationId = null,
        )
    )
    private var availableAreas: Set<TripArea> = setOf()
    private var availableBikeTypes: Set<BikeType> = setOf()

    val bikeType = filter.map { it.bikeType }
    val area = filter.map { it.area }
    val length = filter.map { it.length }
    val partnerId = filter.map { it.partnerId }

    @OptIn(ExperimentalCoroutinesApi::class)
    val trips = filter.flatMapLatest {
        val filteredTrips: Flow<List<Trip>> = if (it.noFilter) {
            if (it.area == null) {
                tripRepository.getTrips(it.center)
            } else {
                tripRepository.getTripsByArea(it.area)
            }
        } else {
            tripRepository.getFilteredTrips(it.center, it.area, it.bikeType, it.length, it.partnerId, it.bikeApplicationId)
        }

        filteredTrips
    }
}
