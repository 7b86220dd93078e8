/*
 * Keeps a map center and a search filter as state flows and derives the trip points to show from
 * them. Each new center starts a fresh request to the plan repository, and its results are
 * combined with the current filter, then filtered on the Default dispatcher. query() replaces the
 * filter's tokens and leaves its categories alone. preloadAvailableCategories() fills
 * availableCategories with layer ids, so that list stays empty until it has been called and a
 * result has arrived.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.qrcode.encoder.Encoder
import com.cyrolix.bikeapp.data.model.TripLocation
import com.cyrolix.bikeapp.data.repository.LayersRepository
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.routing.PlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
public class TripPickerViewModel(
    public val planRepository: PlanRepository,
    public val layersRepository: LayersRepository,
    prefs: LocationPreferences,
    application: Application
) : AndroidViewModel(application) {

    public data class Filter(
        val query: List<String>,
        val categories: Set<String?>
    )

    val center = MutableStateFlow(prefs.getLastLocation())

    /**
     * transformLatest stops collecting the previous center's flow when the center changes, so
     * results for an old location are not emitted.
     */
    private val latest = center.transformLatest { location ->
        emitAll(planRepository.requestTripPoints(location))
    }

    val filter = MutableStateFlow(Filter(emptyList(), emptySet()))
    val categories = filter.map { it.categories }

    public val filteredPois: Flow<List<TripLocation>?> = combine(latest, filter) { poisResource, filter ->
        poisResource to filter
    }.transformLatest { (poisResource, filter) ->
        val pois = poisResource.data
        // With no active filter, or no data yet, the resource's data passes through unchanged,
        // null included.
        if ((filter.query.isEmpty() && filter.categories.isEmpty()) || pois == null) {
            emit(pois)
            return@transformLatest
        }

        // Every query token has to occur in some token of the POI name.
        emit(
            pois
                .filter { poi ->
                    filter.categories.isEmpty() || filter.categories.contains(
                        poi.layerId
                    )
                }
                .filter { poi ->
                    val name = poi.name
                    // Nameless POIs are dropped whenever a filter is active, even a category-only
                    // one, because an empty query makes all() true but the null check still
                    // applies.
                    name != null && filter.query.all { q: String ->
                        Encoder.tokenize(
                            getApplication<Application>(),
                            name
                        ).any { t: String -> t.contains(q) }
                    }
                })
    }
        .flowOn(Dispatchers.Default)

    public var availableCategories: List<String?> = emptyList()

    /**
     * A null query clears the tokens but keeps the selected categories.
     */
    public fun query(query: String?) {
        filter.value = filter.value.copy(
            query = if (query != null) Encoder.tokenize(
                getApplication(),
                query
            ) else emptyList()
        )
    }

    public fun preloadAvailableCategories() {
        viewModelScope.launch {
            // Each emission overwrites the list, and collection lasts as long as viewModelScope.
            layersRepository.loadTripPointLayers().collect { layers ->
                availableCategories = layers!!.map { it.id }
            }
        }
    }
}
