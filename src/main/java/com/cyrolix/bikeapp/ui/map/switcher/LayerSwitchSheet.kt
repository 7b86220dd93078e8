/*
 * Builds the layer switcher sheet from four view model flows: toggles, map style, locked Plus
 * features and layer groups. It draws nothing until the toggles arrive. Each style chip or switch
 * row sends its change through LayerSwitchModelAction, whose integer argument picks the setting: 0
 * with a MapStyleId, and 1, 2 and 3 for pollution, the global heatmap and the personal heatmap.
 * Map object layers go through LayerSelectAction instead. Rows for locked features call their
 * paywall callback instead of changing anything, and LayerToggleRow does that routing.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.common.PlusFeatureBadge
import com.cyrolix.bikeapp.ui.map.MapStyleId
import kotlinx.coroutines.launch

/**
 * The layer switcher's sheet: map style, legend, air pollution (its hour on the weather screen),
 * the two heatmaps, offline maps and, with [showMapObjectLayers], the map object layers by group.
 * A Plus feature that is locked opens its paywall instead of switching. The callbacks' results
 * (whether the navigation was made) are not used.
 */
@Composable
fun LayerSwitchScreen(
    viewModel: LayerSwitchViewModel,
    navigateToLegend: () -> Any,
    navigateToWeatherPlaceSelection: () -> Any,
    navigate: (NavDirections) -> Any,
    openPaywallGridAds: () -> Any,
    openPaywall: () -> Any,
    openOfflineMapManager: () -> Any,
    openHeatmapPaywallAds: () -> Any,
    openHeatmapPaywallPersonal: () -> Any,
    modifier: Modifier = Modifier,
    showMapObjectLayers: Boolean,
) {
    // The initial value is null, so the sheet stays empty until the store first emits.
    val toggles by viewModel.toggles.collectAsStateWithLifecycle(initialValue = null)
    // Before the store emits, the Surface chip shows as selected.
    val mapStyle by viewModel.uiDataStore.mapStyleFlow.collectAsStateWithLifecycle(initialValue = MapStyleId.Surface)
    // Until the Plus status is known every Plus feature counts as locked.
    val locked by viewModel.locked.collectAsStateWithLifecycle(LayerSwitchViewModel.LockedFeatures(true, true, true, true))
    val groups by viewModel.layerGroups.collectAsStateWithLifecycle(initialValue = emptyList())
    // Returning here leaves out the whole Column; no placeholder is drawn.
    val current = toggles ?: return
    // LayerSelectAction gets 0 to show a layer and 1 to hide it. It runs in viewModelScope, so
    // leaving composition does not cancel it. The trailing Unit makes the lambda return Unit
    // instead of the launched Job.
    val onLayerToggle = { layerId: String, visible: Boolean ->
        viewModel.viewModelScope.launch { LayerSelectAction(viewModel, if (visible) 0 else 1, layerId).invoke() }
        Unit
    }
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.layers), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            TextButton(onClick = { navigateToLegend() }) { Text(stringResource(R.string.map_legend_title)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The Surface style is never gated, so this chip always switches directly.
            FilterChip(
                selected = mapStyle == MapStyleId.Surface,
                onClick = { LayerSwitchModelAction(viewModel, 0).invoke(MapStyleId.Surface) },
                label = { Text(stringResource(R.string.layer_switch_style_surface)) },
            )
            // While satellite is locked, a tap opens the grid-ads paywall and the style stays as
            // it is. The Plus badge shows whether or not the style is locked.
            FilterChip(
                selected = mapStyle == MapStyleId.Satellite,
                onClick = {
                    if (locked.satelliteMapLocked) openPaywallGridAds() else LayerSwitchModelAction(viewModel, 0).invoke(MapStyleId.Satellite)
                },
                label = { Text(stringResource(R.string.layer_switch_style_satellite)) },
                trailingIcon = { PlusFeatureBadge(Modifier.size(16.dp)) },
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Pollution is never locked here, so its onLocked handler is empty.
            LayerToggleRow(
                stringResource(R.string.pollution_caption), current.airPollutionVisible, false, Modifier.weight(1f),
                { LayerSwitchModelAction(viewModel, 1).invoke(it) }, {},
            )
            // Formats the stored hour with "%d:00", so an hour value of 7 reads "7:00". A tap
            // opens the weather place selection; no hour picker is shown here.
            TextButton(onClick = { navigateToWeatherPlaceSelection() }) { Text("%d:00".format(current.airPollutionHour.value)) }
        }
        // Each heatmap row has its own lock flag and its own paywall: ads for global, personal for
        // personal.
        LayerToggleRow(
            stringResource(R.string.global_heatmap_toggle_title), current.globalHeatmapVisible, locked.globalHeatmapLocked, Modifier,
            { LayerSwitchModelAction(viewModel, 2).invoke(it) }, { openHeatmapPaywallAds() },
        )
        LayerToggleRow(
            stringResource(R.string.personal_heatmap_toggle_title), current.personalHeatmapVisible, locked.personalHeatmapLocked, Modifier,
            { LayerSwitchModelAction(viewModel, 3).invoke(it) }, { openHeatmapPaywallPersonal() },
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The button always stays visible. Its lock only decides whether it opens the paywall
            // or the offline map manager.
            TextButton(onClick = { if (locked.offlineMapLocked) openPaywall() else openOfflineMapManager() }) {
                Text(stringResource(R.string.offline_map_manage_title))
            }
            // Unlike the satellite chip, this badge appears only while the feature is locked.
            if (locked.offlineMapLocked) PlusFeatureBadge(Modifier.size(16.dp))
        }
        if (showMapObjectLayers) {
            groups.forEach { group ->
                Text(group.name ?: group.id, style = MaterialTheme.typography.titleMedium)
                group.layers.forEach { layer ->
                    val subcategory = viewModel.feedbackSubcategories[layer.id]
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (subcategory != null) {
                            Image(painterResource(if (layer.selected) subcategory.selectedIcon else subcategory.icon), null, Modifier.size(32.dp))
                            Spacer(Modifier.width(8.dp))
                        }
                        // Map object layers are never locked. LayerToggleChange receives the
                        // shared handler, the layer id and its current selection.
                        LayerToggleRow(layer.name, layer.selected, false, Modifier.weight(1f), LayerToggleChange(onLayerToggle, layer.id, layer.selected, 0), {})
                    }
                }
            }
        }
    }
}

/** One switch row; while [locked] the row shows the Plus badge and a tap calls [onLocked] instead. */
@Composable
private fun LayerToggleRow(
    title: String,
    checked: Boolean,
    locked: Boolean,
    modifier: Modifier,
    onCheckedChange: (Boolean) -> Unit,
    onLocked: () -> Unit,
) {
    // The row reports the flipped value, so an unchecked row that is tapped passes true to
    // onCheckedChange. When the row is locked, onLocked runs instead and the value is dropped.
    Row(
        modifier.toggleable(value = checked, role = Role.Switch, onValueChange = { if (locked) onLocked() else onCheckedChange(it) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f))
        // The badge sits between the title and the switch and adds 4 dp on each side.
        if (locked) PlusFeatureBadge(Modifier.padding(horizontal = 4.dp).size(16.dp))
        // The row is the one click target; the switch only shows the state.
        Switch(checked = checked, onCheckedChange = null)
    }
}
