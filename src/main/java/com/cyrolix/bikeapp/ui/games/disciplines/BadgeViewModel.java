/*
 * Keeps the state of one badge screen as a flow that starts in a Loading state with no data. It
 * holds the game repository and a slot for a loading job.
 */
package com.cyrolix.bikeapp.ui.games.disciplines;

import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.core.data.repository.common.Loading;
import com.cyrolix.bikeapp.data.repository.GameRepository;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BadgeViewModel extends ViewModel {
   public final MutableStateFlow badge;
   public final GameRepository gameRepository;
   public Job loadBadgeJob;

   public BadgeViewModel(GameRepository gameRepository) {
      super();
      gameRepository.getClass();
      this.gameRepository = gameRepository;
      // Starts with Loading(null), so observers get a loading state before any badge data exists.
      this.badge = StateFlowKt.MutableStateFlow(new Loading(null));
   }
}
