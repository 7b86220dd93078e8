package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/** The serialized representation of a journey leg. */
@Serializable
data class LegWire(
    val id: Int,
    val start: PlannedLocationWire,
    val end: PlannedLocationWire,
    @Serializable(with = `Stats$$serializer`::class)
    val stats: Stats,
    val steps: List<StepWire> = emptyList(),
    @Serializable(with = TransportModeWire.Serializer::class)
    val mode: TransportModeWire,
    val operator: OperatorWire? = null,
    val ptDetails: PublicTransportDetailsWire? = null,
    val bsDetails: BikeSharingDetailsWire? = null
)
