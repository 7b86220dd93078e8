/*
 * Produces the polygon to shade where no offline map is downloaded. The visibility setting, the
 * hasOfflineMap flag and the offline_map_available config value are folded into one boolean.
 * distinctUntilChanged drops repeated values, so flatMapLatest only switches when that boolean
 * really changes. On true, the cold uncoveredArea flow is collected again, which calls
 * getTileGeometryRegions anew. On false, null is emitted and any region load still running is
 * cancelled. The config value is read only when the setting or the features emit, so a config
 * change alone triggers nothing.
 */
package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.data.repository.getTileGeometryRegions
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.mapbox.geojson.Polygon
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class GetOfflineMapOverlayUseCase
@Inject
constructor(
    private val uiDataStore: UiDataStore,
    private val plusRepository: PlusRepository,
    offlineRepository: OfflineMapRepository,
    private val configManager: UnifiedConfigManager
) {
    /** The world with every downloaded offline region cut out as a hole. */
    private val uncoveredArea = flow { emit(offlineRepository.getTileGeometryRegions()) }

    /**
     * The area to shade while the overlay is switched on, offline maps are available and unlocked;
     * null otherwise.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<Polygon?> =
        combine(uiDataStore.offlineMapOverlayVisible, plusRepository.unlockedFeatures) { visible, features ->
            visible && features.hasOfflineMap && configManager.getBoolean("offline_map_available")
        }
            .distinctUntilChanged()
            .flatMapLatest { shown -> if (shown) uncoveredArea else flowOf(null) }
}
