/*
 * Renders the map-layer section of a settings column. It draws a section title, then a heatmap
 * toggle only when showGlobalHeatmap is true, a personal heatmap toggle that is always present, an
 * air-pollution toggle gated by showAirPollution, and one MapLayerGroup row per entry in
 * resource.data. Every row shares a single 20 dp horizontally padded modifier and reports user
 * actions only through the callbacks passed in, so the class holds no state of its own. Each
 * optional part sits in its own replace group, so shown and hidden branches stay distinct between
 * recompositions.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SectionTitle_FNF3uiM
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.map.switcher.AirPollutionToggle
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.ui.map.switcher.MapLayerGroup
import com.cyrolix.bikeapp.ui.map.switcher.PlusFeatureToggle

/**
 * Every value is a constructor val, so toggle states, lock flags and layer groups are a snapshot.
 * Showing a changed preference takes a new instance built with fresh toggles and features.
 */
class MapLayerSettings(
    private val showGlobalHeatmap: Boolean,
    private val toggles: UiDataStore.Toggles,
    private val onGlobalHeatmapChange: (Boolean) -> Unit,
    private val features: LayerSwitchViewModel.LockedFeatures,
    private val onGlobalHeatmapPlusClick: () -> Unit,
    private val onPersonalHeatmapChange: (Boolean) -> Unit,
    private val onPersonalPlusClick: () -> Unit,
    private val showAirPollution: Boolean,
    private val onAirPollutionChange: (Boolean) -> Unit,
    private val onAirPollutionPlusClick: () -> Unit,
    private val resource: Resource<List<MapLayerGroup>>,
    private val onLayerGroupChange: Function2<MapLayerGroup, Boolean, Unit>,
    private val onLayerGroupToggle: (Boolean) -> Unit
) : Function3<ColumnScope, GapComposer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: GapComposer, changed: Int) {
        var flags = changed;
        // When the caller left the bits under mask 6 at zero, the composer is asked whether
        // columnScope changed and records 4 if so, 2 otherwise. For example, changed = 0 with an
        // unchanged scope gives flags = 2.
        if (((flags and 6) == 0)) {
            flags = flags or (if (composer.changed(columnScope)) 4 else 2);
        }
        // The body runs unless the masked flags equal 18, with the low bit passed on for
        // shouldExecute to weigh. With flags = 2, 2 and 0x13 is 2, not 18, so the body runs.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            // This one modifier instance is handed to every toggle and layer row, keeping all rows
            // on the same horizontal inset.
            val modifier = Modifier.padding(horizontal = 20.dp);
            // The title is aligned to the column start through the ColumnScope receiver, which is
            // the only use of columnScope in this body.
            SectionTitle_FNF3uiM(stringResource(R.string.map_layer_section_title, composer), with(columnScope) { modifier.align(Alignment.Start) }, 0L, composer, 0, 4);
            if (showGlobalHeatmap) {
                // The shown and hidden branches open groups with different keys, so flipping
                // showGlobalHeatmap replaces this toggle's slots instead of reusing them.
                composer.startReplaceGroup(402349495);
                val icon = R.drawable.layer_group_heatmap;
                val title = R.string.global_heatmap_toggle_title;
                val description = R.string.global_heatmap_toggle_description;
                val plusId = R.string.bralafen_plus_banner_global_heatmap;
                val defaultValue = toggles.globalHeatmapVisible;
                val onValueChange = onGlobalHeatmapChange;
                val isLocked = features.globalHeatmapLocked;
                val onPlusClick = onGlobalHeatmapPlusClick;
                PlusFeatureToggle(icon, title, description, plusId, defaultValue, onValueChange, modifier, isLocked, onPlusClick, composer, 1572864);
                composer.end(false);
            } else {
                composer.startReplaceGroup(402639717);
                composer.end(false);
            }
            composer.startReplaceGroup(402696013);
            // The personal heatmap toggle is unconditional but still gets its own group, like the
            // optional rows around it.
            PlusFeatureToggle(R.drawable.rides_24, R.string.personal_heatmap_toggle_title, R.string.personal_heatmap_toggle_description, R.string.go_hero_heatmap, toggles.personalHeatmapVisible, onPersonalHeatmapChange, modifier, features.personalHeatmapLocked, onPersonalPlusClick, composer, 1572864);
            composer.end(false);
            if (showAirPollution) {
                composer.startReplaceGroup(403048638);
                // Both the visibility flag and the selected hour come from the same toggles
                // snapshot.
                AirPollutionToggle(toggles.airPollutionVisible, toggles.airPollutionHour, onAirPollutionChange, onAirPollutionPlusClick, modifier, composer, 24576);
                composer.end(false);
            } else {
                composer.startReplaceGroup(403332133);
                composer.end(false);
            }
            // Null data renders no layer rows. An empty list also renders none, but under the
            // other group key.
            val groups = resource.data;
            if (groups == null) {
                composer.startReplaceGroup(403365953);
                composer.end(false);
            } else {
                composer.startReplaceGroup(403365954);
                // Every group gets the same two callbacks. onLayerGroupChange receives the group
                // itself with the new boolean, so the caller can tell which group changed.
                for (styleGroup in groups) {
                    MapLayerGroup(styleGroup, onLayerGroupChange, onLayerGroupToggle, modifier, composer, 3080);
                }
                composer.end(false);
            }
        } else {
            // When the check above fails, the slots of this whole body are skipped and the
            // previous output stays.
            composer.skipToGroupEnd();
        }
    }
}
