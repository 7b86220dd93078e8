package com.cyrolix.bikeapp.ui.games.challenges

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.TeamRepository
import com.cyrolix.bikeapp.core.data.model.Challenge
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * Repositories are public so extension functions in other files, such as challengeResource, can
 * reach them.
 */
class ChallengesViewModel(
  application: Application,
  val gameRepository: GameRepository,
  val teamRepository: TeamRepository,
  localeProvider: ApiLocaleProvider,
) : AndroidViewModel(application) {

  init {
    // The locale tag is read once on creation; the value itself is not kept.
    localeProvider.localeTag
  }

  private val challengesResource = MutableStateFlow<Resource<List<Challenge>>>(Loading(null))
  private var challengesJob: Job? = null

  /** The current, future and past challenges (individual and team) the list shows; the first collector starts their load. */
  val challenges = challengesResource.onSubscription { if (challengesJob == null) reloadChallengesResource(false, false) }
    .map { it.data.orEmpty() }
  val loading = challengesResource.map { it is Loading }

  /** The one challenge the detail screen shows, once [loadChallenge] has found it. */
  val challenge = MutableStateFlow<Challenge?>(null)

  /** Loads the challenges again; with [clear] the shown list is dropped while it loads. */
  fun reloadChallengesResource(forceRefresh: Boolean, clear: Boolean) {
    challengesJob?.cancel()
    if (clear) challengesResource.value = Loading(null)
    challengesJob = viewModelScope.launch {
      gameRepository.loadMixedChallenges(forceRefresh).collect { challengesResource.value = it }
    }
  }

  fun loadChallenge(isIndividual: Boolean, challengeId: String) {
    viewModelScope.launch {
      challengeResource(isIndividual, challengeId).collect { resource -> resource.data?.let { challenge.value = it as Challenge } }
    }
  }
}
