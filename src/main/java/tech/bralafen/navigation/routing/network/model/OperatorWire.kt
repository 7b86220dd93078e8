/*
 * Serializable operator details in which every field is optional: strings default to null and app
 * links to an empty map, so JSON missing any key still decodes.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatorWire(
    val operatorId: String? = null,
    val operatorName: String? = null,
    val operatorLogoUrl: String? = null,
    val operatorColor: String? = null,
    val operatorWebUrl: String? = null,
    val operatorPhone: String? = null,
    val operatorAppLinks: Map<String, String> = emptyMap(),
)
