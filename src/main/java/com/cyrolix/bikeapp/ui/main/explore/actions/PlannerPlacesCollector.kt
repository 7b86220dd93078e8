/*
 * Transforms values from an upstream flow before passing them downstream, with the transformation
 * chosen by classId for each instance. Route point lists become place lists whose coordinates come
 * from viewModel. Vehicle ids are resolved through the vehicle repository, or replaced by a
 * default vehicle built from the routing profile.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.data.model.Vehicle
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class PlannerPlacesCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: PlannerViewModel,
    private val classId: Int,
) : FlowCollector<Any?> {

    // classId selects the mapping: 0 = route points to places, 1 = unlocked features flag, else vehicle id to vehicle
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The cast assumes upstream emits a persistent list of RoutePointInput when
                // classId is 0; any other type throws ClassCastException.
                val points = value as AbstractPersistentList<RoutePointInput>
                // Places keep the input order, one per point, so an empty input list emits an
                // empty list rather than nothing.
                val places = buildList {
                    for (point in points) {
                        add(RoutePointPlace(point.id, viewModel.coordinates(point)))
                    }
                }
                downstream.emit(places)
            }
            1 -> {
                value as UnlockedFeatures
                viewModel.configManager
                downstream.emit(false)
            }
            else -> {
                // A null id is accepted and selects the default-vehicle branch; a non-Long value
                // throws.
                val vehicleId = value as Long?
                val vehicle = if (vehicleId != null) {
                    viewModel.vehicleRepository.getVehicle(vehicleId)
                } else {
                    // No stored vehicle selected: build a default one from the current routing profile
                    val now = viewModel.clock.now()
                    Vehicle(
                        vehicleId = null,
                        createdAt = now,
                        modeOfTransport = viewModel.routeModifiersDataStore.routingProfileSettings
                            .first()
                            .modeOfTransport,
                    )
                }
                // If the repository returns null for an id, nothing is emitted for that value.
                if (vehicle != null) {
                    downstream.emit(vehicle)
                }
            }
        }
    }
}
