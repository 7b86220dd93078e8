/*
 * Serializable report about a map object whose fields are all nullable and default to null, so any
 * subset can be left out; card payment reuses MapObjectDto.AcceptsCardPayment, and as a plain
 * class it has identity equality and no copy.
 */
package com.cyrolix.bikeapp.data.model

import kotlinx.serialization.Serializable

@Serializable
class MapObjectReportDto(
    val geometry: String? = null,
    val layerId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val validUntil: String? = null,
    val acceptsCardPayment: MapObjectDto.AcceptsCardPayment? = null,
)
