package tech.bralafen.navigation.base.routing

import kotlin.time.Instant

/** One departure of a public transport line from the boarding stop. */
@OptIn(kotlin.time.ExperimentalTime::class)
data class Departure(
    val time: Instant,
    val delayMinutes: Int?,
)
