/*
 * Builds the settings screen for the ambient ride display, where the rider picks a mode, a layout
 * and the stat shown in each slot. The screen keeps no configuration of its own: it renders the
 * passed configuration and reports every change through the callbacks, so the caller must pass the
 * updated configuration back before anything on screen changes. Its only local state is the index
 * of the slot being edited. Tapping a slot row sets that index, which opens a bottom sheet. The
 * sheet's list reports the pick through onStatSelect and then clears the index, which closes the
 * sheet. AmbientRideStatList and AmbientRideStatListSheet draw that pick list, and toDisplayName
 * supplies each stat's label.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.HybridScaffold
import com.cyrolix.bikeapp.core.MultiChoiceRow
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.RoutingProfileSelectorRow
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import com.cyrolix.bikeapp.ui.ride.ambient.model.statSlotCount
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AmbientRideLayoutSettingsScreen(
    screenMode: AmbientRideMode,
    onModeChange: (AmbientRideMode) -> Unit,
    configuration: AmbientRideLayoutConfiguration,
    onLayoutTypeChange: (AmbientRideLayoutType) -> Unit,
    onToggleMapEnabled: (Boolean) -> Unit,
    onStatSelect: (Int, StatType?) -> Unit,
    onHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Index of the stat slot whose picker sheet is open, null while closed
    val sheetStatIndex = remember { mutableStateOf<Int?>(null) }
    // Skipping the partially expanded state makes the sheet open straight to full height, so the
    // whole stat list can be reached without a second drag.
    val statsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    HybridScaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.ambient_ride_settings_title)) },
                actions = {
                    IconButton(onClick = onHelpClick) {
                        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                    }
                },
            )
        },
        content = {
            val layoutTypes = AmbientRideLayoutType.entries.toPersistentList()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 48.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                // The tab index comes from the mode's ordinal, and the tabs are emitted in entries
                // order, so the highlighted tab matches screenMode only while both follow the same
                // enum order.
                TabRow(selectedTabIndex = screenMode.ordinal) {
                    AmbientRideMode.entries.forEach { mode ->
                        Tab(
                            selected = mode == screenMode,
                            onClick = { onModeChange(mode) },
                            text = { Text(text = mode.name) },
                        )
                    }
                }

                // There is one page per layout type. The pager state is remembered, so initialPage
                // (the configured layout's position) is read only on first composition. A later
                // layoutType change moves the highlight to another card, but nothing here scrolls
                // the pager.
                HorizontalPager(
                    state = rememberPagerState(
                        initialPage = layoutTypes.indexOf(
                            configuration.layoutType
                        ),
                        pageCount = { layoutTypes.size },
                    ),
                    contentPadding = PaddingValues(horizontal = 50.dp, vertical = 20.dp),
                    pageSize = PageSize.Fixed(250.dp),
                    pageSpacing = 20.dp,
                    verticalAlignment = Alignment.CenterVertically,
                ) { index ->
                    AmbientRideLayoutTypeItem(
                        layoutTypes = layoutTypes,
                        page = index,
                        configuration = configuration,
                        onLayoutTypeChange = onLayoutTypeChange,
                        mode = screenMode,
                    )
                }

                // The slot rows only record which slot was tapped and ignore the stat they pass;
                // the outer onStatSelect is called from the sheet once a stat is picked.
                StatsConfiguration(
                    layoutType = configuration.layoutType,
                    selectedStats = configuration.selectedStats,
                    onStatSelect = { index, _ ->
                        sheetStatIndex.value = index
                    },
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.ambient_ride_settings_map_option),
                        modifier = Modifier.weight(1f),
                    )
                    // The switch shows configuration.isMapEnabled, so it flips only after the
                    // caller applies the new value and the screen recomposes.
                    Switch(
                        checked = configuration.isMapEnabled,
                        onCheckedChange = { enabled ->
                            onToggleMapEnabled(enabled)
                        },
                    )
                }
            }

            val statIndex = sheetStatIndex.value
            if (statIndex != null) {
                // The sheet exists only while a slot index is set. Dismissing it by swipe or
                // outside tap clears the index without calling onStatSelect, so the slot keeps its
                // stat.
                ModalBottomSheet(
                    sheetState = statsSheetState,
                    onDismissRequest = {
                        sheetStatIndex.value = null
                    },
                ) {
                    // The shared index state is passed in so the sheet content can close the sheet
                    // itself after a pick.
                    AmbientRideStatSheetContent(
                        statIndex = statIndex,
                        configuration = configuration,
                        onStatSelect = onStatSelect,
                        mode = screenMode,
                        sheetStatIndex = sheetStatIndex,
                    )
                }
            }
        },
    )
}

/**
 * Lists the given stats as tappable rows. A row counts as selected when its stat equals
 * selectedStat, so at most one row is marked, and none when selectedStat is null or not in the
 * list. The selected row shows the check icon in medium weight, the others an empty drawable in
 * normal weight. Tapping any row, including the selected one, calls onStatSelected with that row's
 * stat.
 */
