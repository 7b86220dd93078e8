package com.cyrolix.bikeapp.ui.map.switcher

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.LayersRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class LayerSwitchViewModel(
    preferences: UserPreferences,
    val uiDataStore: UiDataStore,
    val featureDiscoveryRepository: FeatureDiscoveryRepository,
    layersRepository: LayersRepository,
    val configManager: UnifiedConfigManager,
    val analyticsLogger: AnswersUtils,
    plusRepository: PlusRepository,
    application: Application
) : AndroidViewModel(application) {

    val toggles = uiDataStore.toggles

    /**
     * Nothing is emitted until the repository returns a non-empty group list, so the UI never sees
     * an empty layer set. Hidden layers are applied, re-evaluated whenever that preference
     * changes; the toggles are read from [toggles].
     */
    val layerGroups = combine(
        flow { emit(layersRepository.getLayerGroups()) }.dropWhile { it.isEmpty() },
        uiDataStore.hiddenLayers,
    ) { groups, hiddenLayers -> groups.withHiddenLayers(hiddenLayers) }

    val feedbackSubcategories = LayersRepository.allSubcategories.toPersistentMap()

    /**
     * Global heatmap is never locked; the other three lock when the unlocked features lack the
     * matching flag.
     */
    val locked = plusRepository.unlockedFeatures.map {
        LockedFeatures(
            globalHeatmapLocked = false,
            personalHeatmapLocked = !it.hasPersonalHeatmap,
            satelliteMapLocked = !it.hasSatelliteMap,
            offlineMapLocked = !it.hasOfflineMap
        )
    }.distinctUntilChanged()

    data class LockedFeatures(
        val globalHeatmapLocked: Boolean,
        val personalHeatmapLocked: Boolean,
        val satelliteMapLocked: Boolean,
        val offlineMapLocked: Boolean,
    )
}
