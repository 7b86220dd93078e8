/*
 * Caches the app's gamification data (badges, individual and team leaderboards, challenges,
 * competitions and the weekly streak) and serves it as flows of Resource. Most loaders give
 * networkBoundResource four parts: a database query, a server fetch, a save step and a shouldFetch
 * test. That test checks a stored fetch time against a validity period through isOutdated. The
 * time comes from a DataFetchPreference field, a raw preference key or a row's syncedAt. Where a
 * fetch time is kept, it is written after the rows it covers, and logoutReset and
 * clearLeaderboards set those times to zero so the next load fetches again. Ranked users are paged
 * straight from the server and never stored.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.wire.BadgeWire
import com.cyrolix.bikeapp.core.data.model.wire.LeaderboardWire
import com.cyrolix.bikeapp.core.utils.network.networkBoundResource
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.games.ChallengeDao_Impl
import com.cyrolix.bikeapp.data.local.games.CompetitionDao_Impl
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao_Impl
import com.cyrolix.bikeapp.data.local.games.StreakPreferences
import com.cyrolix.bikeapp.data.local.games.TeamChallengeDao_Impl
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao_Impl
import com.cyrolix.bikeapp.data.remote.GamificationApi
import com.cyrolix.bikeapp.data.remote.response.StreakModel
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl
import com.cyrolix.bikeapp.preferences.DataFetchPreference
import com.cyrolix.bikeapp.preferences.UiDataStore
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import com.cyrolix.bikeapp.core.data.model.toIndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.wire.CompetitionWire
import com.cyrolix.bikeapp.core.data.model.wire.IndividualChallengeWire
import com.cyrolix.bikeapp.core.data.model.wire.TeamLeaderboardWire
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.cyclenow.toBadgeEntity
import com.cyrolix.bikeapp.cyclenow.toDomain
import com.cyrolix.bikeapp.data.local.games.toIndividualLeaderboard
import com.cyrolix.bikeapp.data.local.games.toLeaderboardEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.core.data.model.wire.StreakWire
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.IndividualChallenge
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.toChallenge
import com.cyrolix.bikeapp.data.local.games.toChallenge
import com.cyrolix.bikeapp.core.data.model.toCompetition
import com.cyrolix.bikeapp.core.data.model.toTeamLeaderboard
import com.cyrolix.bikeapp.core.data.model.wire.TeamChallengeWire
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.data.local.games.toChallengeEntity
import com.cyrolix.bikeapp.data.local.games.toTeamLeaderboard
import com.cyrolix.bikeapp.data.local.games.toTeamLeaderboardEntity
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.core.data.model.toUserLB
import com.cyrolix.bikeapp.ui.games.ranking.detail.LeaderboardViewModel

/**
 * The DAOs and the two preference stores are shared state. Every loader here reads and writes the
 * same tables and timestamps, so a fetch started by one flow refreshes the rows that the other
 * flows observe. The clock is used for challenge and games-data timestamps and for the
 * upcoming-challenge cutoff, while several other saves use System.currentTimeMillis.
 */
