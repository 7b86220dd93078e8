/*
 * Internal request body for origin suggestions, serialized with kotlinx.serialization; location
 * and settings are encoded through the serializers named in their annotations.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OriginSuggestionRequestWire(
    val client: String,
    val key: String,
    @Serializable(with = `Location$$serializer`::class)
    val location: Location,
    @Serializable(with = `RoutingSettingsWire$$serializer`::class)
    val settings: RoutingSettingsWire,
    val routeShape: OriginSuggestionRouteShapeWire,
) {
    /**
     * This constructor lets callers omit the key, which is then set to the fixed literal below;
     * the other arguments pass through unchanged.
     */
    constructor(
        client: String,
        location: Location,
        settings: RoutingSettingsWire,
        routeShape: OriginSuggestionRouteShapeWire,
    ) : this(
        client = client,
        key = "YOUR_API_KEY",
        location = location,
        settings = settings,
        routeShape = routeShape,
    )
}
