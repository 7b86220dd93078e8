/*
 * Holds one decoded routing reply: its id, status, the routes found, and optional request records
 * and metadata.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * Only id and status must be present; status is read through ResponseStatusSerializer, and missing
 * routes decode as an empty list.
 */
@Serializable
data class RoutingResponse(
    val responseType: String? = null,
    val id: String,
    val request: FulfilledRoutingRequest? = null,
    val baseRequest: FulfilledRoutingRequest? = null,
    @Serializable(with = ResponseStatusWire.Serializer::class)
    val status: ResponseStatusWire,
    val routes: List<RouteWire> = emptyList(),
    val creationTimestamp: String? = null,
    val url: String? = null,
    val region: String? = null,
)
