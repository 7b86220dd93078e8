/*
 * Builds the stat-picker sheet for one slot of the ambient ride layout. Invoking it inside a
 * column filters the stat types by the current mode and shows them with the slot's current pick
 * marked. The pick comes back through StatSelectionCallback, which first sets the given state to
 * null and then passes the slot index and chosen stat to onSelect.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatCategory
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import kotlinx.collections.immutable.toPersistentList

class AmbientRideStatSelector(
    private val index: Int,
    private val configuration: AmbientRideLayoutConfiguration,
    private val onSelect: (Int, StatType?) -> Unit,
    private val mode: AmbientRideMode,
    private val state: MutableState<StatType?>
) {

    @Composable
    operator fun invoke(context: ColumnScope) {
        // Navigation stats are offered only in navigation mode
        val stats = StatType.entries.filter {
            // BASIC stats are offered in every mode and NAVIGATION stats only in navigation mode;
            // any other category is dropped in every mode.
            it.category == StatCategory.BASIC ||
                (it.category == StatCategory.NAVIGATION && mode == AmbientRideMode.NAVIGATION)
        }.toPersistentList()
        // The title numbers slots from one, so index 0 shows as 1. selectedStat is null when the
        // configuration holds index or fewer entries, so no stat is marked.
        AmbientRideStatListSheet(
            title = stringResource(R.string.ambient_ride_layout_stat_template, index + 1),
            stats = stats,
            selectedStat = configuration.selectedStats.getOrNull(index),
            onSelect = remember(onSelect, index) { StatSelectionCallback(onSelect = onSelect, index = index, state = state) }
        )
    }

    /**
     * Implements Function1 so an instance can be passed wherever a (StatType?) -> Unit lambda is
     * expected, carrying its slot index and state.
     */
    class StatSelectionCallback(
        private val onSelect: (Int, StatType?) -> Unit,
        private val index: Int,
        private val state: MutableState<StatType?>,
    ) : Function1<StatType?, Unit> {

        override fun invoke(statType: StatType?) {
            // The state is set to null before onSelect runs, so onSelect already sees it as null.
            state.value = null
            onSelect(index, statType)
        }
    }
}
