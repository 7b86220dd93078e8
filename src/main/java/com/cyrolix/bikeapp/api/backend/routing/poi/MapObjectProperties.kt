/*
 * Holds optional identity and stroke styling for a map feature; every field defaults to null, so
 * missing JSON keys decode without error.
 */
package com.cyrolix.bikeapp.api.backend.routing.poi

import com.cyrolix.bikeapp.core.data.NetworkModel

import kotlinx.serialization.Serializable

@Serializable
@NetworkModel
class MapObjectProperties(
    val id: String? = null,
    val layerId: String? = null,
    val name: String? = null,
    val markerUrl: String? = null,
    val strokeColor: String? = null,
    val strokeWidth: Float? = null,
    val strokeOpacity: Float? = null,
    val priority: String? = null   // see priorities in MapObjectFeature
)
