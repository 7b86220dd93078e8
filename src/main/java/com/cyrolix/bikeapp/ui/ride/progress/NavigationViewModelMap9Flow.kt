/*
 * Wraps a RideDatastoreMapFlow and chooses which collector is placed around the caller's
 * collector, picking the collector type and its number from classId.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.location.RideDatastoreMapFlow
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModelMapCollector
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModelMapCollector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationViewModelMap9Flow(
    val flow: RideDatastoreMapFlow,
    val classId: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId 0 collects through TripsViewModelMapCollector with 9. Every other value collects
        // through RouteChoiceViewModelMapCollector with 19.
        when (classId) {
            0 -> flow.collect(TripsViewModelMapCollector(collector, 9))
            else -> flow.collect(RouteChoiceViewModelMapCollector(collector, 19))
        }
    }
}
