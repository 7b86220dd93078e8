/*
 * Describes a user status report decoded with kotlinx.serialization, carrying configuration
 * entries, the last status change and optional plusUntil, promotion, lifetime upgrade and push
 * trial data.
 */
package com.cyrolix.bikeapp.api.backend.user.status

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * Only lastStatusChange lacks a default, so it is the only field a decoded payload must contain;
 * plusUntil is read through ZonedDateTimeSerializer.
 */
@Serializable
data class UserStatusReportWire(
    val configuration: Map<String, String?> = emptyMap(),
    val lastStatusChange: UserStatusChangeWire,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val plusUntil: ZonedDateTime? = null,
    val promotionAssignment: PromotionAssignmentWire? = null,
    val lifetimeUpgradeOffer: LifetimeUpgradeOfferWire? = null,
    val pushTrialAssignment: PushTrialAssignmentWire? = null,
)
