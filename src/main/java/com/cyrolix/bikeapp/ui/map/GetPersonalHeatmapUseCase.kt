/*
 * Emits the personal heatmap for a record filter while the feature is both unlocked and enabled in
 * settings, and null otherwise. transformLatest cancels a running heatmap query as soon as the
 * combined flag changes.
 */
package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.data.local.Filter
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository
import com.cyrolix.bikeapp.preferences.UiDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GetPersonalHeatmapUseCase @Inject constructor(
    private val recordsStatsRepository: RecordsStatsRepository,
    private val plusRepository: PlusRepository,
    private val uiDataStore: UiDataStore
) {
    /**
     * The filter is fixed for the returned flow, so showing another filter needs a new invoke
     * call.
     */
    operator fun invoke(filter: Filter = Filter.ALL) = combine(
        plusRepository.unlockedFeatures.map { it.hasPersonalHeatmap },
        uiDataStore.heatmapEnabled,
    ) { personalHeatmapUnlocked, enablePersonalHeatmap ->
        personalHeatmapUnlocked && enablePersonalHeatmap
    }.transformLatest { showHeatmap ->
        if (showHeatmap) {
            // Keeps forwarding heatmap updates until the combined flag emits again.
            emitAll(recordsStatsRepository.queryHeatMap(filter))
        } else {
            emit(null)
        }
    }
}
