package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelCreator
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.cyclenow.XoiRepository
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import com.cyrolix.bikeapp.preferences.LocationPreferences
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.Duration.Companion.milliseconds

class PlaceChooserViewModel(
    handle: SavedStateHandle,
    val placeRepository: PlaceRepository,
    preferences: LocationPreferences,
    repository: XoiRepository,
) : ViewModel() {

    /**
     * The "query" saved-state entry seeds the filter; a missing entry leaves it null, which means
     * no text search.
     */
    val initialFilter: String? = handle["query"]
    val filterInput = MutableStateFlow<String?>(initialFilter)

    // saved places matching the current filter
    private val latest = filterInput.transformLatest { text ->
        emitAll(placeRepository.search(text))
    }

    private val lastLocation = MutableStateFlow(preferences.lastLocation)

    /**
     * Only the location lookup waits for a 300 ms pause in typing; saved places and xoi searches
     * react to every change.
     */
    private val debounced = filterInput.debounce(300.milliseconds)
    /**
     * lastLocation is a state flow, so the lookup only waits on the debounced query.
     */
    private val searchResults = combine(debounced, lastLocation) { query, location ->
        if (query != null) {
            // search by query around the last known location
            placeRepository.findLocation(query, location).mapNotNull { it.toPlace() }
        } else {
            emptyList()
        }
    }

    /**
     * Nothing is emitted until all four sources have produced a value, so the first result is held
     * back by the debounce. The query shown can be newer than the debounced lookup results.
     */
    val filteredResults = combine(
        filterInput,
        latest,
        filterInput.mapLatest { query -> repository.search(query) },
        searchResults,
    ) { query, saved, xois, found ->
        FilteredResults(query, found, saved + xois)
    }.flowOn(Dispatchers.Default)

    val initialPlace = MutableStateFlow(handle.get<RouteTarget>("initialLocation")).map { location ->
        location?.let { placeRepository.resolve(it) }
    }

    /**
     * A missing "typedRouteTargets" entry gives null.
     */
    val otherPlace = MutableStateFlow(
        (handle.get<Any>("typedRouteTargets") as? Array<TypedRouteTarget>)?.toImmutableList()
    ).asStateFlow()

    private val cyclenowResults = flow {
        emitAll(
            repository.inviewExpensive
                .map { list ->
                    list.mapNotNull { xoiWithKey ->
                        xoiWithKey.xoi.parkingInfo?.let {
                            // Only xois with parking info become places. The name prefers the
                            // xoi's own name, then the parking info's.
                            RouteTarget.Place(
                                name = xoiWithKey.xoi.name ?: it.name ?: "",
                                address = null,
                                location = xoiWithKey.key.asLatLng,
                                category = PlacesKind.BIKE_PARKING,
                            )
                        }
                    }
                }
        )
    }

    private val majorPlaces = placeRepository.getAll()
        .mapLatest { it.map { place -> place.toUiModel() } }

    private val frequentPlaces = placeRepository.getFrequent()
        .mapLatest { it.map { place -> place.toUiModel() } }

    /**
     * This emits only after frequent, major and parking sources have each produced a value.
     */
    val defaultResults = combine(
        frequentPlaces,
        majorPlaces,
        cyclenowResults,
    ) { frequent, major, cyclenow ->

        DefaultResults(
            frequent = frequent,
            major = major,
            cyclenow = cyclenow,
        )
    }

    /** Builds this view model with the SavedStateHandle of its screen (assisted injection). */
    interface Factory : SavedStateViewModelCreator
}
