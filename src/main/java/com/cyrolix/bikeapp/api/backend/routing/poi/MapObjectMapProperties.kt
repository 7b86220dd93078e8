/*
 * Holds display settings for a map object, such as its marker and stroke styling; every field
 * defaults to null, so decoding accepts input that leaves any of them out.
 */
package com.cyrolix.bikeapp.api.backend.routing.poi

import kotlinx.serialization.Serializable

@Serializable
class MapObjectMapProperties(
    val id: String? = null,
    val layerId: String? = null,
    val name: String? = null,
    val markerUrl: String? = null,
    val markerId: String? = null,
    val strokeColor: String? = null,
    val strokeWidth: Float? = null,
    val strokeOpacity: Float? = null,
    val priority: String? = null,
)
