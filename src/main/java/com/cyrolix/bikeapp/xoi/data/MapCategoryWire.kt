/*
 * Serializable wire form of a map category, where the icon URL may be absent.
 */
package com.cyrolix.bikeapp.xoi.data

import kotlinx.serialization.Serializable

@Serializable
data class MapCategoryWire(
    val id: String,
    val name: String,
    val iconUrl: String? = null,
)
