/*
 * Chooses the individual or team challenge loader and forwards every resource it emits, so callers
 * collect either kind alike.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun ChallengesViewModel.challengeResource(
  isIndividual: Boolean,
  challengeId: String,
  forceFetch: Boolean = false,
): Flow<Resource<*>> = flow {
  // Nothing loads until the flow is collected, because this branch runs inside the flow builder.
  if (isIndividual) {
    emitAll(gameRepository.loadChallenge(challengeId, forceFetch))
  } else {
    emitAll(gameRepository.loadTeamChallenge(challengeId, forceFetch))
  }
}
