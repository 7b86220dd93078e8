/*
 * Turns the global heatmap setting and the unlocked features into a map tile URL template. It
 * emits again whenever either source changes, and emits null while the setting is off.
 */
package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.UiDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetGlobalHeatmapUseCase
    @Inject
    constructor(
        private val uiDataStore: UiDataStore,
        private val plusRepository: PlusRepository,
    ) {
        operator fun invoke(): Flow<String?> =
            combine(
                uiDataStore.globalHeatmapEnabled,
                plusRepository.unlockedFeatures.map { it.hasGlobalHeatmap },
            ) { showHeatmap, globalHeatmapEnabled ->
                if (!showHeatmap) {
                    return@combine null
                }
                // With the setting on, the unlocked hasGlobalHeatmap flag picks the live tile
                // path; without it, the fixed tile path is used.
                if (globalHeatmapEnabled) "pproxy/heatmap/live/tile_{z}_{x}_{y}"
                else "pproxy/heatmap/fixed/tile_{z}_{x}_{y}"
            }
    }
