package com.cyrolix.bikeapp.ads

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.BooleanConfigKey
import com.cyrolix.bikeapp.data.config.LongConfigKey
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.ui.plus.feature.PlusFeatureId
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UcAds @Inject constructor(
    private val plusRepository: PlusRepository,
    private val userStatsDataStore: UserStatsDataStore,
    private val configManager: UnifiedConfigManager,
) {
    /**
     * Base pool of ads, one per paid feature. getFilteredInterstitials removes entries per remote
     * config on every call.
     */
    private val interstitials = listOf(
        UcInterstitial(PlusFeatureId.ADVANCED_PLANNER, R.string.bralafen_plus_ad_advanced_planner, R.drawable.be_a_hero_plan_preferences),
        UcInterstitial(PlusFeatureId.PLAN_EXPORT, R.string.bralafen_plus_ad_gpx_export, R.drawable.be_a_hero_gpx_export),
        UcInterstitial(PlusFeatureId.HEATMAP, R.string.bralafen_plus_ad_ride_heatmap, R.drawable.be_a_hero_heatmap),
        UcInterstitial(PlusFeatureId.UNLOCKED_PLANS, R.string.bralafen_plus_ad_unlocked_plans, R.drawable.be_a_hero_unlocked_plans),
        UcInterstitial(PlusFeatureId.DISTANCE_PLANNER, R.string.bralafen_plus_ad_distance_planner, R.drawable.be_a_hero_distance_planner),
    )

    // Drops ads for features that the remote config already gives away for free.
    fun getFilteredInterstitials(): List<UcInterstitial> {
        return interstitials.asSequence()
            .filter { if (it.featureId == PlusFeatureId.ADVANCED_PLANNER) !configManager.get(BooleanConfigKey("tailored_routes")) else true }
            .filter { if (it.featureId == PlusFeatureId.HEATMAP) !configManager.get(BooleanConfigKey("heatmap")) else true }
            .filter { if (it.featureId == PlusFeatureId.PLAN_EXPORT) !configManager.get(BooleanConfigKey("plan_export")) else true }
            .filter { if (it.featureId == PlusFeatureId.UNLOCKED_PLANS) configManager.get(LongConfigKey("free_plans_limit")) > 0L else true }
            .filter { if (it.featureId == PlusFeatureId.DISTANCE_PLANNER) !configManager.get(BooleanConfigKey("any_distance_unlocked")) else true }
            .toList()
    }

    suspend fun getPlannerInterstitial(): UcInterstitial? {
        // Any unlocked feature at all suppresses the ad.
        if (plusRepository.unlockedFeatures.map { it.isNotEmpty() }.first()) return null

        // This picks the last stop whose count the user has reached. With counts 0, 5 and 20 and a
        // planning count of 7, the stop for 5 is used. Below the first count there is no ad.
        val stop = RemoteConfigManager.plannerAdDurations.lastOrNull {
            it.count <= userStatsDataStore.planningCount.first()
        } ?: return null
        // The random pick is copied with the stop's duration, so the pool entries stay unchanged.
        return getFilteredInterstitials().random().copy(durationS = stop.durationS)
    }

    suspend fun getPostTripInterstitial(): UcInterstitial? {
        if (plusRepository.unlockedFeatures.map { it.isNotEmpty() }.first()) return null

        // Same selection as the planner ad, but driven by the tracking count.
        val stop = RemoteConfigManager.postTripAdDurations.lastOrNull {
            it.count <= userStatsDataStore.trackingCount.first()
        } ?: return null
        return getFilteredInterstitials().random().copy(durationS = stop.durationS)
    }
}
