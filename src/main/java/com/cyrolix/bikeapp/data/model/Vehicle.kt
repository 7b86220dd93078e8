@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import kotlin.time.Instant

/**
 * The id is mutable and defaults to 0; visible defaults to true.
 */
data class Vehicle(
    val remoteId: String?,
    val updatedAt: Instant,
    val type: ModeOfTransport,
    val name: String?,
    val brand: String?,
    val batteryCapacityInWh: Int?,
    val motorPowerInW: Int?,
    val motorTorqueInNm: Int?,
    var id: Long = 0,
    val visible: Boolean = true,
)
