package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

/**
 * Wire-format bounding box given by its top-left and bottom-right corners.
 */
@Serializable
data class BoundingBoxWire(
    @Serializable(with = `Location$$serializer`::class)
    val topLeft: Location,
    @Serializable(with = `Location$$serializer`::class)
    val bottomRight: Location,
) {
    /**
     * Empty companion object, so extension functions can be declared on BoundingBoxWire.Companion
     * elsewhere.
     */
    companion object;
}
