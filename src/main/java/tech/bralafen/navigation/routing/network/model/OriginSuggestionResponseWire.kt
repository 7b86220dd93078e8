/*
 * Wraps one origin Location from a suggestion response, decoded with Location's serializer.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OriginSuggestionResponseWire(
    @Serializable(with = `Location$$serializer`::class)
    val origin: Location,
)
