package com.cyrolix.bikeapp.ui.ride.ambient.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * ImmutableList lets Compose treat the chosen stats as stable input.
 */
data class AmbientRideLayoutConfiguration(
    val layoutType: AmbientRideLayoutType,
    val selectedStats: ImmutableList<StatType?>,
    val isMapEnabled: Boolean,
)

/** The configuration with [stat] in slot [index] (empty slots before it stay empty). */
fun AmbientRideLayoutConfiguration.replaceStat(index: Int, stat: StatType?): AmbientRideLayoutConfiguration {
    val stats = selectedStats.toMutableList()
    while (stats.size <= index) stats.add(null)
    stats[index] = stat
    return copy(selectedStats = stats.toPersistentList())
}
