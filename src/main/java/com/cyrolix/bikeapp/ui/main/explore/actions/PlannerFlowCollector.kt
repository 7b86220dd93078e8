/*
 * Forwards each upstream value to the wrapped collector after converting it in one of three ways
 * chosen by classId. Branch 0 turns route point inputs into places, branch 1 always emits false,
 * and any other id resolves a vehicle from an optional id. Each branch casts the value to its
 * expected type, so a value of another type throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.data.model.Vehicle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class PlannerFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val model: PlannerViewModel,
    private val classId: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (classId.toInt()) {
            0 -> {
                value as List<RoutePointInput>
                // One place is built per input, in the same order, so the capacity is preset to
                // the input size.
                val result = ArrayList<RoutePointPlace>(value.size)
                for (input in value) {
                    val id = input.id
                    // Each place keeps its input's id; transformLatest cancels the transform still
                    // running for an older location when a new one arrives.
                    result.add(
                        RoutePointPlace(
                            id,
                            input.location.transformLatest(model.RoutePointLocationTransform(input, null))
                        )
                    )
                }
                collector.emit(result)
            }
            1 -> {
                value as UnlockedFeatures
                model.configManager
                // The unlocked features do not affect the emitted value
                collector.emit(false)
            }
            else -> {
                // A null id means no stored vehicle, so a default one is built from the current
                // time and the routing profile.
                value as Long?
                val vehicle = if (value != null) {
                    val vehicleId = value
                    model.vehicleRepository.load(vehicleId)
                } else {
                    val now = model.clock.now()
                    // first() suspends until the settings flow emits once, then only that value's
                    // mode of transport is used.
                    val mode = model.routeModifiersDataStore.getRoutingProfileSettings().first().modeOfTransport
                    Vehicle(null, now, mode, null, null, null, null, null)
                }
                // If the repository finds no vehicle for the id, nothing is emitted for this
                // value.
                if (vehicle != null) {
                    collector.emit(vehicle)
                }
            }
        }
    }
}
