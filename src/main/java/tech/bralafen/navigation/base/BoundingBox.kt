package tech.bralafen.navigation.base

/** Rectangle of a route or track, given by its north-west and south-east corners. */
data class BoundingBox(
    val topLeft: SimpleLocation,
    val bottomRight: SimpleLocation,
)
