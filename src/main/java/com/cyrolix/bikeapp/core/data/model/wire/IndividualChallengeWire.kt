/*
 * Holds one individual challenge as decoded or encoded by kotlinx.serialization, with the start
 * and end timestamps converted through ZonedDateTimeSerializer and both friends and milestones
 * carried as UserLbWire lists.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * Fields without a default, such as id, disciplineId, the progress values and both timestamps,
 * must be present when decoding, while the nullable ones may be absent and become null.
 */
@Serializable
data class IndividualChallengeWire(
    val id: String,
    val title: String? = null,
    val logoURL: String? = null,
    val disciplineId: String,
    val progressValue: Double,
    val displayValue: String,
    val maxValue: Int,
    val unit: String? = null,

    @Serializable(with = ZonedDateTimeSerializer::class)
    val challengeStart: ZonedDateTime,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val challengeEnd: ZonedDateTime,
    val info: String? = null,
    val sponsorLogoURL: String? = null,
    val sponsorLinkURL: String? = null,
    val priceName: String? = null,
    val priceLogoURL: String? = null,
    val priceLinkURL: String? = null,
    val friends: List<UserLbWire>? = null,
    val milestones: List<UserLbWire>? = null,
)
