/*
 * Decodes a response body that holds only the id string of a created resource.
 */
package com.cyrolix.bikeapp.data.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class ResourceCreatedResponse(
    val id: String
)