@Composable
internal fun AmbientRideStatList(
    stats: ImmutableList<StatType>,
    selectedStat: StatType?,
    onStatSelected: (StatType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        for (stat in stats) {
            val isSelected = stat == selectedStat

            RoutingProfileSelectorRow(
                if (isSelected) R.drawable.check_24 else R.drawable.empty,
                stringResource(stat.toDisplayName()),
                "",
                isSelected,
                { onStatSelected(stat) },
                Modifier.fillMaxWidth(),
                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
            )
        }
    }
}

/**
 * Puts a title and the stat list in a vertically scrolling card sheet, so a long list stays
 * reachable inside a bottom sheet; the scroll position is remembered across recompositions.
 */
@Composable
internal fun AmbientRideStatListSheet(
    title: String,
    stats: ImmutableList<StatType>,
    selectedStat: StatType?,
    onStatSelected: (StatType) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()

    SurfaceCardSheet(
        modifier = modifier.verticalScroll(scrollState),
    ) {
        Text(text = title)
        AmbientRideStatList(
            stats = stats,
            selectedStat = selectedStat,
            onStatSelected = onStatSelected,
        )
    }
}

/**
 * Renders one tappable row per stat slot of the layout type, numbered from 1, each showing its
 * slot's stat or an empty label. The row count comes from statSlotCount, not from selectedStats.
 * With 3 slots and selectedStats of [CURRENT_SPEED, null], row 1 shows CURRENT_SPEED's label and
 * rows 2 and 3 show the empty label, since getOrNull returns null past the end of the list.
 * Entries beyond the slot count are never shown.
 */
@Composable
internal fun StatsConfiguration(
    layoutType: AmbientRideLayoutType,
    selectedStats: ImmutableList<StatType?>,
    onStatSelect: (Int, StatType?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
    ) {
        for (index in 0 until layoutType.statSlotCount) {
            val selectedStat = selectedStats.getOrNull(index)

            MultiChoiceRow(
                icon = null,
                text = stringResource(
                    R.string.ambient_ride_layout_stat_template,
                    index + 1,
                ),
                supportingText = stringResource(
                    selectedStat?.toDisplayName()
                        ?: R.string.ambient_ride_settings_stat_empty
                ),
                onClick = {
                    onStatSelect(index, selectedStat)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
            )
        }
    }
}

/**
 * Maps each stat to the string resource id of its label. The when has no else branch, so adding a
 * StatType entry fails to compile until it gets a label here.
 */
internal fun StatType.toDisplayName(): Int {
    return when (this) {
        StatType.DISTANCE_TO_DESTINATION -> R.string.distance_remaining_label
        StatType.TIME_TO_DESTINATION -> R.string.time_remaining_label
        StatType.CLIMB_TO_DESTINATION -> R.string.stat_remaining_elevation_gain
        StatType.ETA -> R.string.estimated_time_of_arrival_label
        StatType.AVERAGE_SPEED -> R.string.route_choice_avg_speed_label
        StatType.RECORDED_DISTANCE -> R.string.stat_recorded_distance
        StatType.RECORDED_DURATION -> R.string.stat_recorded_duration
        StatType.CURRENT_SPEED -> R.string.speed_label
        StatType.CURRENT_LOCAL_TIME -> R.string.stat_current_local_time
    }
}
