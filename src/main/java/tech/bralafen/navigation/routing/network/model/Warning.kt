/*
 * Serializable warning; an absent type decodes as WarningType.UNKNOWN and absent properties as an
 * empty map.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
data class Warning(
    @Serializable(with = WarningType.Serializer::class) val type: WarningType = WarningType.UNKNOWN,
    val properties: Map<String, String> = emptyMap()
)
