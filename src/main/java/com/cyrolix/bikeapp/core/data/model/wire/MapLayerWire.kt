/*
 * Serializable map layer with its group; both icon URLs default to null when missing from decoded
 * input.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
data class MapLayerWire(
    val id: String,
    val groupId: String,
    val name: String,
    val groupName: String,
    val objectType: String,
    val iconActiveUrl: String? = null,
    val iconInactiveUrl: String? = null,
    val fixed: Boolean,
)
