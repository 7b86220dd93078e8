package com.cyrolix.bikeapp.core.utils.coroutines

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedStateFlow<T, R>(val upstream: StateFlow<T>, val mapper: (T) -> R) : StateFlow<R> {
    /**
     * Mapped on every read, so the mapper should be cheap and free of side effects.
     */
    override val value: R
        get() {
            return mapper(upstream.value)
        }

    /**
     * Always exactly one element, the current mapped value.
     */
    override val replayCache: List<R>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        /**
         * A sentinel of its own type instead of R, so that not even null can match it; this makes
         * sure that the first mapped value is always sent.
         */
        var latestRMap: Any? = Unset

        // collecting a state flow never completes
        upstream.collect { t ->
            val currentRMap: R = mapper(t)

            // Emits only when the mapped value changes by equals, matching StateFlow's
            // distinct-until-changed behaviour.
            if (latestRMap === Unset || latestRMap != currentRMap) {
                latestRMap = currentRMap
                collector.emit(currentRMap)
            }
        }
    }

    object Unset
}
