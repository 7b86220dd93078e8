/*
 * Models how long a segment is avoided; only an end instant exists.
 */
package tech.bralafen.navigation.routing

import kotlin.time.Instant

@NetworkData
@OptIn(kotlin.time.ExperimentalTime::class)
sealed class AvoidSegmentDuration {
    data class Until(val until: Instant) : AvoidSegmentDuration()
}
