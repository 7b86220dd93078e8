/*
 * Serializable record of a tracking session: token, optional header id, and status defaulting to
 * TRACKING.
 */
package com.cyrolix.bikeapp.location

import kotlinx.serialization.Serializable
import tech.bralafen.tracking.ActivityProgressStatus

@Serializable
data class CurrentTracking(
    val token: String,
    val headerId: Long?,
    val status: ActivityProgressStatus = ActivityProgressStatus.TRACKING,
)
