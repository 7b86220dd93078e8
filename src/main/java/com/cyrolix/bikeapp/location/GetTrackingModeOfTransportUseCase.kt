/*
 * Chooses the mode of transport to record for a tracking session by checking sources in a fixed
 * order and returning the first usable one. An optional route plan is read first, and a walking
 * mode from it wins outright. Otherwise the selected vehicle, then the default vehicle, then the
 * plan's bike type, then the stored selection mode are tried. UNKNOWN is skipped at each step and
 * is the final result when nothing applies.
 */
package com.cyrolix.bikeapp.location

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.routing.data.PlanRepository

import kotlinx.coroutines.flow.first

import tech.bralafen.navigation.routing.BikeType
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.bralafenSettings

class GetTrackingModeOfTransportUseCase(
    private val vehicleRepository: VehicleRepository,
    private val routeModifiersDataStore: RouteModifiersDataStore,
    private val planRepository: PlanRepository,
) {
    /**
     * Passing no plan id skips the plan lookup, so only vehicle data and the stored selection
     * decide the result.
     */
    suspend operator fun invoke(requestedPlanId: PlanId? = null): ModeOfTransport {
        val navigationModeOfTransport = loadNavigationModeOfTransport(requestedPlanId)
        // Walking from the plan overrides any configured vehicle, since vehicles are only
        // consulted after this return.
        if (navigationModeOfTransport != null && navigationModeOfTransport.isWalk()) return navigationModeOfTransport

        val selection = routeModifiersDataStore.loadVehicleSelection()
        val modeOfTransport = selection.modeOfTransport

        // A selected vehicle counts only when it is visible and its type is known; otherwise
        // control falls through to the default vehicle.
        selection.selectedVehicleId?.let { vehicleId ->
            vehicleRepository.load(vehicleId)
                ?.takeIf { vehicle -> vehicle.visible && vehicle.type != ModeOfTransport.UNKNOWN }
                ?.let { vehicle -> return vehicle.type }
        }

        // first() takes the default flow's current value and suspends until the flow emits one.
        vehicleRepository.flowDefault().first()
            ?.takeIf { it != ModeOfTransport.UNKNOWN }
            ?.let { return it }

        // A non-walking plan mode ranks below both vehicle sources; for example a ROAD_BIKE plan
        // loses to a default CARGO_BIKE.
        navigationModeOfTransport
            ?.takeIf { it != ModeOfTransport.UNKNOWN }
            ?.let { return it }

        // A walking selection mode becomes UNKNOWN here, so walking is returned only when it comes
        // from the plan.
        return modeOfTransport.takeIf { !it.isWalk() } ?: ModeOfTransport.UNKNOWN
    }

    private suspend fun loadNavigationModeOfTransport(requestedPlanId: PlanId?): ModeOfTransport? {
        val planId = requestedPlanId ?: return null
        // A failed plan request yields null, and the caller goes on to the vehicle sources.
        val plan = when (val result = planRepository.requestRoutePlanById(planId)) {
            is Ok -> result.value
            is Err -> return null
        }
        val settings = plan.bralafenSettings
        return when (settings.bikeType) {
            BikeType.CITY_BIKE -> ModeOfTransport.CITY_BIKE
            BikeType.ELECTRIC_CITY_BIKE -> ModeOfTransport.ELECTRIC_CITY_BIKE

            BikeType.ROAD_BIKE -> ModeOfTransport.ROAD_BIKE
            BikeType.ELECTRIC_ROAD_BIKE -> ModeOfTransport.ELECTRIC_ROAD_BIKE

            BikeType.MOUNTAIN_BIKE -> ModeOfTransport.MOUNTAIN_BIKE
            BikeType.ELECTRIC_MOUNTAIN_BIKE -> ModeOfTransport.ELECTRIC_BIKE

            BikeType.FOLDING_BIKE -> ModeOfTransport.FOLDING_BIKE
            BikeType.ELECTRIC_FOLDING_BIKE -> ModeOfTransport.ELECTRIC_FOLDING_BIKE

            BikeType.CARGO_BIKE -> ModeOfTransport.CARGO_BIKE
            BikeType.ELECTRIC_CARGO_BIKE -> ModeOfTransport.ELECTRIC_CARGO_BIKE

            BikeType.FIXIE_BIKE -> ModeOfTransport.FIXIE_BIKE
            BikeType.ELECTRIC_FIXIE_BIKE -> ModeOfTransport.ELECTRIC_FIXIE_BIKE

            BikeType.HYBRID_BIKE -> ModeOfTransport.HYBRID_BIKE
            BikeType.ELECTRIC_HYBRID_BIKE -> ModeOfTransport.ELECTRIC_HYBRID_BIKE

            BikeType.GRAVEL_BIKE -> ModeOfTransport.GRAVEL_BIKE
            BikeType.ELECTRIC_GRAVEL_BIKE -> ModeOfTransport.ELECTRIC_GRAVEL_BIKE

            BikeType.RECUMBENT_BIKE -> ModeOfTransport.RECUMBENT_BIKE
            BikeType.ELECTRIC_RECUMBENT_BIKE -> ModeOfTransport.ELECTRIC_RECUMBENT_BIKE

            BikeType.SCOOTER -> ModeOfTransport.SCOOTER
            BikeType.BIG_WHEEL_SCOOTER -> ModeOfTransport.BIG_WHEEL_SCOOTER
            BikeType.ELECTRIC_SCOOTER -> ModeOfTransport.ELECTRIC_SCOOTER

            BikeType.WALK -> ModeOfTransport.WALK
            BikeType.OTHER -> ModeOfTransport.OTHER
            BikeType.UNKNOWN -> ModeOfTransport.UNKNOWN
            null -> null
        }?.takeIf { it != ModeOfTransport.UNKNOWN } ?: when (settings.routingFactorProfile) {
            RoutingFactorProfile.WALKING -> ModeOfTransport.WALK
            else -> null
        }
    }
}
