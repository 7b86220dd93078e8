package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.di.module.router.SavedStateViewModelCreator
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.cyclenow.XoiRepository
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import com.cyrolix.bikeapp.preferences.LocationPreferences
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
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

    /** Sets the typed query; saved places are filtered on every change. */
    fun queryLocal(query: String) {
        filterInput.value = query
    }

    // saved places matching the current filter
    private val latest = filterInput.transformLatest { text ->
        emitAll(placeRepository.placeDao.getSaved().map { placeRepository.placeSearchFilter.filter(it, text) })
    }

    private val lastLocation = MutableStateFlow(preferences.lastLocation)

    /**
     * Only the location lookup waits for a 300 ms pause in typing; saved places react to every
     * change.
     */
    private val debounced = filterInput.debounce(300.milliseconds)
    /**
     * lastLocation is a state flow, so the lookup only waits on the debounced query.
     */
    private val searchResults = combine(debounced, lastLocation) { query, location ->
        if (!query.isNullOrBlank()) {
            // search by query around the last known location; a failed lookup finds nothing
            placeRepository.getSuggestions(query, location.lat, location.lon).data.orEmpty()
        } else {
            emptyList()
        }
    }

    /**
     * Null while no query is typed. Nothing is emitted until both sources have produced a value,
     * so the first result is held back by the debounce; the saved places shown can be newer than
     * the debounced lookup results.
     */
    val filteredResults: StateFlow<ImmutableList<Any>?> = combine(
        filterInput,
        latest,
        searchResults,
    ) { query, saved, found ->
        if (query.isNullOrBlank()) null else (saved + found).toImmutableList<Any>()
    }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val initialPlace: StateFlow<Resource<*>?> = flowOf(handle.get<RouteTarget>("initialLocation")).map { location ->
        location?.let { placeRepository.getPlace(it) }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * A missing "typedRouteTargets" entry gives null.
     */
    val otherPlace = MutableStateFlow(
        (handle.get<Any>("typedRouteTargets") as? Array<TypedRouteTarget>)?.toImmutableList()
    ).asStateFlow()

    /**
     * The map data groups offered as categories, in the server's order; a failed fetch gives no
     * categories.
     */
    private val categories = flow {
        emit(
            when (val result = repository.mapDataApi.getMapDataGroups()) {
                is ApiSuccess -> result.data.map { MapCategory(it.id, it.name, it.iconUrl) }
                else -> emptyList()
            }
        )
    }

    /**
     * This emits only after saved, history and category sources have each produced a value.
     */
    val defaultResults = combine(
        placeRepository.placeDao.getSaved(),
        placeRepository.placeDao.getHistory(),
        categories,
    ) { saved, history, categories ->
        DefaultPlaceResults(
            latestSaved = saved.toImmutableList(),
            latestHistory = history.toImmutableList(),
            categories = categories.toImmutableList(),
        )
    }

    /** Builds this view model with the SavedStateHandle of its screen (assisted injection). */
    interface Factory : SavedStateViewModelCreator
}
