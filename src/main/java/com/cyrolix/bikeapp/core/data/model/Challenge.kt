/*
 * A common view of a challenge: its time window, its progress figures and optional sponsor and
 * prize links, with checks worked out from start and end.
 */
@file:OptIn(ExperimentalTime::class)

package com.cyrolix.bikeapp.core.data.model

import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

interface Challenge {
    val id: String
    val disciplineId: String
    val start: Instant
    val end: Instant
    val title: String?
    val info: String?
    val logoURL: String?
    val unit: String?
    val progressValue: Double
    val maxValue: Int
    val sponsorLinkURL: String?
    val sponsorLogoURL: String?
    val priceName: String?
    val priceLogoURL: String?
    val priceLinkURL: String?
    val displayValue: String

    /**
     * Both bounds are exclusive, so at exactly start or end the challenge is not active.
     */
    fun isActive(): Boolean {
        // The clock is read on each call, so the result changes as time passes.
        val now = Clock.System.now()
        return now > start && now < end
    }

    /**
     * Counts whole days only: a window of 2 days 23 hours gives 2.
     */
    fun getDurationInDays(): Long = (end - start).toLong(DurationUnit.DAYS)
}
