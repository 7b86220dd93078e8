/*
 * A serializable report of a named map object at a location in a layer; comment and validity are
 * optional, and card payment defaults to UNKNOWN.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class MapObjectReport(
    val location: SimpleSerializableLocation,
    val layerId: String,
    val name: String,
    val comment: String? = null,
    val validity: Instant? = null,
    val acceptsCardPayment: MapObjectDto.AcceptsCardPayment = MapObjectDto.AcceptsCardPayment.UNKNOWN,
)
