/*
 * Converts a routing Leg from the navigation library into LocalLeg, a serializable local copy. The
 * secondary constructor maps each part: endpoints through toLocal, steps through LocalStep and the
 * transport type through the companion's private converters. Enum values cross over by constant
 * name. Unmatched names become null for shared-vehicle types and OTHER for public transport types.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.BsTransportType
import tech.bralafen.navigation.base.routing.BsVehicle
import tech.bralafen.navigation.base.routing.Departure
import tech.bralafen.navigation.base.routing.Leg
import tech.bralafen.navigation.base.routing.PtTransportType
import tech.bralafen.navigation.base.routing.TransportType
import tech.bralafen.navigation.base.routing.UnknownTransportType
import tech.bralafen.navigation.base.routing.WalkTransportType

/**
 * kotlinx.serialization builds the serializer from these properties; because steps has a default,
 * data without steps decodes to an empty list.
 */
@Serializable
data class LocalLeg(
    val start: LocalPlannedLocation,
    val end: LocalPlannedLocation,
    val steps: List<LocalStep> = emptyList(),
    val transportType: LocalTransportType,
) {

    /**
     * Steps keep their order, one LocalStep per library step.
     */
    constructor(leg: Leg) : this(
        start = leg.start.toLocal(),
        end = leg.end.toLocal(),
        steps = leg.steps.map { LocalStep(it) },
        transportType = leg.transportType.toLocalTransportType(),
    )

    companion object {

        // Matches by constant name, so a null type, or a library type named differently from every
        // LocalBsVehicleType constant, yields null instead of throwing.
        private fun BsVehicle.BsVehicleType?.toLocalVehicleType(): LocalBsVehicle.LocalBsVehicleType? {
            return this?.name?.let {
                try {
                    LocalBsVehicle.LocalBsVehicleType.valueOf(it)
                } catch (_: IllegalArgumentException) {
                    null
                }
            }
        }

        // The three singleton types map to local singletons, while bike-sharing and public
        // transport types copy their fields.
        private fun TransportType.toLocalTransportType(): LocalTransportType = when (this) {
            BikeTransportType -> LocalBikeTransportType
            WalkTransportType -> LocalWalkTransportType
            UnknownTransportType -> LocalUnknownTransportType

            is BsTransportType -> LocalBsTransportType(
                providerId = providerId,
                takeStationName = takeStationName,
                freeBikes = freeBikes,
                returnStationName = returnStationName,
                emptySlots = emptySlots,
                bikeName = bikeName,
                freeVehicles = freeVehicles.filterNotNull().map { vehicle ->
                    LocalBsVehicle(
                        id = vehicle.id,
                        name = vehicle.name,
                        type = vehicle.type.toLocalVehicleType(),
                        rangeInKm = vehicle.rangeInKm,
                        deepLink = vehicle.deepLink,
                        isElectric = vehicle.isElectric,
                    )
                },
            )

            is PtTransportType -> {
                // Public transport types without a local counterpart fall back to OTHER
                val localPtType =
                    try {
                        LocalPtTransportType.LocalPtType.valueOf(this.ptType.name)
                    } catch (_: IllegalArgumentException) {
                        null
                    } ?: LocalPtTransportType.LocalPtType.OTHER

                // Arguments are positional, so their order must follow LocalPtTransportType's
                // parameters; null departures stay null rather than becoming empty.
                LocalPtTransportType(
                    localPtType,
                    lineId,
                    lineName,
                    tripId,
                    serviceId,
                    frequencyMinutes,
                    departures?.map { it.toLocal() },
                )
            }
        }
    }
}

/**
 * Copies the departure time and delay unchanged; the opt-in covers the experimental kotlin.time
 * API.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
private fun Departure.toLocal() = LocalDeparture(time, delayMinutes)
