/*
 * Bundles the dependencies for deciding whether a navigation interstitial should show; its invoke
 * operator compares shown counts against a configured skip count.
 */
package com.cyrolix.bikeapp.ads

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore

class UcGetNavigationInterstitialTriggerUseCase(
    val userStatsDataStore: UserStatsDataStore,
    val configManager: UnifiedConfigManager,
    val plusFeaturesDataStore: PlusFeaturesDataStore,
    val plusRepository: PlusRepository,
)
