/*
 * Maps a PlannedRideWire onto the local PlannedRide, copying every field and always marking the
 * result SYNCED. Nested users pass through ReadableUser.toLocalModel, and a null member list
 * becomes an empty list. The two mappers differ only in their sync stamps: one records the current
 * clock and a caller-given remote time, while the other leaves lastSyncedAt null and
 * remoteUpdatedAt at its default.
 */
package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.model.ReadableUser
import kotlin.time.Clock

/**
 * syncedAt goes into remoteUpdatedAt, whereas lastSyncedAt is read from Clock.System at call time,
 * so mapping the same wire twice gives different lastSyncedAt values.
 */
fun PlannedRideWire.toLocalModel(syncedAt: Long) =
    PlannedRide(
        id = id,
        responseId = responseId,
        routeId = routeId,
        name = name,
        description = description,
        userSettingsMatch = userSettingsMatch,
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        elevationGainMeters = elevationGainMeters,
        plannedDate = plannedDate,
        plannedTime = plannedTime,
        timeZone = timeZone,
        baseSpeedMps = baseSpeedMps,
        isPublic = isPublic,
        members = members?.map { ReadableUser.toLocalModel(it) } ?: emptyList(),
        createdBy = ReadableUser.toLocalModel(createdBy),
        createdAt = createdAt,
        updatedAt = updatedAt,
        syncState = PlannedRideSyncState.SYNCED,
        lastSyncedAt = Clock.System.now(),
        remoteUpdatedAt = syncedAt,
    )

/** Variant that sets no sync time and leaves [PlannedRide.remoteUpdatedAt] at its default. */
fun PlannedRideWire.toLocalModelAutoId() =
    PlannedRide(
        id = id,
        responseId = responseId,
        routeId = routeId,
        name = name,
        description = description,
        userSettingsMatch = userSettingsMatch,
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        elevationGainMeters = elevationGainMeters,
        plannedDate = plannedDate,
        plannedTime = plannedTime,
        timeZone = timeZone,
        baseSpeedMps = baseSpeedMps,
        isPublic = isPublic,
        members = members?.map { ReadableUser.toLocalModel(it) } ?: emptyList(),
        createdBy = ReadableUser.toLocalModel(createdBy),
        createdAt = createdAt,
        updatedAt = updatedAt,
        syncState = PlannedRideSyncState.SYNCED,
        lastSyncedAt = null,
    )
