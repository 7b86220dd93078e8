/*
 * Holds one challenge as seen by a single user: its progress, target, time window, sponsor and
 * prize links. It fills the shared Challenge fields and adds two optional UserLB lists.
 */
package com.cyrolix.bikeapp.core.data.model

import kotlin.time.Instant

data class IndividualChallenge(
    override val id: String,
    override val title: String?,
    override val logoURL: String?,
    override val disciplineId: String,
    override val progressValue: Double,
    override val displayValue: String,
    override val maxValue: Int,
    override val unit: String?,
    override val start: Instant,
    override val end: Instant,
    override val info: String?,
    override val sponsorLogoURL: String?,
    override val sponsorLinkURL: String?,
    override val priceName: String?,
    override val priceLogoURL: String?,
    override val priceLinkURL: String?,
    val friends: List<UserLB>?,
    val milestones: List<UserLB>?,
) : Challenge
