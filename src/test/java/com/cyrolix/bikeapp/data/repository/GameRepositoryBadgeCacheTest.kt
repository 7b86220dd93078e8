/*
 * Runs GameRepository against in-memory Room databases, with the GamificationApi built as a
 * dynamic proxy that allows only getUserBadge, answers with whatever badgeResponse holds at that
 * moment and counts each call in badgeCalls. The badge test walks four states in a fixed order,
 * and each relies on the row the step before left behind: an empty cache, a fresh row, a row
 * backdated past the validity period, and a backdated row with a failing server. A second test
 * checks that logoutReset clears stored competitions and the streak preference. Both databases are
 * closed after each test.
 */
package com.cyrolix.bikeapp.data.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire
import com.cyrolix.bikeapp.core.data.model.wire.DisciplineWire
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.local.games.StreakPreferences
import com.cyrolix.bikeapp.data.remote.GamificationApi
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.TrackDatabase
import com.cyrolix.bikeapp.preferences.DataFetchPreference
import com.cyrolix.bikeapp.preferences.UiDataStore
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * GameRepository.loadBadge over a real Room cache: a missing badge is fetched and stored, a fresh one
 * is served without the server, a stale one is refetched and a failed refetch still serves the cache.
 */
@RunWith(RobolectricTestRunner::class)
class GameRepositoryBadgeCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Main-thread queries are allowed because the test calls the DAOs directly from runBlocking on
     * the test thread, which Room would otherwise reject.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val trackDb = Room.inMemoryDatabaseBuilder(context, TrackDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Starts as a NO_NETWORK failure, so a fetch made before a test sets a success fails.
     */
    private var badgeResponse: ApiResult<BadgeWire> = ApiFailure(null, Resource.ErrorCode.NO_NETWORK)
    /**
     * The assertions compare this count after each step, which is how they tell a cache hit from a
     * server call.
     */
    private var badgeCalls = 0

    /**
     * Builds a JDK dynamic proxy for interface T that sends every call to answer with only the
     * method name, so arguments are ignored and the returned value must fit what the called method
     * declares.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * A call to any other method throws IllegalStateException from check, which fails the test if
     * loading reaches another endpoint.
     */
    private val api = fake<GamificationApi> { name ->
        check(name == "getUserBadge") { "unexpected call $name" }
        badgeCalls++
        badgeResponse
    }
    private val fetchPreference = DataFetchPreference(context)
    /**
     * TeamRepository shares the same api proxy and DataFetchPreference instance and gets an
     * AuthProvider proxy that returns null for every call.
     */
    private val repository = GameRepository(
        api, db.badgeDao(), db.leaderboardDao(), db.challengeDao(), db.competitionDao(), trackDb.trackDao(),
        db.teamLeaderboardDao(), db.teamChallengeDao(), StreakPreferences(context), UiDataStore(context), fetchPreference,
        TeamRepository(fake<AuthProvider> { null }, db.teamDao(), api, fetchPreference, db.teamChallengeDao(), db.teamLeaderboardDao(), Clock.System),
        Clock.System,
    )

    @After
    fun close() {
        db.close()
        trackDb.close()
    }

    /**
     * Only the level changes between steps, so the level read back shows which server answer was
     * stored.
     */
    private fun wire(level: Int) = BadgeWire("climber", level, 40, 100, name = "Climber", discipline = DisciplineWire())

    /** The first emission that is not Loading. */
    private fun load(): Resource<Badge?> = runBlocking { repository.loadBadge("u1", "climber", priority = 3).filter { it !is Loading }.first() }

    @Test
    fun cachedBadgeIsServedWhileFreshAndRefetchedWhenStale() = runBlocking {
        // Nothing stored: the badge is fetched and served from the database.
        badgeResponse = ApiSuccess(wire(1))
        val fetched = load()
        assertTrue(fetched is Success)
        assertEquals(1, fetched.data?.badgeLevel)
        // 3 is the priority argument passed to loadBadge in load(), carried into the served badge.
        assertEquals(3, fetched.data?.priority)
        assertEquals(1, badgeCalls)

        // Stored just now: served without asking the server, even though it would answer otherwise.
        badgeResponse = ApiSuccess(wire(2))
        // Still level 1 although the server would now answer with level 2, and the call count
        // stays at 1.
        assertEquals(1, load().data?.badgeLevel)
        assertEquals(1, badgeCalls)

        // Older than the validity period: fetched again and the new level is stored.
        val stored = db.badgeDao().watch("u1", "climber").first()!!
        // Backdates the row one minute beyond the validity period, so it is clearly stale and not
        // on the boundary; with a period P, the row looks P plus one minute old.
        val staleAt = System.currentTimeMillis() - GameRepository.BADGE_DATA_VALIDITY_PERIOD.inWholeMilliseconds - 1.minutes.inWholeMilliseconds
        // Writes a copy of the stored row with only syncedAt moved back; the level 2 expected next
        // shows the repository treated it as stale.
        db.badgeDao().insertAll(listOf(stored.copy(syncedAt = staleAt)))
        assertEquals(2, load().data?.badgeLevel)
        assertEquals(2, badgeCalls)

        // Stale again and the server is unreachable: the cached badge comes with the error code.
        db.badgeDao().insertAll(listOf(stored.copy(badgeLevel = 2, syncedAt = staleAt)))
        badgeResponse = ApiFailure(null, Resource.ErrorCode.NO_NETWORK)
        val failed = load()
        assertTrue(failed is Error)
        assertEquals(Resource.ErrorCode.NO_NETWORK, (failed as Error).errorCode)
        assertEquals(2, failed.data?.badgeLevel)
        // The third call shows that the refetch was attempted even though it failed.
        assertEquals(3, badgeCalls)
    }

    @Test
    fun logoutResetWipesCompetitionsAndStreak() = runBlocking {
        db.competitionDao().insertAllCompetitions(listOf(Competition("c1", "Spring", null, null, null, null, null, null, null, true)))
        val streak = StreakPreferences(context).preferences
        // commit writes synchronously, so the key is in place before logoutReset runs.
        streak.edit().putInt("WEEKS_IN_ROW", 4).commit()
        repository.logoutReset()
        assertTrue(db.competitionDao().getCompetitionsAsFlow().first().isEmpty())
        assertTrue(!streak.contains("WEEKS_IN_ROW"))
    }
}
