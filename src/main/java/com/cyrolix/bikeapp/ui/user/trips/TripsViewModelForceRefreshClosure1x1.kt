/*
 * Stateless singleton collector that ignores each emitted Resource's content and logs only a
 * verbose message.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

object TripsViewModelForceRefreshClosure1x1 : FlowCollector<Resource<*>> {
    /**
     * Logs once per emission, whatever the Resource's state.
     */
    override suspend fun emit(value: Resource<*>) {
        Timber.v("trips refreshed")
    }
}
