/*
 * Stores one vehicle as a row in the Room table vehicle; the file-wide opt-in allows the
 * experimental kotlin.time Instant for updatedAt.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import kotlin.time.Instant

/**
 * While id is 0, Room generates the key on insert.
 */
@Entity(tableName = "vehicle")
data class Vehicle(
    val remoteId: String?,
    val updatedAt: Instant,
    val type: ModeOfTransport,
    val name: String?,
    val brand: String?,
    val batteryCapacityInWh: Int?,
    val motorPowerInW: Int?,
    val motorTorqueInNm: Int?,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    val visible: Boolean = true,
)
