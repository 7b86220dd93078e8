package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/** The serialized representation of a journey leg. */
@Serializable
internal data class LegWire(
    val id: Int,
    val start: PlannedLocationWire,
    val end: PlannedLocationWire,
    val stats: Stats,
    val steps: List<StepWire> = emptyList(),
    @Serializable(with = TransportModeSerializer::class)
    val mode: TransportModeWire,
    val operator: OperatorWire? = null,
    val ptDetails: PublicTransportDetailsWire? = null,
    val bsDetails: BikeSharingDetailsWire? = null
)
