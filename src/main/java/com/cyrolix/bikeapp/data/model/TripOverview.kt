/*
 * Room entity for a trip summary row, keyed by a numeric id kept apart from operatorTripId.
 */
package com.cyrolix.bikeapp.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.pojos.TripLabel

/**
 * Room can't store the list and set fields as plain columns, so TypeConverters must be registered
 * for them.
 */
@Entity(tableName = "trip_overview")
data class TripOverview(
    @PrimaryKey val id: Long,
    val operatorTripId: String,
    val photoUrls: List<String>,
    val category: String,
    val lengthInMeters: Int,
    val distanceToTripOriginInMeters: Int,
    val name: String,
    val characteristic: String,
    val labels: Set<TripLabel>,
    val bikeTypes: Set<ModeOfTransport>,
    val areas: List<AreaWire>,
    val partnerId: String?,
    val createdBy: String?,
)
