/*
 * A Room table row holds one user's progress on one badge, along with the badge's display text,
 * links, discipline, sync time and a seen flag.
 */
package com.cyrolix.bikeapp.core.data.local

import androidx.room.Embedded
import androidx.room.Entity
import com.cyrolix.bikeapp.core.data.model.Discipline

/**
 * The composite key makes each badge unique per user, so saving the same userId and badgeId again
 * targets one row, and the embedded discipline's fields are stored as columns of this table.
 */
@Entity(tableName = "badges", primaryKeys = ["userId", "badgeId"])
data class BadgeEntity(val userId: String, val badgeId: String, val badgeLevel: Int, val currentValue: Int, val nextLevelValue: Int, val name: String?, val callForAction: String?, val description: String?, val achievement: String?, val partnershipLevel: Int, val logoURL: String?, val gearURL: String?, val partnerLogoURL: String?, val partnerWeb: String?, @Embedded val discipline: Discipline?, val priority: Int, val syncedAt: Long, val seen: Boolean)
