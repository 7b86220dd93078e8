/*
 * Wraps a collector of nullable IndividualLeaderboard, converting each incoming LeaderboardEntity
 * with toIndividualLeaderboard before forwarding it.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits IndividualLeaderboard when upstream emits LeaderboardEntity.
 *
 * [.map] で使用されるcollector。
 */
class LeaderboardMapCollector constructor(
    private val collector: FlowCollector<IndividualLeaderboard?>
) : FlowCollector<LeaderboardEntity?> {

    override suspend fun emit(value: LeaderboardEntity?) {
        // Null passes through as null, so the downstream collector has to handle the absent case
        // itself.
        collector.emit(value?.toIndividualLeaderboard())
    }

}
