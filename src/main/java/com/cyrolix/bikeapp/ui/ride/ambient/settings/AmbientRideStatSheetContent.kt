/*
 * Fills the stat picker sheet for one slot. It builds the list of stats allowed in the current
 * mode, reports the chosen stat for that slot, then closes the sheet by clearing the shared slot
 * index. The title repeats the slot's row label, numbered from 1.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatCategory
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import kotlinx.collections.immutable.toPersistentList

@Composable
internal fun AmbientRideStatSheetContent(
    statIndex: Int,
    configuration: AmbientRideLayoutConfiguration,
    onStatSelect: (Int, StatType?) -> Unit,
    mode: AmbientRideMode,
    sheetStatIndex: MutableState<Int?>,
) {
    // Basic stats are always offered, navigation stats only in navigation mode
    val stats = StatType.entries.filter { type ->
        val category = when (type) {
            // The when has no else branch, so every new StatType must be given a category here.
            // With the nine listed, navigation mode offers all nine and any other mode only the
            // five basic ones.
            StatType.CURRENT_LOCAL_TIME,
            StatType.CURRENT_SPEED,
            StatType.RECORDED_DURATION,
            StatType.RECORDED_DISTANCE,
            StatType.AVERAGE_SPEED -> StatCategory.BASIC
            StatType.ETA,
            StatType.TIME_TO_DESTINATION,
            StatType.DISTANCE_TO_DESTINATION,
            StatType.CLIMB_TO_DESTINATION -> StatCategory.NAVIGATION
        }
        category == StatCategory.BASIC ||
            (category == StatCategory.NAVIGATION && mode == AmbientRideMode.NAVIGATION)
    }.toPersistentList()

    AmbientRideStatListSheet(
        title = stringResource(
            R.string.ambient_ride_layout_stat_template,
            statIndex + 1,
        ),
        stats = stats,
        selectedStat = configuration.selectedStats.getOrNull(statIndex),
        onStatSelected = { selectedStat ->
            onStatSelect(statIndex, selectedStat)
            sheetStatIndex.value = null
        },
    )
}
