/*
 * Serializable wire form of a segment-avoidance duration, pairing a duration type with an optional
 * until instant read and written through SafeInstantSerializer.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package tech.bralafen.navigation.routing.network.model

import kotlin.time.Instant
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.routing.network.SafeInstantSerializer

@Serializable
internal data class AvoidSegmentDurationDto(
    val type: AvoidSegmentDurationTypeDto,
    @Serializable(with = SafeInstantSerializer::class)
    val until: Instant?
) {
    /**
     * Shortcut constructor that fixes the type to UNTIL_DATE, so callers pass only the instant,
     * which may be null.
     */
    constructor(
        until: Instant?
    ) : this(AvoidSegmentDurationTypeDto.UNTIL_DATE, until)
}
