package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * A missing type decodes as UNKNOWN and missing properties as an empty map.
 */
@Serializable
internal data class Warning(
    @Serializable(with = WarningTypeSerializer::class) val type: WarningType = WarningType.UNKNOWN,
    val properties: Map<String, String> = emptyMap()
)
