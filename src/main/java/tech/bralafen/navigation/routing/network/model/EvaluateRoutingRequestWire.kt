/*
 * Serializable request to evaluate a returned response, optionally narrowed to one route.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so decoding accepts JSON that leaves them out.
 */
@Serializable
data class EvaluateRoutingRequestWire(
    val uid: String? = null,
    val client: String,
    val key: String,
    val responseId: String,
    val routeId: String? = null,
    @Serializable(with = `RoutingSettingsWire$$serializer`::class)
    val settings: RoutingSettingsWire? = null
) {
    companion object
}
