/*
 * A serializable pair of corner points for a map area, built directly or by converting each corner
 * of a navigation BoundingBox.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.BoundingBox

@Serializable
data class LocalBoundingBox(
    val topLeft: LocalSimpleLocation,
    val bottomRight: LocalSimpleLocation,
) {

    constructor(box: BoundingBox) : this(
        topLeft = LocalSimpleLocation(box.topLeft),
        bottomRight = LocalSimpleLocation(box.bottomRight),
    )
}
