/*
 * Drives one leaderboard's detail screen: it loads the leaderboard resource into leaderboard,
 * derives competitorPosition from it, and pages the ranked users. load is the entry point. It
 * records the filter, pushes RankingSettings into a replaying shared flow that userRanking and
 * teamRanking switch on, and restarts the leaderboard load. Period and people come from
 * preferences mirrored as eager state flows, and they must be non-null whenever they are read.
 */
package com.cyrolix.bikeapp.ui.games.ranking.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.Leaderboard
import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.core.utils.loadingResource
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.TeamRepository
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LeaderboardViewModel(
    private val gameRepository: GameRepository,
    private val teamRepository: TeamRepository,
    preferences: UserPreferences,
) : ViewModel() {

    val periodLabel =
        preferences.leaderboardPeriod.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, preferences.leaderboardPeriod.value)
    val peopleLabel =
        preferences.leaderboardPeople.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, preferences.leaderboardPeople.value)

    val leaderboard = MutableStateFlow(loadingResource<Leaderboard?>())
    /**
     * Declared after the label flows so their values exist. Matching the current filter means the
     * first load does not force a fetch.
     */
    private var lastFilterState = LeaderboardFilter(peopleLabel.value!!, periodLabel.value!!)
    private var getLeaderboardJob: Job? = null

    /**
     * Replay of one lets paging flows collected later still get the latest settings. DROP_OLDEST
     * means tryEmit never fails, and newer settings replace an unread one.
     */
    private val rankingSettings =
        MutableSharedFlow<RankingSettings>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * flatMapLatest drops the previous pager when new settings arrive. cachedIn keeps loaded pages
     * for later collectors within viewModelScope. Team settings yield an empty flow here.
     */
    val userRanking = rankingSettings.flatMapLatest { ranking ->
        if (ranking.isIndividual) {
            Pager(PagingConfig(pageSize = 10)) { gameRepository.getRankedUsers(ranking) }.flow
        } else emptyFlow()
    }.cachedIn(viewModelScope)

    val teamRanking = rankingSettings.flatMapLatest { ranking ->
        if (!ranking.isIndividual) {
            // only the feature flags are read; no team pages are loaded
            FlavorApi.featureFlags
        }
        emptyFlow<PagingData<TeamLb>>()
    }.cachedIn(viewModelScope)

    /**
     * For example, an IndividualLeaderboard whose user is null, or a resource with no data yet,
     * gives null.
     */
    val competitorPosition = leaderboard.map {
        when (val data = it.data) {
            is IndividualLeaderboard -> data.user?.position
            is TeamLeaderboard -> data.team.position
            else -> null
        }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Loads leaderboard [leaderboardId] (of users or of teams) with the current filter and pages its
     * ranking; a changed filter makes the stored leaderboard stale, so it is fetched again. A load
     * still running is dropped.
     */
    fun load(leaderboardId: String, isIndividual: Boolean) {
        val filter = LeaderboardFilter(peopleLabel.value!!, periodLabel.value!!)
        val filterChanged = filter != lastFilterState
        lastFilterState = filter
        // Emitted before the load starts, so the paged ranking follows the same id and filter as
        // the leaderboard.
        rankingSettings.tryEmit(RankingSettings(leaderboardId, isIndividual, filter.period, filter.people))
        getLeaderboardJob?.cancel()
        getLeaderboardJob = viewModelScope.launch {
            val resources = if (isIndividual) {
                gameRepository.loadLeaderboard(leaderboardId, filter, forceFetch = filterChanged)
            } else {
                // The team load is passed neither the people filter nor filterChanged.
                gameRepository.loadTeamLeaderboard(leaderboardId, filter.period.value)
            }
            resources.collect { leaderboard.value = it }
        }
    }

    /**
     * Paging input; data-class equality makes two emissions with the same id, kind and filter
     * equal.
     */
    data class RankingSettings(
        val leaderboardId: String,
        val isIndividual: Boolean,
        val period: LeaderboardPeriod,
        val people: LeaderboardPeople,
    )

    companion object
}
