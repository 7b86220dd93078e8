/*
 * Collects the area, bike type or partner id flow of the filter's view model, for selector 0, 1 or
 * any other, into the emitter with the matching selector so the view follows the current filter.
 * Collection suspends until the flow completes or the coroutine is cancelled.
 */
package com.cyrolix.bikeapp.ui.user.trips

import kotlinx.coroutines.CoroutineScope

// Collects one of the filter's view model flows into the view.
class TripFilterOnViewCreatedCollector(val tripFilter: TripFilter, val selector: Byte) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (selector.toInt()) {
            0 -> tripFilter.viewModel.area.collect(TripFilterOnViewCreatedEmitter(tripFilter, 0))
            1 -> tripFilter.viewModel.bikeType.collect(TripFilterOnViewCreatedEmitter(tripFilter, 1))
            else -> tripFilter.viewModel.partnerId.collect(TripFilterOnViewCreatedEmitter(tripFilter, 2))
        }
    }
}
