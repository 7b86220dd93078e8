@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.core.data.local

import kotlin.time.Instant

/**
 * The friends and milestones lists may be null themselves and may also contain null elements.
 * progressValue is a Double, while maxValue is an Int.
 */
data class IndividualChallengeEntity(val id: String, val title: String?, val logoURL: String?, val disciplineId: String, val progressValue: Double, val displayValue: String, val maxValue: Int, val unit: String?, val challengeStart: Instant, val challengeEnd: Instant, val info: String?, val sponsorLogoURL: String?, val sponsorLinkURL: String?, val priceName: String?, val priceLogoURL: String?, val priceLinkURL: String?, val friends: List<Any?>?, val milestones: List<Any?>?, val syncedAt: Instant)
