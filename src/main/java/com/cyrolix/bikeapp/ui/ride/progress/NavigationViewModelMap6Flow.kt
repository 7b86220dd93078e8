/*
 * Wraps a flow so that each collection feeds its values through a new TripsViewModelMapCollector
 * around the caller's collector, with the collector's number chosen from classId.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.ui.user.trips.TripsViewModelMapCollector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationViewModelMap6Flow(
    val flow: Flow<Any?>,
    val classId: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId 0 to 4 select 6, 7, 10, 12 and 16. Any other value, negative ones included,
        // selects 17; for example, classId 3 collects with 12.
        when (classId) {
            0 -> flow.collect(TripsViewModelMapCollector(collector, 6))
            1 -> flow.collect(TripsViewModelMapCollector(collector, 7))
            2 -> flow.collect(TripsViewModelMapCollector(collector, 10))
            3 -> flow.collect(TripsViewModelMapCollector(collector, 12))
            4 -> flow.collect(TripsViewModelMapCollector(collector, 16))
            else -> flow.collect(TripsViewModelMapCollector(collector, 17))
        }
    }
}
