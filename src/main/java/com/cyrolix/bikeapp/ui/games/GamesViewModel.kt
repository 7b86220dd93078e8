/*
 * Holds UI state for the games screen. reloadData first fetches the modes of transport in use and
 * publishes them, then collects the repository's games data stream into dataResource. The
 * leaderboard filter is read from user preferences once per reload, so a changed preference takes
 * effect only on the next reloadData call. A new reload cancels the previous one, so one load is
 * active at a time.
 */
package com.cyrolix.bikeapp.ui.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.loadingResource
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.GameRepository.GamesData
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.data.repository.TeamRepository
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GamesViewModel(
  private val gameRepository: GameRepository,
  val teamRepository: TeamRepository,
  dao: TrackDao,
  recordsStatsRepository: RecordsStatsRepository,
  val userPreferences: UserPreferences,
  plusRepository: PlusRepository,
) : ViewModel() {

  /**
   * Emits only when the extra-leaderboards flag changes, so unrelated feature updates do not
   * re-trigger collectors.
   */
  val hasExtraLeaderboards: Flow<Boolean> =
    plusRepository.unlockedFeatures.map { it.hasExtraLeaderboards }.distinctUntilChanged()

  /**
   * Updated by the reload coroutine; keeps its initial value until loadGamesData emits its first
   * non-loading resource.
   */
  val dataResource: MutableStateFlow<Resource<GamesData>> =
    MutableStateFlow(loadingResource())

  val usedModesOfTransport: MutableStateFlow<List<ModeOfTransport>> =
    MutableStateFlow(emptyList())

  /**
   * Tracks the running reload so the next reloadData call can cancel it.
   */
  private var getDataJob: Job? = null

  fun getLeaderboardFilter(): LeaderboardFilter =
    LeaderboardFilter(userPreferences.leaderboardPeople.value, userPreferences.leaderboardPeriod.value)

  fun reloadData(userId: String, forceFetch: Boolean) {
    // Cancelling first stops an older, slower load from overwriting dataResource after a newer one
    // has started.
    getDataJob?.cancel()
    getDataJob =
      viewModelScope.launch {
        val modes = gameRepository.getUsedModesOfTransport()
        usedModesOfTransport.value = modes
        // UNKNOWN stays in usedModesOfTransport but is not passed to loadGamesData.
        val realModes = modes.filterNot { it == ModeOfTransport.UNKNOWN }

        gameRepository
          .loadGamesData(
            externalUid = userId,
            forceUpdate = forceFetch,
            filter = getLeaderboardFilter(),
            modesOfTransport = realModes,
          )
          // dataResource already starts as loading, so leading loading states are skipped
          .dropWhile { it is Loading }
          .collect { resource ->
            dataResource.value = resource
          }
      }
  }
}
