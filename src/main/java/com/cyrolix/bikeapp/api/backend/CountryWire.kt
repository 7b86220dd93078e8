/*
 * Serializable country with ID, name and areas; decoding uses an empty list when areas is absent.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class CountryWire(
    val id: String,
    val name: String,
    val areas: List<AreaWire> = emptyList(),
)
