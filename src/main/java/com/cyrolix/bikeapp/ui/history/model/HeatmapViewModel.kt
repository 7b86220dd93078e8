/*
 * Builds the heatmap state for the history screen from three inputs: the expanded flag, whether
 * the personal heatmap is unlocked, and the ride filter. Any change to one of them restarts the
 * work through transformLatest, which cancels the query still being collected. Ride tracks from
 * the records repository become GeoJSON line collections via toGeoJson. Callers steer the result
 * by writing to filter and expanded.
 */
package com.cyrolix.bikeapp.ui.history.model

import androidx.lifecycle.ViewModel
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.cyrolix.bikeapp.data.local.Filter
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository
import java.time.Year
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class HeatmapViewModel(
    val recordsStatsRepository: RecordsStatsRepository,
    repository: PlusRepository
) : ViewModel() {
    /**
     * Collapsed and Expanded carry GeoJSON text, which stays null until the first query result
     * arrives.
     */
    sealed class State {
        object Preview : HeatmapViewModel.State()

        data class Collapsed(val data: String?) : HeatmapViewModel.State()

        data class Expanded(val data: String?) : HeatmapViewModel.State()
    }

    /**
     * Starts on the current year, with the other two filter fields null.
     */
    val filter: MutableStateFlow<Filter> = MutableStateFlow(Filter(Year.now(), null, null))

    val expanded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Preview while the personal heatmap is locked; otherwise an empty state first, then the heatmap for the filter.
    val state: Flow<HeatmapViewModel.State> =
        combine(
            expanded,
            repository.unlockedFeatures.map { it.hasPersonalHeatmap },
            filter,
        ) { expand, unlock, filter -> Triple(expand, unlock, filter) }
            .transformLatest { (expand, unlock, filter) ->
                if (!unlock) {
                    emit(HeatmapViewModel.State.Preview)
                } else if (!expand) {
                    emit(HeatmapViewModel.State.Collapsed(null))
                    // distinctUntilChanged compares whole JSON strings, so a query that re-emits
                    // identical rides yields no new state. This collect only stops when expanded,
                    // unlock or filter changes and transformLatest cancels it.
                    recordsStatsRepository.queryHeatMap(filter).map { it.toGeoJson() }.distinctUntilChanged().collect {
                        emit(HeatmapViewModel.State.Collapsed(it))
                    }
                } else {
                    // Mirrors the collapsed branch; only the wrapping state class differs.
                    emit(HeatmapViewModel.State.Expanded(null))
                    recordsStatsRepository.queryHeatMap(filter).map { it.toGeoJson() }.distinctUntilChanged().collect {
                        emit(HeatmapViewModel.State.Expanded(it))
                    }
                }
            }
}

// The heatmap layer draws lines: one LineString feature per ride, as a GeoJSON string.
internal fun List<List<TrackLocation>>.toGeoJson(): String =
    FeatureCollection.fromFeatures(
        map { ride -> Feature.fromGeometry(LineString.fromLngLats(ride.map { Point.fromLngLat(it.longitude, it.latitude) })) }
    ).toJson()
