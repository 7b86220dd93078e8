/*
 * Returns account-bound local state to its defaults, as on logout. Status, persisted config,
 * offers, promotions and paywall data are reset first. Next come the feature discovery counters
 * and schedules in shared preferences, and last the discovery and plus stores and the premium
 * features. All steps run in sequence within one suspend call.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.cyclenow.profile.ResetPremiumFeaturesUseCase
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.manager.promotion.PromotionManager
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.preferences.PaywallDataStore
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore

class ResetAccountCachesUseCase(
    private val statusStore: UserStatusDataStore,
    private val configRepository: PersistentConfigRepository,
    private val offerStore: OfferDataStore,
    private val promotionManager: PromotionManager,
    private val paywallStore: PaywallDataStore,
    private val discoveryRepository: FeatureDiscoveryRepository,
    private val discoveryStore: FeatureDiscoveryDataStore,
    private val plusStore: PlusFeaturesDataStore,
    private val resetPremiumFeatures: ResetPremiumFeaturesUseCase,
    private val userPreferences: UserPreferences
) {
    /**
     * A step that throws stops the remaining resets, since nothing here catches.
     */
    suspend operator fun invoke() {
        statusStore.resetAll()
        configRepository.logoutReset()
        offerStore.setLifetimeUpgradeOffer(null)
        promotionManager.dataStore.resetAll()
        paywallStore.resetAll()

        // Reset feature discovery counters and schedules
        val prefs = discoveryRepository.preferences.preferences
        // Each key is written with its own apply, which updates the in-memory preferences at once
        // and writes to disk in the background.
        prefs.edit().putInt("MAP_CLICK_COUNT", 0).apply()
        prefs.edit().putLong("MAP_CLICK_TAP_TARGET_SCHEDULE_MS", 0L).apply()
        prefs.edit().putInt("TRACKING_COUNT", 0).apply()
        prefs.edit().putLong("TRACKING_BADGE_SCHEDULE_MS", 0L).apply()
        prefs.edit().putInt("ROUTING_COUNT", 0).apply()
        // Unlike the other schedules, the routing badge schedule is set to the current time
        // instead of zero.
        prefs.edit().putLong("ROUTING_BADGE_SCHEDULE_MS", System.currentTimeMillis()).apply()
        prefs.edit().putInt("DISCOVERY_SET_COUNT", 0).apply()
        prefs.edit().putInt("DISCOVERY_SET_COUNT", 0).apply()
        prefs.edit().putInt("BE_PLUS_VIEW_COUNT", 0).apply()
        prefs.edit().putInt("DECENT_MAP_DISCOVERY_COUNT", 0).apply()
        prefs.edit().putLong("DECENT_MAP_DISCOVERY_TIMESTAMP", 0L).apply()
        // This counter restarts at one, not zero.
        prefs.edit().putInt("NON_ICON_TRACKING_COUNT", 1).apply()
        prefs.edit().putBoolean("ICON_TRACKING_DISMISSED", false).apply()

        discoveryStore.resetAll()
        plusStore.resetAll()
        resetPremiumFeatures.invoke()
        userPreferences.setRecentPlusActivation()
    }
}
