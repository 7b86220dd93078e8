package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.model.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each list of stored badge entities from the upstream flow to badges
class BadgeRepositoryBadgesFlow(
    private val source: Flow<List<BadgeEntity>>,
) : Flow<List<Badge>> {
    /**
     * Mapping happens inside collect, so each upstream emission is converted again on every
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<List<Badge>>) {
        source.collect { entities ->
            collector.emit(entities.map { it.toBadge() })
        }
    }
}
