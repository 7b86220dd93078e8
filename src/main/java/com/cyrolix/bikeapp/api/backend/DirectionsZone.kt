/*
 * Serializable directions zone with a bounding box, optional polygon, center and image, answering
 * whether it lists bike-sharing operators and which ids.
 */
package com.cyrolix.bikeapp.api.backend

import com.cyrolix.bikeapp.api.backend.routing.BikeSharingOperator
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlinx.serialization.Serializable

@Serializable
data class DirectionsZone(
    val id: String,
    val boundingBox: BoundingBox,
    val polygon: List<SimpleSerializableLocation>? = null,
    val center: Center? = null,
    val imageUrl: String? = null,
    val bikeSharingProviders: List<BikeSharingOperator> = emptyList(),
) {
    /**
     * False under the default empty operator list.
     */
    fun isBikeSharingSupported(): Boolean = bikeSharingProviders.isNotEmpty()
    /**
     * Duplicate operatorId values collapse, so two operators sharing one id yield a one-element
     * set.
     */
    fun getAllBikeSharingProvidersIds(): Set<String> = if (isBikeSharingSupported()) {
        bikeSharingProviders.map { it.operatorId }.toSet()
    } else {
        emptySet()
    }
}
