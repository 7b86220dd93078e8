/*
 * Wraps a collector of IndividualLeaderboard lists so that each list of LeaderboardEntity is
 * converted element by element before it is passed on.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits List<IndividualLeaderboard> when upstream emits List<LeaderboardEntity>.
 *
 * [.map] で使用されるcollector。
 */
class LeaderboardListMapCollector constructor(
    private val collector: FlowCollector<List<IndividualLeaderboard>>
) : FlowCollector<List<LeaderboardEntity>> {

    override suspend fun emit(value: List<LeaderboardEntity>) {
        // Element order is kept, and an empty list is forwarded as an empty list.
        collector.emit(value.map { it.toIndividualLeaderboard() })
    }

}
