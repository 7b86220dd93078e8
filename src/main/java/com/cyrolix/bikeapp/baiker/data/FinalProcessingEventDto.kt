/*
 * Wraps one ChatResponseDto as the serializable, module-internal payload of an event.
 */
package com.cyrolix.bikeapp.baiker.data

import kotlinx.serialization.Serializable

@Serializable
internal data class FinalProcessingEventDto(
    val response: ChatResponseDto
)
