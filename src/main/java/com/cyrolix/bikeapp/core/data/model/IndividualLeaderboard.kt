/*
 * Holds one leaderboard for a single user, adding that user's UserLB entry, milestones, size and a
 * heroOnly flag to the Leaderboard fields.
 */
package com.cyrolix.bikeapp.core.data.model

@ConsistentCopyVisibility
data class IndividualLeaderboard internal constructor(
    override val id: String,
    val user: UserLB?,
    val milestones: List<UserLB>?,
    val leaderboardSize: Int?,
    override val iconUrl: String?,
    override val name: String?,
    override val discipline: Discipline,
    val heroOnly: Boolean,
    override val priority: Int?,
) : Leaderboard
