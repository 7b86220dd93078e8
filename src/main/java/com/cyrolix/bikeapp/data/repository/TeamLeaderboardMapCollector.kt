/*
 * Wraps a collector of nullable TeamLeaderboard, converting each incoming TeamLeaderboardEntity
 * with toTeamLeaderboard before forwarding it.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits TeamLeaderboard when upstream emits TeamLeaderboardEntity.
 *
 * [.map] で使用されるcollector。
 */
class TeamLeaderboardMapCollector constructor(
    private val collector: FlowCollector<TeamLeaderboard?>
) : FlowCollector<TeamLeaderboardEntity?> {

    override suspend fun emit(value: TeamLeaderboardEntity?) {
        // Null passes through as null without calling toTeamLeaderboard.
        collector.emit(value?.toTeamLeaderboard())
    }

}
