package com.cyrolix.bikeapp.appintro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Progress of the intro for a user who finished the older welcome flow (the component seeds it
 * from HintPreferences): until the intro stores progress of its own, [seed] stands in for the
 * empty stored state, so such a user does not see the intro again.
 */
class SeededAppIntroProgressRepository(
    private val delegate: AppIntroProgressRepository,
    private val seed: AppIntroProgress,
) : AppIntroProgressRepository {
    override val progressFlow: Flow<AppIntroProgress?> =
        delegate.progressFlow.map { stored ->
            if (stored == null || stored == AppIntroProgress(false, null, null)) seed else stored
        }

    override suspend fun saveProgress(progress: AppIntroProgress) = delegate.saveProgress(progress)
}
