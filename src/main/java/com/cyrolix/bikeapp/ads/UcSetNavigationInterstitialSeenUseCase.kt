/*
 * Stores the current maximum count from user stats as the point where the navigation interstitial
 * was last seen.
 */
package com.cyrolix.bikeapp.ads

import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import kotlinx.coroutines.flow.first

class UcSetNavigationInterstitialSeenUseCase(
    val userStatsDataStore: UserStatsDataStore,
    val plusFeaturesDataStore: PlusFeaturesDataStore,
) {
    suspend operator fun invoke() {
        // Takes only the first emission, suspending until the flow produces one.
        val seenAt = userStatsDataStore.observeMaxCount().first()
        plusFeaturesDataStore.setNavigationInterstitialSeenAt(seenAt)
    }
}
