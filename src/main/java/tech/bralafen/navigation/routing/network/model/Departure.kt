package tech.bralafen.navigation.routing.network.model

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.routing.network.SafeInstantSerializer

/** One departure of a public transport line, as the routing service sends it. */
@OptIn(ExperimentalTime::class)
@Serializable
data class Departure(
    @Serializable(with = SafeInstantSerializer::class)
    val time: Instant? = null,
    val delayMinutes: Int? = null,
)
