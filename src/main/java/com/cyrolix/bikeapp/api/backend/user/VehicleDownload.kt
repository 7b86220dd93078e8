/*
 * Holds one decoded vehicle record; only id and updatedAt must be present, and the other fields
 * fall back to null when absent.
 */
package com.cyrolix.bikeapp.api.backend.user

import kotlinx.serialization.Serializable

@Serializable
data class VehicleDownload(
    val id: String,
    val updatedAt: String,
    val type: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val batteryCapacityInWh: Int? = null,
    val motorPowerInW: Int? = null,
    val motorTorqueInNm: Int? = null
)
