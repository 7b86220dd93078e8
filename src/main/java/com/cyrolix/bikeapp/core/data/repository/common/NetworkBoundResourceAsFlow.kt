/*
 * Streams a NetworkBoundResource's database values into one collector, with asFlowOnStart running
 * before loading begins.
 */
package com.cyrolix.bikeapp.core.data.repository.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onStart

internal suspend fun <T, Params> NetworkBoundResource<T, Params>.collectAsFlow(
    collector: FlowCollector<T?>
) {
    // flatMapConcat finishes each value's asFlowFlatMap flow before it takes the next one, so
    // database order is kept.
    collector.emitAll(
        loadFromDb()
            .onStart { asFlowOnStart(collector) }
            .flatMapConcat { data -> asFlowFlatMap(collector, data) }
    )
}
