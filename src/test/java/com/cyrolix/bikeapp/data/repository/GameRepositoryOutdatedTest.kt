package com.cyrolix.bikeapp.data.repository

import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** GameRepository's fetch-or-cache choice: cached games data is served only while it is fresh. */
class GameRepositoryOutdatedTest {
    @Test
    fun neverFetchedOrZeroedIsStaleRecentFetchIsFresh() {
        val now = System.currentTimeMillis()
        assertTrue(GameRepository.isOutdated(5.minutes, null))
        assertTrue(GameRepository.isOutdated(5.minutes, 0L))
        assertTrue(GameRepository.isOutdated(5.minutes, now - 6.minutes.inWholeMilliseconds))
        assertFalse(GameRepository.isOutdated(5.minutes, now - 1.minutes.inWholeMilliseconds))
    }
}
