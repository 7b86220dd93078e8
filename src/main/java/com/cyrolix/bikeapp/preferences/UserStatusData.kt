/*
 * Bundles a status id, a UserStatus value, an optional end instant, an optional last-change
 * instant and an optional push trial assignment into one value.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.preferences

import com.cyrolix.bikeapp.cyclenow.PushTrialAssignment
import com.cyrolix.bikeapp.cyclenow.UserStatus
import kotlin.time.Instant

data class UserStatusData(
    val statusId: String,
    val status: UserStatus,
    val statusUntil: Instant?,
    val latestStatusChange: Instant?,
    val pushTrialAssignment: PushTrialAssignment?,
)
