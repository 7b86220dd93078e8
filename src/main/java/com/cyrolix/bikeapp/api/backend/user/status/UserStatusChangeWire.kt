/*
 * Serializable record of one user status change: id and current status are required, while
 * previous status and change time decode to null when absent.
 */
package com.cyrolix.bikeapp.api.backend.user.status

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * changedAt needs ZonedDateTimeSerializer because kotlinx.serialization ships no built-in
 * serializer for java.time types.
 */
@Serializable
data class UserStatusChangeWire(
    val id: String,
    val currentStatus: UserStatusWire,
    val previousStatus: UserStatusWire? = null,
    @Serializable(with = ZonedDateTimeSerializer::class) val changedAt: ZonedDateTime? = null,
)