class GameRepository(
    val gamificationApi: GamificationApi,
    private val badgeDao: BadgeDao_Impl,
    private val leaderboardDao: LeaderboardDao_Impl,
    private val challengeDao: ChallengeDao_Impl,
    private val competitionDao: CompetitionDao_Impl,
    private val trackDao: TrackDao,
    private val teamLeaderboardDao: TeamLeaderboardDao_Impl,
    private val teamChallengeDao: TeamChallengeDao_Impl,
    private val streakPreferences: StreakPreferences,
    uiDataStore: UiDataStore,
    val dataFetchPreference: DataFetchPreference,
    val teamRepository: TeamRepository,
    private val clock: Clock,
) {
    /** Individual and team challenges that are running or start within [UPCOMING_CHALLENGE_LIMIT]. */
    val activeOrUpcomingChallenges =
        combine(loadMixedChallenges(forceRefresh = false), uiDataStore.dismissedChallengeIds, ::Pair)
            .map { (resource, dismissedChallengeIds) ->
                val upcomingLimit = clock.now() + UPCOMING_CHALLENGE_LIMIT
                // The cutoff is taken again on each emission, not once. With now at 10:00 and the
                // 24-hour limit, a challenge starting at 09:59 the next day is kept and one
                // starting at 10:01 the next day is dropped. Running challenges pass because their
                // start is already in the past. Dismissed ids are removed whatever their start,
                // and a resource without data yields an empty list.
                resource.data.orEmpty().filter { challenge ->
                    challenge.id !in dismissedChallengeIds && challenge.start < upcomingLimit
                }
            }

    /**
     * Clears only the two leaderboard tables and their fetch times. Challenges, badges and
     * competitions stay cached.
     */
    suspend fun clearLeaderboards() {
        leaderboardDao.deleteAll()
        teamLeaderboardDao.deleteAll()
        // A zero time is far more than five minutes in the past, so isOutdated returns true. The
        // next loadLeaderboards or loadGamesData call therefore fetches.
        dataFetchPreference.leaderboardsLastFetch = 0L
        dataFetchPreference.teamLeaderboardsLastFetch = 0L
    }

    /**
     * Keeps only the users of the server response and wraps the result as a Resource. The paging
     * source below checks that Resource for Error and reads its data. No DAO is involved, so every
     * page comes from the network.
     */
    suspend fun fetchRankedUsers(
        leaderboardId: String?,
        periodId: String?,
        teamId: String?,
        offset: Int,
        limit: Int,
    ) = gamificationApi.getRankedUsers(leaderboardId, periodId, teamId, offset, limit)
        .map { it.users }
        .toResource()

    /**
     * The users of one ranking, page by page: the key is the offset of the first user, the server
     * is asked for as many users as the page loads, and a shorter page ends the list.
     */
    fun getRankedUsers(ranking: LeaderboardViewModel.RankingSettings) = object : PagingSource<Int, UserLB>() {
        // The refresh key is the anchor item's position. Because keys are user offsets, a refresh
        // reloads starting at the user the list was showing.
        override fun getRefreshKey(state: PagingState<Int, UserLB>): Int? = state.anchorPosition

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserLB> {
            // The first load has no key and starts at offset 0.
            val offset = params.key ?: 0
            val result = fetchRankedUsers(ranking.leaderboardId, ranking.period.value, ranking.people.value, offset, params.loadSize)
            // Errors carrying no throwable are reported with the error code's name, so paging
            // always gets a Throwable.
            if (result is Error) return LoadResult.Error(result.error ?: Throwable(result.errorCode.name))
            val users = result.data.orEmpty().map { it.toUserLB() }
            // Worked example: with loadSize 20 and offset 40, the previous key is 20. With offset
            // 10, offset - loadSize is -10, which is clamped to 0 so the first users are not
            // skipped. Offset 0 has no previous page.
            val previousKey = if (offset == 0) null else maxOf(0, offset - params.loadSize)
            // A full page of 20 at offset 40 gives the next key 60. A page of 15 users is shorter
            // than loadSize, so the next key is null and paging stops. An empty result also ends
            // the list.
            return LoadResult.Page(users, previousKey, if (users.size < params.loadSize) null else offset + users.size)
        }
    }

    /**
     * Modes the user has tracked so far, used as the discipline filter for loadGamesData.
     */
    suspend fun getUsedModesOfTransport(): List<ModeOfTransport> {
        // first() reads the current query result once instead of observing it. Nulls and UNKNOWN
        // are removed before the empty check.
        val usedModes = trackDao.queryUsedBikeTypesAllTime().first().filterNotNull().filter { it != ModeOfTransport.UNKNOWN }
        // The list is never empty. With no tracks, or only UNKNOWN tracks, callers get a list
        // holding just UNKNOWN.
        return if (usedModes.isEmpty()) listOf(ModeOfTransport.UNKNOWN) else usedModes
    }

    /**
     * Both DAO queries receive clock.now() at the moment the query is built. The fetched
     * challenges are written only to the individual challenge table; team challenges appear only
     * through what is already stored. dropWhile skips the initial Loading emissions that have no
     * data yet. After the first emission that has data, or is not Loading, every emission passes,
     * including later Loading ones.
     */
    fun loadMixedChallenges(forceRefresh: Boolean) =
        networkBoundResource(
            query = {
                combine(
                    challengeDao.getChallengesFlow(clock.now()),
                    teamChallengeDao.getChallengesFlow(clock.now()),
                ) { individualChallenges, teamChallenges -> individualChallenges + teamChallenges }
            },
            fetch = { gamificationApi.getChallenges().toResource() },
            saveFetchResult = { items ->
                challengeDao.insertChallenges(items.map { it.toChallenge().toChallengeEntity(clock.now()) })
                dataFetchPreference.challengesLastFetch = System.currentTimeMillis()
            },
            shouldFetch = {
                forceRefresh || isOutdated(CHALLENGE_DATA_VALIDITY_PERIOD, dataFetchPreference.challengesLastFetch)
            },
        ).dropWhile { it is Loading && it.data == null }

    /**
     * One challenge from the cache; it is fetched again when forced, not cached yet or older than
     * [CHALLENGE_DATA_VALIDITY_PERIOD].
     */
    fun loadChallenge(challengeId: String, forceFetch: Boolean) =
        networkBoundResource(
            query = { challengeDao.observeChallenge(challengeId) },
            fetch = { gamificationApi.getChallengeDetail(challengeId).toResource() },
            saveFetchResult = { challengeDao.insert(it.toChallenge().toChallengeEntity(clock.now())) },
            shouldFetch = { cached ->
                forceFetch || cached == null ||
                    isOutdated(CHALLENGE_DATA_VALIDITY_PERIOD, cached.syncedAt.toEpochMilliseconds())
            },
        ).map { resource -> resource.map { it?.toChallenge() } }

    /** The team counterpart of [loadChallenge]. */
    fun loadTeamChallenge(challengeId: String, forceFetch: Boolean) =
        networkBoundResource(
            query = { teamChallengeDao.observeChallenge(challengeId) },
            fetch = { gamificationApi.getTeamChallengeDetail(challengeId).toResource() },
            saveFetchResult = { teamChallengeDao.insert(it.toChallenge().toChallengeEntity(clock.now())) },
            shouldFetch = { cached ->
                forceFetch || cached == null ||
                    isOutdated(CHALLENGE_DATA_VALIDITY_PERIOD, cached.syncedAt.toEpochMilliseconds())
            },
        ).map { resource -> resource.map { it?.toChallenge() } }

    /**
     * A forced refresh deletes all competitions before inserting, so ones the server no longer
     * returns disappear. An unforced fetch only inserts on top of the stored rows. The fetch
     * converts wires to Competition before saving, so the DAO receives domain objects.
     */
    fun loadCompetitions(forceRefresh: Boolean) =
        networkBoundResource(
            query = { competitionDao.getCompetitionsAsFlow() },
            fetch = {
                gamificationApi.getCompetitions().map { it.map { wire -> wire.toCompetition() } }.toResource()
            },
            saveFetchResult = { items ->
                if (forceRefresh) competitionDao.deleteAll()
                competitionDao.insertAllCompetitions(items)
                dataFetchPreference.competitionsLastFetch = System.currentTimeMillis()
            },
            shouldFetch = {
                forceRefresh || isOutdated(COMPETITION_DATA_VALIDITY_PERIOD, dataFetchPreference.competitionsLastFetch)
            },
        ).dropWhile { it is Loading && it.data == null }

    /** Resets every fetch timestamp and wipes the cached game data. */
    suspend fun logoutReset() {
        // Each reset is its own edit and apply. The key names must match the ones loadGamesData
        // reads and saveGamesData writes, or a reset would not force a refetch.
        val preferences = dataFetchPreference.preferences
        preferences.edit().putLong("TEAM_FETCH_TIMESTAMP_MS", 0L).apply()
        preferences.edit().putLong("SCHEDULED_TRIPS_FETCH_TIMESTAMP_MS", 0L).apply()
        preferences.edit().putLong("BADGES_FETCH_TIMESTAMP_MS", 0L).apply()
        dataFetchPreference.leaderboardsLastFetch = 0L
        dataFetchPreference.teamLeaderboardsLastFetch = 0L
        preferences.edit().putLong("CHALLENGES_FETCH_TIMESTAMP_MS", 0L).apply()
        preferences.edit().putLong("TEAM_CHALLENGES_FETCH_TIMESTAMP_MS", 0L).apply()
        preferences.edit().putLong("COMPETITIONS_FETCH_TIMESTAMP_MS", 0L).apply()
        preferences.edit().putLong("STREAK_FETCH_TIMESTAMP_MS", 0L).apply()
        // The tables are emptied after the times are zeroed. Both steps are needed: empty tables
        // with fresh times would not be refilled until the period runs out.
        badgeDao.deleteAll()
        leaderboardDao.deleteAll()
        teamLeaderboardDao.deleteAll()
        challengeDao.deleteAll()
        teamChallengeDao.deleteAll()
        competitionDao.deleteAll()
        // Removing both streak keys makes readStreak return 0 weeks in a row and an empty week
        // list.
        streakPreferences.preferences.edit().remove("WEEKS_IN_ROW").remove("RECENT_WEEKS").apply()
    }

    /**
     * Suspends until the forced fetch leaves the Loading state, then returns that one emission as
     * an ApiResult: its data on success, its cause and error code on failure.
     */
    suspend fun syncCompetitions() =
        when (val result = loadCompetitions(forceRefresh = true).filter { it !is Loading }.first()) {
            is Error -> ApiFailure(result.error, result.errorCode)
            else -> ApiSuccess(result.data)
        }

    /**
     * Collects and discards every emission, suspending until the flow completes or throws.
     */
    private suspend fun collectApiResult(flow: Flow<Any?>) = flow.collect {}

    private suspend fun fetchStreak(): ApiResult<StreakWire> {
        // The device's default time zone id is sent so the server can judge the week boundaries
        // for the streak in the user's local time.
        val timeZone = TimeZone.getDefault().id
        return gamificationApi.getStreak(timeZone)
    }

    private suspend fun fetchUserBadges() = gamificationApi.getUserBadges()

    private suspend fun fetchUserBadge(badgeId: String) = gamificationApi.getUserBadge(badgeId)

    private suspend fun fetchChallenges() = gamificationApi.getChallenges()

    /**
     * The discipline is passed through as a plain string id. loadDiscipline uses this fetch for
     * the challenges of one discipline.
     */
    private suspend fun fetchChallengesByDiscipline(discipline: String) =
        gamificationApi.getChallengesByDiscipline(discipline)

    private suspend fun fetchCompetitions() = gamificationApi.getCompetitions()

    // Team challenges are not loaded; always an empty successful result.
    private fun fetchTeamChallenges(): ApiSuccess<List<Nothing>> {
        FlavorApi.featureFlags
        return ApiSuccess(emptyList())
    }

    /**
     * The games overview of [externalUid]: badges, leaderboards, challenges, competitions and the
     * streak from the database, refreshed from the server when forced or when any part (team parts
     * only for team members) is older than its validity period. Only items whose discipline shares a
     * mode with [modesOfTransport] are kept, unless the list is empty.
     */
    fun loadGamesData(
        externalUid: String,
        forceUpdate: Boolean,
        filter: LeaderboardFilter,
        modesOfTransport: List<ModeOfTransport>,
    ): Flow<Resource<GamesData>> = flow {
        // Team membership is read once, when the flow is collected. A later join or leave does not
        // change which timestamps shouldFetch checks until the flow is collected again.
        val inTeam = teamRepository.isInTeam()
        // Several fetch times are read through raw keys on this preferences object. They must
        // match the key names built in saveGamesData's loop.
        val preferences = dataFetchPreference.preferences
        emitAll(
            networkBoundResource(
                query = {
                    combine(
                        badgeDao.getBadges(externalUid),
                        leaderboardDao.observeLeaderboards(),
                        challengeDao.observeChallenges(),
                        competitionDao.getCompetitionsAsFlow(),
                    ) { badges, leaderboards, challenges, competitions ->
                        combineGamesData(modesOfTransport, badges, leaderboards, challenges, competitions)
                    }
                },
                fetch = { fetchGamesData(filter).toResource() },
                saveFetchResult = { saveGamesData(externalUid, it) },
                shouldFetch = {
                    forceUpdate ||
                        isOutdated(BADGE_DATA_VALIDITY_PERIOD, preferences.getLong("BADGES_FETCH_TIMESTAMP_MS", 0L)) ||
                        isOutdated(LEADERBOARD_DATA_VALIDITY_PERIOD, dataFetchPreference.leaderboardsLastFetch) ||
                        (inTeam && isOutdated(LEADERBOARD_DATA_VALIDITY_PERIOD, dataFetchPreference.teamLeaderboardsLastFetch)) ||
                        isOutdated(CHALLENGE_DATA_VALIDITY_PERIOD, dataFetchPreference.challengesLastFetch) ||
                        (inTeam && isOutdated(CHALLENGE_DATA_VALIDITY_PERIOD, preferences.getLong("TEAM_CHALLENGES_FETCH_TIMESTAMP_MS", 0L))) ||
                        isOutdated(COMPETITION_DATA_VALIDITY_PERIOD, dataFetchPreference.competitionsLastFetch) ||
                        isOutdated(STREAK_DATA_VALIDITY_PERIOD, preferences.getLong("STREAK_FETCH_TIMESTAMP_MS", 0L))
                },
            ),
        )
    }

    /** An empty mode list keeps everything; otherwise an item stays only if its discipline shares a mode. */
    private fun combineGamesData(
        modes: List<ModeOfTransport>,
        badges: List<BadgeEntity>,
        leaderboards: List<LeaderboardEntity>,
        challenges: List<IndividualChallengeEntity>,
        competitions: List<Competition>,
    ): GamesData {
        // Worked example: with modes [A, B] and a discipline whose modes are {B, C}, the
        // intersection is {B}, so the item is kept. With {C} alone the intersection is empty and
        // the item is dropped. An empty modes list keeps every item without looking at its
        // discipline.
        fun Discipline?.matches() = modes.isEmpty() || this?.modesOfTransport?.intersect(modes.toSet()).isNotNullOrEmpty()
        // Only badges and leaderboards are filtered. Challenges and competitions pass unfiltered,
        // and the team lists are always empty. readStreak runs on every emission of the combined
        // query, so the streak shown is whatever preferences hold at that moment.
        return GamesData(
            badges.filter { it.discipline.matches() }.map { it.toDomain() },
            leaderboards.filter { it.discipline.matches() }.map { it.toIndividualLeaderboard() },
            emptyList(),
            challenges.map { it.toChallenge() },
            emptyList(),
            competitions,
            readStreak(),
        )
    }

    /**
     * Every request runs at once; all are awaited, then the first failure in the order badges,
     * leaderboards, team leaderboards, challenges, team challenges, competitions, streak is returned.
     */
    suspend fun fetchGamesData(filter: LeaderboardFilter): ApiResult<GamesDataWire> = coroutineScope {
        // The people value of the filter applies only to the individual leaderboards. Team
        // leaderboards are requested with the period alone.
        val period = filter.period.value
        val badges = async { fetchUserBadges() }
        val leaderboards = async { gamificationApi.getLeaderboards(period, filter.people.value) }
        val teamLeaderboards = async { gamificationApi.getTeamLeaderboards(period, null, null, null) }
        val challenges = async { fetchChallenges() }
        val teamChallenges = async { fetchTeamChallenges() }
        val competitions = async { fetchCompetitions() }
        val streak = async { fetchStreak() }
        // The order of this list fixes the indexes read below. Reordering it without changing the
        // casts would cast results to the wrong type. awaitAll waits for all seven, so a slow
        // streak request delays the whole result.
        val results = listOf(badges, leaderboards, teamLeaderboards, challenges, teamChallenges, competitions, streak).awaitAll()
        // Because the first failure in list order wins, a badge failure is reported even if the
        // streak failed too. All successful results are then discarded and nothing is saved.
        results.firstOrNull { it is ApiFailure }?.let { return@coroutineScope it as ApiFailure }
        // Each cast relies on index i holding the i-th deferred from the list above, and on no
        // failure being left after the early return.
        @Suppress("UNCHECKED_CAST")
        ApiSuccess(
            GamesDataWire(
                (results[0] as ApiSuccess<List<BadgeWire>>).data,
                (results[1] as ApiSuccess<List<LeaderboardWire>>).data,
                (results[2] as ApiSuccess<List<TeamLeaderboardWire>>).data,
                (results[3] as ApiSuccess<List<IndividualChallengeWire>>).data,
                (results[4] as ApiSuccess<List<TeamChallengeWire>>).data,
                (results[5] as ApiSuccess<List<CompetitionWire>>).data,
                (results[6] as ApiSuccess<StreakWire>).data,
            ),
        )
    }

    /** Replaces the cached games data with [data]; the fetch times are written last, all with one time. */
    private suspend fun saveGamesData(userId: String, data: GamesDataWire) {
        // One instant is shared by the challenge entities (as an Instant) and by every other row
        // and fetch time (as milliseconds), so all parts of one sync carry the same time.
        val now = clock.now()
        val nowMs = now.toEpochMilliseconds()
        // The server order is kept as each badge's and leaderboard's priority.
        badgeDao.replaceAll(data.badges.mapIndexed { index, wire -> Badge(wire, userId, index).toBadgeEntity(nowMs) })
        // The list index becomes the priority, so 0 is the first leaderboard the server returned.
        // replaceAll swaps the whole set, dropping leaderboards the server no longer sends.
        leaderboardDao.replaceAll(data.individualLeaderboards.mapIndexed { index, wire -> wire.toIndividualLeaderboard(index).toLeaderboardEntity(nowMs) })
        teamLeaderboardDao.replaceAll(data.teamLeaderboards.mapIndexed { index, wire -> wire.toTeamLeaderboard(index).toTeamLeaderboardEntity(nowMs) })
        // A missing list leaves the stored rows as they are; an empty one clears them.
        data.challenges?.let { wires -> challengeDao.upsertPreviewAll(wires.map { it.toChallenge().toChallengeEntity(now) }) }
        // Team challenges are cleared and then refilled rather than upserted, so stored ones
        // missing from the new list are removed.
        data.teamChallenges?.let { wires ->
            teamChallengeDao.deleteAll()
            teamChallengeDao.insertAll(wires.map { it.toChallenge().toChallengeEntity(now) })
        }
        // Competitions are replaced whole, unlike loadCompetitions' unforced path, which only
        // inserts.
        data.competitions?.let { wires -> competitionDao.replaceAll(wires.map { it.toCompetition() }) }
        // The streak goes to its own preference file, not to a DAO.
        saveStreak(data.streak)
        // The fetch times are written only after every save above has returned. If a save throws,
        // the old times stay, and the next shouldFetch still sees the data as outdated and
        // retries. One editor with a single apply writes all seven together.
        val editor = dataFetchPreference.preferences.edit()
        for (key in listOf("BADGES", "LEADERBOARDS", "TEAM_LEADERBOARDS", "CHALLENGES", "TEAM_CHALLENGES", "COMPETITIONS", "STREAK")) {
            // For example, "BADGES" becomes "BADGES_FETCH_TIMESTAMP_MS", the key that
            // loadGamesData reads and logoutReset zeroes.
            editor.putLong("${key}_FETCH_TIMESTAMP_MS", nowMs)
        }
        editor.apply()
    }

    /**
     * Stores the count as an int and the recent weeks as a JSON array of WeekRecord. readStreak
     * decodes it with the same serializer, so both must change together.
     */
    private fun saveStreak(streak: StreakWire) {
        val weeks = streak.recentWeeks.map { StreakModel.WeekRecord(it.weekNumber, it.completed) }
        streakPreferences.preferences.edit()
            .putInt("WEEKS_IN_ROW", streak.weeksInRow)
            .putString("RECENT_WEEKS", Json.encodeToString(ListSerializer(StreakModel.WeekRecord.serializer()), weeks))
            .apply()
    }

    /** The stored streak; nothing stored reads as 0 weeks and no recent weeks. */
    private fun readStreak(): StreakModel {
        val preferences = streakPreferences.preferences
        // A string that does not match the WeekRecord serializer makes decodeFromString throw
        // here. That would fail the combined games query that calls readStreak.
        val recentWeeks = preferences.getString("RECENT_WEEKS", null)
            ?.let { Json.decodeFromString(ListSerializer(StreakModel.WeekRecord.serializer()), it) }
        return StreakModel(preferences.getInt("WEEKS_IN_ROW", 0), recentWeeks.orEmpty())
    }

    /**
     * One badge of [userId] from the cache; it is fetched again when forced, not stored yet or
     * older than [BADGE_DATA_VALIDITY_PERIOD]. A fetched badge is stored with [priority].
     */
    fun loadBadge(userId: String, badgeId: String, priority: Int = 0, forceFetch: Boolean = false): Flow<Resource<Badge?>> =
        networkBoundResource(
            query = { badgeDao.watch(userId, badgeId) },
            fetch = { fetchUserBadge(badgeId).toResource() },
            saveFetchResult = { badgeDao.insertAll(listOf(Badge(it, userId, priority).toBadgeEntity(System.currentTimeMillis()))) },
            shouldFetch = { cached -> forceFetch || cached == null || isOutdated(BADGE_DATA_VALIDITY_PERIOD, cached.syncedAt) },
        ).map { resource -> resource.map { it?.toDomain() } }

    /**
     * The individual leaderboards for [filter], refreshed from the server when forced or older than
     * [LEADERBOARD_DATA_VALIDITY_PERIOD]; a fetch replaces the stored ones.
     */
    fun loadLeaderboards(filter: LeaderboardFilter, forceRefresh: Boolean): Flow<Resource<List<IndividualLeaderboard>>> =
        networkBoundResource(
            query = { leaderboardDao.observeLeaderboards().map { rows -> rows.map { it.toIndividualLeaderboard() } } },
            fetch = { gamificationApi.getLeaderboards(filter.period.value, filter.people.value).toResource() },
            saveFetchResult = { wires ->
                val now = System.currentTimeMillis()
                leaderboardDao.replaceAll(wires.mapIndexed { index, wire -> wire.toIndividualLeaderboard(index).toLeaderboardEntity(now) })
                dataFetchPreference.leaderboardsLastFetch = now
            },
            shouldFetch = { forceRefresh || isOutdated(LEADERBOARD_DATA_VALIDITY_PERIOD, dataFetchPreference.leaderboardsLastFetch) },
        )

    /**
     * The team leaderboards for [period], refreshed from the server when forced or older than
     * [LEADERBOARD_DATA_VALIDITY_PERIOD]; a fetch replaces the stored ones, keeping the server order.
     */
    fun loadTeamLeaderboards(period: String, forceRefresh: Boolean): Flow<Resource<List<TeamLeaderboard>>> =
        networkBoundResource(
            query = { teamLeaderboardDao.observeLeaderboards().map { rows -> rows.map { it.toTeamLeaderboard() } } },
            fetch = { gamificationApi.getTeamLeaderboards(period, null, null, null).toResource() },
            saveFetchResult = { wires ->
                val now = System.currentTimeMillis()
                teamLeaderboardDao.replaceAll(wires.mapIndexed { index, wire -> wire.toTeamLeaderboard(index).toTeamLeaderboardEntity(now) })
                dataFetchPreference.teamLeaderboardsLastFetch = now
            },
            shouldFetch = { forceRefresh || isOutdated(LEADERBOARD_DATA_VALIDITY_PERIOD, dataFetchPreference.teamLeaderboardsLastFetch) },
        )

    /**
     * One leaderboard from the cache; it is fetched again when forced, not stored yet or older than
     * [LEADERBOARD_DATA_VALIDITY_PERIOD]. The stored copy keeps its place in the list.
     */
    fun loadLeaderboard(leaderboardId: String, filter: LeaderboardFilter, forceFetch: Boolean = false): Flow<Resource<IndividualLeaderboard?>> =
        networkBoundResource(
            query = { leaderboardDao.watch(leaderboardId) },
            fetch = { gamificationApi.getLeaderboard(leaderboardId, filter.period.value, filter.people.value, null, null, null).toResource() },
            saveFetchResult = { wire ->
                val stored = leaderboardDao.watch(leaderboardId).first()
                leaderboardDao.upsert(wire.toIndividualLeaderboard(stored?.priority).toLeaderboardEntity(System.currentTimeMillis()))
            },
            shouldFetch = { cached -> forceFetch || cached == null || isOutdated(LEADERBOARD_DATA_VALIDITY_PERIOD, cached.syncedAt) },
        ).map { resource -> resource.map { it?.toIndividualLeaderboard() } }

    /**
     * The badge, leaderboard and challenges of one discipline. Badge and leaderboard are fetched
     * together when either is outdated (or [forceFetch]); the data is null until both are stored.
     */
    fun loadDiscipline(
        badgeId: String,
        leaderboardId: String,
        disciplineId: String,
        userId: String,
        priority: Int,
        forceFetch: Boolean = false,
    ): Flow<Resource<DisciplineData?>> =
        networkBoundResource(
            query = {
                combine(
                    badgeDao.watch(userId, badgeId),
                    leaderboardDao.watch(leaderboardId),
                    challengeDao.watchChallenges(disciplineId),
                ) { badge, leaderboard, challenges -> Triple(badge, leaderboard, challenges) }
            },
            fetch = { fetchDiscipline(badgeId, leaderboardId, disciplineId).toResource() },
            saveFetchResult = { data ->
                val now = System.currentTimeMillis()
                val stored = leaderboardDao.watch(leaderboardId).first()
                badgeDao.insertAll(listOf(Badge(data.userBadge, userId, priority).toBadgeEntity(now)))
                leaderboardDao.upsert(data.leaderboard.toIndividualLeaderboard(stored?.priority).toLeaderboardEntity(now))
                challengeDao.insertChallenges(data.challenges.map { it.toChallengeEntity(clock.now()) })
            },
            shouldFetch = { (badge, leaderboard, _) ->
                forceFetch || badge == null || leaderboard == null ||
                    isOutdated(BADGE_DATA_VALIDITY_PERIOD, badge.syncedAt) ||
                    isOutdated(LEADERBOARD_DATA_VALIDITY_PERIOD, leaderboard.syncedAt)
            },
        ).map { resource ->
            resource.map { (badge, leaderboard, challenges) ->
                if (badge == null || leaderboard == null) null
                else DisciplineData(badge.toDomain(), leaderboard.toIndividualLeaderboard(), challenges.map { it.toChallenge() })
            }
        }

    /** Badge, leaderboard and challenges of a discipline, requested at once; the first failure wins. */
    private suspend fun fetchDiscipline(badgeId: String, leaderboardId: String, disciplineId: String): ApiResult<DisciplineRequestedData> =
        coroutineScope {
            val badge = async { fetchUserBadge(badgeId) }
            // The five null arguments mean no period or people filter is sent, unlike
            // loadLeaderboard, which passes the screen's filter.
            val leaderboard = async { gamificationApi.getLeaderboard(leaderboardId, null, null, null, null, null) }
            val challenges = async { fetchChallengesByDiscipline(disciplineId) }
            // All three requests are awaited before any result is checked, so a badge failure
            // still waits for the other two.
            val badgeResult = badge.await()
            val leaderboardResult = leaderboard.await()
            val challengesResult = challenges.await()
            when {
                // The checks run in a fixed order: badge first, then leaderboard, then challenges.
                // When several fail, the first of these is the one reported.
                badgeResult is ApiFailure -> badgeResult
                leaderboardResult is ApiFailure -> leaderboardResult
                challengesResult is ApiFailure -> challengesResult
                else -> ApiSuccess(
                    DisciplineRequestedData(
                        (badgeResult as ApiSuccess).data,
                        (leaderboardResult as ApiSuccess).data,
                        (challengesResult as ApiSuccess).data.map { it.toChallenge() },
                    ),
                )
            }
        }

    /**
     * Emits the cached team leaderboard of one discipline. Only when the stored processed time is
     * outdated does it first emit Loading with the cached value, then ask the server for a fresh
     * copy. After a successful save, or when the data is still fresh, it follows the database as
     * Success. On failure it follows the database as Error instead and never reaches the final
     * emitAll.
     */
    fun loadTeamLeaderboard(
        disciplineId: String,
        period: String
    ): Flow<Resource<TeamLeaderboard?>> = flow {
        // The mapping is cold. Each collection below starts a fresh DAO query, so the later
        // emitAll calls see rows written after this line.
        val leaderboardFlow = teamLeaderboardDao.teamLeaderboardFlow(disciplineId).map { it?.toTeamLeaderboard() }
        // Reads one snapshot of the cached leaderboard, only so the Loading emission can carry it.
        val leaderboard = leaderboardFlow.firstOrNull()
        // isOutdated treats a null time as outdated, so a discipline with no stored processed time
        // fetches.
        val outdated = isOutdated(LEADERBOARD_DATA_VALIDITY_PERIOD, teamLeaderboardDao.getProcessedAtTime(disciplineId))

        // When the data is fresh, no Loading is emitted and the flow goes straight to the Success
        // stream at the end.
        if (outdated) {
            emit(Loading(leaderboard))

            when (val networkResponse = gamificationApi.getTeamLeaderboard(disciplineId, period)) {
                is ApiSuccess -> {
                    // Network request succeeded, write to db
                    val dbEntity = networkResponse.data.toTeamLeaderboard(null).toTeamLeaderboardEntity(System.currentTimeMillis())
                    // After the write the when ends and control falls through to the final
                    // emitAll. The new row then arrives through the database flow, not from the
                    // response.
                    teamLeaderboardDao.updateTeamLeaderboard(dbEntity)
                    // then read from db and complete flow
                }
                is ApiFailure -> when (networkResponse.errorCode) {
                    ErrorCode.NO_NETWORK -> {
                        // No network is not logged. The Error still carries the live cached value,
                        // so the screen can show stale data with the error.
                        emitAll(leaderboardFlow.map { Error(networkResponse.error, ErrorCode.NO_NETWORK, it) })
                        return@flow
                    }
                    else -> {
                        // Every other failure is logged before the same cached-data Error stream
                        // is emitted.
                        Timber.e(networkResponse.error)
                        emitAll(leaderboardFlow.map { Error(networkResponse.error, networkResponse.errorCode, it) })
                        // Returning here keeps the Success stream below from also being emitted
                        // after an error.
                        return@flow
                    }
                }
            }
        }

        // Each database emission is wrapped in Success, including a null when nothing is stored
        // for the discipline.
        emitAll(leaderboardFlow.map { Success(it) })
    }

    /**
     * All cache validity periods are five minutes. UPCOMING_CHALLENGE_LIMIT is not a validity
     * period: it is the 24-hour look-ahead for activeOrUpcomingChallenges.
     */
    companion object {
        val BADGE_DATA_VALIDITY_PERIOD = 5.minutes
        val LEADERBOARD_DATA_VALIDITY_PERIOD = 5.minutes
        val CHALLENGE_DATA_VALIDITY_PERIOD = 5.minutes
        val COMPETITION_DATA_VALIDITY_PERIOD = 5.minutes
        val UPCOMING_CHALLENGE_LIMIT = 24.hours
        val STREAK_DATA_VALIDITY_PERIOD = 5.minutes

        /**
         * Worked example: with a last fetch at 1,000,000 ms and 5 minutes (300,000 ms), the data
         * counts as outdated once the current time passes 1,300,000 ms. Exactly 1,300,000 is still
         * fresh, because the comparison is strict. A null time, or the zero written on reset, is
         * always outdated.
         */
        fun isOutdated(duration: Duration, lastFetchTime: Long?): Boolean {
            return lastFetchTime == null || (lastFetchTime + duration.inWholeMilliseconds) < System.currentTimeMillis()
        }
    }

    /**
     * The combined, mode-filtered view built by combineGamesData from database rows, with the
     * streak read from preferences.
     */
    data class GamesData(
        val badges: List<Badge>,
        val individualLeaderboards: List<IndividualLeaderboard>,
        val teamLeaderboards: List<TeamLeaderboard>,
        val individualChallenges: List<IndividualChallenge>,
        val teamChallenges: List<TeamChallengeWire>,
        val competitions: List<Competition>,
        val streak: StreakModel,
    )

    /**
     * Built by fetchDiscipline after all three requests succeed. The challenges are already
     * converted to the domain type, and saveFetchResult turns them into entities.
     */
    data class DisciplineRequestedData(val userBadge: BadgeWire, val leaderboard: LeaderboardWire, val challenges: List<IndividualChallenge>)

    /** What the discipline screen shows: the user's badge, the discipline's leaderboard and its challenges. */
    data class DisciplineData(val badge: Badge, val leaderboard: IndividualLeaderboard, val challenges: List<IndividualChallenge>)

    /**
     * Built by fetchGamesData, with each field filled from the result at the matching index. The
     * three nullable lists let saveGamesData tell a missing list, which leaves stored rows alone,
     * from an empty one, which clears them.
     */
    data class GamesDataWire(
        val badges: List<BadgeWire>,
        val individualLeaderboards: List<LeaderboardWire>,
        val teamLeaderboards: List<TeamLeaderboardWire>,
        val challenges: List<IndividualChallengeWire>?,
        val teamChallenges: List<TeamChallengeWire>?,
        val competitions: List<CompetitionWire>?,
        val streak: StreakWire,
    )
}
