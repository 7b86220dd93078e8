/*
 * Combines cached badge, leaderboard and challenge rows, the given entries and the stored streak
 * into one GameRepository.GamesData. An instance holds the selected modes of transport and is
 * called as a suspend function of four lists. Badges and individual leaderboards pass only when
 * their discipline shares a mode with that selection, and an empty selection lets every row
 * through. The streak is read from preferences on each call, not passed in.
 */
package com.cyrolix.bikeapp.data.repository

import coil.util._FileSystems
import coil3.util.FileSystemsKt
import coil3.util.UtilsKt
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.data.remote.response.StreakModel
import io.ktor.http.QueryKt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// Builds the games data from the cached lists, keeping only the entries that match the selected modes of transport.
internal class LoadGamesDataCombiner(
    private val repository: GameRepository,
    private val modesOfTransport: ArrayList<*>,
) : suspend (List<BadgeEntity>, List<LeaderboardEntity>, List<IndividualChallengeEntity>, List<*>) -> GameRepository.GamesData {

    /**
     * Each call rebuilds the whole GamesData, mapping rows to domain models in input order.
     */
    override suspend fun invoke(
        badgeEntities: List<BadgeEntity>,
        leaderboardEntities: List<LeaderboardEntity>,
        challengeEntities: List<IndividualChallengeEntity>,
        entries: List<*>,
    ): GameRepository.GamesData {
        return GameRepository.GamesData(
            badgeEntities.let {
                val arrayList = modesOfTransport
                // A badge is dropped when its discipline or modes list is null or has no overlap;
                // selection {A} keeps a badge with modes {A, B} and drops one with {B}.
                val filtered = if (!arrayList.isEmpty()) {
                    it.filter { entity ->
                        entity.discipline?.modesOfTransport?.intersect(
                                arrayList,
                            ).isNotNullOrEmpty()
                    }
                } else {
                    // No selection means no filtering, so every badge is kept.
                    it
                }
                filtered.map { FileSystemsKt.toBadge(it) }
            },
            leaderboardEntities.let {
                val arrayList2 = modesOfTransport
                val filtered2 = if (!arrayList2.isEmpty()) {
                    // Unlike the badge filter, discipline is not null-checked here, only its modes
                    // list.
                    it.filter { entity -> entity.discipline.modesOfTransport?.intersect(arrayList2).isNotNullOrEmpty() }
                } else {
                    it
                }
                filtered2.map { UtilsKt.toIndividualLeaderboard(it) }
            },
            (if (modesOfTransport.isEmpty()) {
                emptyList<TeamLeaderboardEntity>()
            } else {
                ArrayList<TeamLeaderboardEntity>()
            }).map { _FileSystems.toTeamLeaderboard(it) },
            challengeEntities.map { QueryKt.toChallenge(it) },
            ArrayList(),
            entries,
            repository.streakPreferences.preferences.let { preferences ->
                StreakModel(
                    preferences.getInt("WEEKS_IN_ROW", 0),
                    preferences.getString("RECENT_WEEKS", null)?.let {
                        // RECENT_WEEKS holds a JSON array of week records. A missing value gives
                        // an empty list, but malformed JSON makes decodeFromString throw out of
                        // invoke. WEEKS_IN_ROW defaults to 0.
                        Json.decodeFromString(ListSerializer(StreakModel.WeekRecord.serializer()), it)
                    } ?: emptyList(),
                )
            },
        )
    }
}
