@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.core.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.core.data.model.UserLB
import kotlin.time.Instant

/**
 * The friends and milestones lists may be null.
 * progressValue is a Double, while maxValue is an Int.
 */
@Entity(tableName = "challenges")
data class IndividualChallengeEntity(@PrimaryKey val id: String, val title: String?, val logoURL: String?, val disciplineId: String, val progressValue: Double, val displayValue: String, val maxValue: Int, val unit: String?, val challengeStart: Instant, val challengeEnd: Instant, val info: String?, val sponsorLogoURL: String?, val sponsorLinkURL: String?, val priceName: String?, val priceLogoURL: String?, val priceLinkURL: String?, val friends: List<UserLB>?, val milestones: List<UserLB>?, val syncedAt: Instant)
