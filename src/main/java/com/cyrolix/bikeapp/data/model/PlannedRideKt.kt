/*
 * Maps a PlannedRideWire onto the local PlannedRide, copying every field and always marking the
 * result SYNCED. Nested users pass through ReadableUser.toLocalModel, and a null member list
 * becomes an empty list. The two mappers differ only in the local row: one keeps the caller-given
 * local id and records the current clock as refreshedAt, the other leaves both at their defaults.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.model.ReadableUser
import kotlin.time.Clock

/**
 * syncedAt goes into remoteUpdatedAt, whereas lastSyncedAt is read from Clock.System at call time,
 * so mapping the same wire twice gives different lastSyncedAt values.
 */
/** The local copy of a ride the server sent, under the local row [id]; it counts as synced now. */
fun PlannedRideWire.toLocalModel(id: Long) = toLocalModelAutoId().copy(id = id, refreshedAt = Clock.System.now())

/** The local copy of a ride the server sent; Room gives it a new row id. */
fun PlannedRideWire.toLocalModelAutoId() = with(ReadableUser.Companion) {
    PlannedRide(
        remoteId = id,
        responseId = responseId,
        planId = routeId,
        name = name,
        description = description,
        userSettingsMatch = userSettingsMatch,
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        elevationGainMeters = elevationGainMeters,
        plannedDate = plannedDate,
        plannedTime = plannedTime,
        timeZone = timeZone,
        plannedAvgSpeedMps = baseSpeedMps,
        isPublic = isPublic,
        members = members?.map { it.toLocalModel() } ?: emptyList(),
        createdBy = createdBy.toLocalModel(),
        createdAt = createdAt,
        updatedAt = updatedAt,
        syncState = PlannedRideSyncState.SYNCED,
    )
}
