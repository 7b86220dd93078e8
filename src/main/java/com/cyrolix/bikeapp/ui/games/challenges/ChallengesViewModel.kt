package com.cyrolix.bikeapp.ui.games.challenges

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.TeamRepository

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
}
