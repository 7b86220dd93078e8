/*
 * Serializable marker properties: a nullable name, a symbol, an id and a type tag defaulting to
 * SAVED_PLACE.
 */
package com.cyrolix.bikeapp.ui.map.transform

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class SavedPlaceProperties(
    val markerName: String?,
    val markerSymbol: String,
    val markerId: Long,
    @Required val markerType: String = "SAVED_PLACE",
)
