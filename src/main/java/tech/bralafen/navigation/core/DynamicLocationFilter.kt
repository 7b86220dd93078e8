/*
 * Publishes location stats and signal quality through two shared flows, each exposed read-only,
 * and keeps mutable filter state beside them.
 */
package tech.bralafen.navigation.core

import kotlin.collections.ArrayDeque

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import tech.bralafen.navigation.core.location.LocationStats

/**
 * Filters location updates and reports location quality
 */
class DynamicLocationFilter(val scope: CoroutineScope) {

    /**
     * With no replay and one DROP_OLDEST slot, tryEmit never fails; a slow collector gets only the
     * newest pending value, and late subscribers get no history.
     */
    val locationOutput = MutableSharedFlow<LocationStats>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view, so collectors cannot emit.
     */
    val locations = locationOutput.asSharedFlow()

    /**
     * Same buffering as the location flow.
     */
    val qualityOutput = MutableSharedFlow<SignalQuality>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val quality = qualityOutput.asSharedFlow()

    var lastLineLocation: LocationStats? = null
    var counter = 0

    // Global quality state
    var weakGpsJob: Job? = null
    val memory = ArrayDeque<LocationStats>()
}
