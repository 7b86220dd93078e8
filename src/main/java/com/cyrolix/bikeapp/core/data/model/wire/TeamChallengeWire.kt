/*
 * Holds one team challenge as decoded by kotlinx.serialization, with its start and end times
 * parsed through ZonedDateTimeSerializer.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present in the input or decoding fails; the nullable fields
 * default to null when absent, so a missing members list arrives as null rather than empty.
 */
@Serializable
data class TeamChallengeWire(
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
    val members: List<TeamChallengeMemberValueWire>? = null,
)
