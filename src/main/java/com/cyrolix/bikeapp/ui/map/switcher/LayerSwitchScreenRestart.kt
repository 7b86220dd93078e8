/*
 * Holds every argument of one LayerSwitchScreen call, so the runtime can call the screen again
 * with identical inputs when its recompose scope is invalidated. The three flag words are stored
 * with the arguments and reapplied on each restart.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.map.MapStyleId

/** Re-runs [LayerSwitchScreen] when its recompose scope is invalidated. */
class LayerSwitchScreenRestart(
    private val toggles: UiDataStore.Toggles,
    private val resource: Resource<Unit>,
    private val onMapStyleSelect: (MapStyleId) -> Unit,
    private val onDismiss: () -> Unit,
    private val onAirPollutionToggle: (Boolean) -> Unit,
    private val onAirPollutionClick: () -> Unit,
    private val onGlobalHeatmapToggle: (Boolean) -> Unit,
    private val onPersonalHeatmapToggle: (Boolean) -> Unit,
    private val onLayerChange: (String, Boolean) -> Unit,
    private val onPlusToggle: (Boolean) -> Unit,
    private val onPlusLock: (Boolean) -> Unit,
    private val onPlusClick: () -> Unit,
    private val showPlus: Boolean,
    private val isPlus: Boolean,
    private val modifier: Modifier,
    private val features: LayerSwitchViewModel.LockedFeatures,
    private val onTrafficClick: () -> Unit,
    private val onRoutesClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : (Composer, Int) -> Unit {
    /**
     * The Int supplied by the runtime is ignored, and the stored flags are used instead. Only the
     * first word gets or 1, which sets the lowest bit that composables read as a force request
     * (compare flags and 1 in LayerSwitchSheetContent), so the restarted body executes instead of
     * skipping. The argument order must match LayerSwitchScreen's parameters exactly, because many
     * neighbouring parameters share a type and a swap would still compile.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        LayerSwitchScreen(
            toggles, resource, onMapStyleSelect,
            onDismiss, onAirPollutionToggle, onAirPollutionClick,
            onGlobalHeatmapToggle, onPersonalHeatmapToggle, onLayerChange,
            onPlusToggle, onPlusLock, onPlusClick,
            showPlus, isPlus, modifier,
            features, onTrafficClick, onRoutesClick,
            onSettingsClick, onHelpClick, composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            updateChangedFlags(changed2),
        )
}
