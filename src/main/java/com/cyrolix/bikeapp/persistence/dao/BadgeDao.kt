package com.cyrolix.bikeapp.persistence.dao

interface BadgeDao {

    /**
     * seen defaults to true, so passing only the ids marks a badge seen.
     */
    data class BadgeIsSeenUpdate(
        val userId: String,
        val badgeId: String,
        val seen: Boolean = true
    )
}
