/*
 * Serializable planned-ride payload in which only the ids, name and updatedAt are required.
 */
package com.cyrolix.bikeapp.data.model

import kotlinx.serialization.Serializable

/**
 * A missing isPublic decodes as false, while an explicit null stays null.
 */
@Serializable
data class PlannedRideInputWire(
    val responseId: String,
    val routeId: String,
    val name: String,
    val description: String? = null,
    val updatedAt: String,
    val plannedDate: String? = null,
    val plannedTime: String? = null,
    val timeZone: String? = null,
    val baseSpeedMps: Double? = null,
    val isPublic: Boolean? = false,
)
