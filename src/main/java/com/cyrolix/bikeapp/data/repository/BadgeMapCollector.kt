package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits Badge when upstream emits BadgeEntity.
 *
 * [.map] で使用されるcollector。
 */
class BadgeMapCollector constructor(private val collector: FlowCollector<Badge?>) : FlowCollector<BadgeEntity?> {

    override suspend fun emit(value: BadgeEntity?) {
        // A null entity is forwarded as null, not dropped, so downstream must accept null.
        collector.emit(value?.toBadge())
    }

}
