/*
 * Serializable wire record pairing an area's id with its display name.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class AreaWire(
    val id: String,
    val name: String
)
