/*
 * Room entity for a planned ride in the "scheduled_trips" table. It holds route statistics, an
 * optional schedule, members, the embedded creator, and sync bookkeeping. It can be converted to
 * the wire input model.
 */
package com.cyrolix.bikeapp.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.utils.LocalDateTimeUtils
import java.time.ZoneId
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

/**
 * With autoGenerate, an id left at 0 makes Room assign a new primary key on insert.
 */
@Entity(tableName = "scheduled_trips")
data class PlannedRide(
    val remoteId: String?,
    val responseId: String,

    val planId: String,

    val name: String,
    val description: String?,
    val userSettingsMatch: Double?,

    val distanceMeters: Double,
    val durationSeconds: Int,
    val elevationGainMeters: Double?,

    val plannedDate: LocalDate?,
    val plannedTime: LocalTime?,
    val timeZone: TimeZone?,
    val plannedAvgSpeedMps: Double?,

    val isPublic: Boolean,
    val members: List<ReadableUser>,
    @Embedded val createdBy: ReadableUser,
    val createdAt: Instant,
    val updatedAt: Instant,
    val isLocalOnly: Boolean = false,
    val syncState: PlannedRideSyncState = PlannedRideSyncState.SYNCED,
    val refreshedAt: Instant? = null,
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
) {
    /**
     * Fields are passed positionally and omit remoteId, id and the sync fields. updatedAt is
     * formatted in the device's system default zone. A null date, time or zone stays null;
     * otherwise they are sent as toString text and the zone id.
     */
    fun toNetworkInputModel(): PlannedRideInputWire {
        return PlannedRideInputWire(
            responseId,
            planId,
            name,
            description,
            LocalDateTimeUtils.CYCLE_NOW_FORMATTER.format(updatedAt.toJavaInstant().atZone(ZoneId.systemDefault())),
            plannedDate?.toString(),
            plannedTime?.toString(),
            timeZone?.id,
            plannedAvgSpeedMps,
            isPublic,
        )
    }
}
