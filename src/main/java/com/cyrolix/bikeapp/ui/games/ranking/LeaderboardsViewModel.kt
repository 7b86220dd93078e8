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

class LeaderboardsViewModel(
    private val gameRepository: GameRepository,
    private val teamRepository: TeamRepository,
    preferences: UserPreferences,
    repository: PlusRepository,
) : ViewModel() {

    /**
     * Eagerly started and seeded with the preference's current value, so `.value` is already set
     * when `lastFilterState` reads it during construction.
     */
    val periodLabel =
        preferences.leaderboardPeriod.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, preferences.leaderboardPeriod.value)
    val peopleLabel =
        preferences.leaderboardPeople.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, preferences.leaderboardPeople.value)

    private val _isIndividual = MutableStateFlow(true)
    val isIndividual = _isIndividual.asStateFlow()

    /**
     * Emits only when the unlimited-time unlock actually flips, not on every change to the feature
     * set.
     */
    val hasExtraLeaderboards = repository.unlockedFeatures.map { features ->
        features.hasExtraLeaderboards
    }.distinctUntilChanged()

    /**
     * Must stay below `periodLabel` and `peopleLabel`, which initialize first. `!!` throws here if
     * either preference holds null.
     */
    private var lastFilterState = LeaderboardFilter(peopleLabel.value!!, periodLabel.value!!)
    private var getLeaderboardsJob: Job? = null

    /**
     * Starts in the loading state until the first result arrives.
     */
    val leaderboards = MutableStateFlow(loadingResource<List<Leaderboard>>())
}
