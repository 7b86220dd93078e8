/*
 * Wraps a collector of TeamLeaderboard lists so that each list of TeamLeaderboardEntity is
 * converted element by element with toTeamLeaderboard before it is passed on.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits List<TeamLeaderboard> when upstream emits List<TeamLeaderboardEntity>.
 *
 * [.map] で使用されるcollector。
 */
class TeamLeaderboardListMapCollector constructor(private val collector: FlowCollector<List<TeamLeaderboard>>) : FlowCollector<List<TeamLeaderboardEntity>> {

    override suspend fun emit(value: List<TeamLeaderboardEntity>) {
        // Element order is kept, and an empty list is forwarded as an empty list.
        collector.emit(value.map { it.toTeamLeaderboard() })
    }

}
