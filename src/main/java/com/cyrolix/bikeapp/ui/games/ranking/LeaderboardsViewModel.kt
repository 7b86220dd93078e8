/*
 * Holds the leaderboard list screen's state: the period and people preferences mirrored as state
 * flows, an individual/team toggle, whether extra leaderboards are unlocked, and the loaded
 * leaderboards as a resource that starts as loading. Each load builds a filter from the two
 * preference values and compares it with the previous one to decide whether to force a refresh. It
 * then pipes the repository's resource flow into leaderboards. Both preference values are read
 * with !!, so they must be non-null at construction and at every load.
 */
package com.cyrolix.bikeapp.ui.games.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.core.data.model.Leaderboard
import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import com.cyrolix.bikeapp.core.utils.loadingResource
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.data.repository.TeamRepository
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LeaderboardsViewModel(
    private val gameRepository: GameRepository,
    val teamRepository: TeamRepository,
    preferences: UserPreferences,
    repository: PlusRepository,
) : ViewModel() {

    /**
     * Eager sharing with the preference's current value as the initial value makes .value readable
     * at once, which lastFilterState needs during construction.
     */
    val periodLabel =
        preferences.leaderboardPeriod.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, preferences.leaderboardPeriod.value)
    val peopleLabel =
        preferences.leaderboardPeople.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, preferences.leaderboardPeople.value)

    private val _isIndividual = MutableStateFlow(true)
    val isIndividual = _isIndividual.asStateFlow()

    /**
     * Emits only when the flag actually flips, not on every change to the feature set.
     */
    val hasExtraLeaderboards = repository.unlockedFeatures.map { features ->
        features.hasExtraLeaderboards
    }.distinctUntilChanged()

    /**
     * Must stay below the label flows, because initializers run in declaration order. Starting
     * from the current filter means the first load does not force a refresh.
     */
    private var lastFilterState = LeaderboardFilter(peopleLabel.value!!, periodLabel.value!!)
    private var getLeaderboardsJob: Job? = null

    val leaderboards = MutableStateFlow(loadingResource<List<Leaderboard>>())

    /** Switches between individual and team leaderboards and loads the chosen kind. */
    fun setIndividual(isIndividual: Boolean) {
        _isIndividual.value = isIndividual
        launchLeaderboards()
    }

    /**
     * (Re)loads the leaderboards of the chosen kind for the current period and people filter; a
     * changed filter makes the stored ones stale, so they are fetched again. A load still running is
     * dropped.
     */
    fun launchLeaderboards() {
        val filter = LeaderboardFilter(peopleLabel.value!!, periodLabel.value!!)
        // For example, if the period preference changed since the last call, the filter is unequal
        // and the repository is told to refresh. Toggling between individual and team alone keeps
        // the filter equal.
        val filterChanged = filter != lastFilterState
        lastFilterState = filter
        // Cancelling stops the old collect, so a slower earlier load cannot overwrite the newer
        // result.
        getLeaderboardsJob?.cancel()
        getLeaderboardsJob = viewModelScope.launch {
            val resources = if (isIndividual.value) {
                gameRepository.loadLeaderboards(filter, forceRefresh = filterChanged)
            } else {
                // Team loads receive only the period's value; the people filter plays no part for
                // teams.
                gameRepository.loadTeamLeaderboards(filter.period.value, forceRefresh = filterChanged)
            }
            resources.collect { leaderboards.value = it }
        }
    }
}
