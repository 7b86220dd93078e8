/*
 * Chooses an upsell interstitial for a paid feature to show after planning or after a trip. A base
 * pool of ads is filtered against remote config on each call, and one survivor is picked at
 * random. Each getter first checks a Plus flag that hides its ad. It then finds the duration stop
 * that matches the user's planning or tracking count and copies that stop's duration into the
 * chosen ad. The base pool is never modified.
 */
package com.cyrolix.bikeapp.ads

import com.cyrolix.bikeapp.R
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
     * config on every call. Their duration is the one of the stop reached, set when one is picked.
     */
    private val interstitials = listOf(
        UcInterstitial(PlusFeatureId.ADVANCED_PLANNER, body = R.string.bralafen_plus_ad_advanced_planner, icon = R.drawable.be_a_hero_plan_preferences, durationS = 0),
        UcInterstitial(PlusFeatureId.PLAN_EXPORT, body = R.string.bralafen_plus_ad_gpx_export, icon = R.drawable.be_a_hero_gpx_export, durationS = 0),
        UcInterstitial(PlusFeatureId.HEATMAP, body = R.string.bralafen_plus_ad_ride_heatmap, icon = R.drawable.be_a_hero_heatmap, durationS = 0),
        UcInterstitial(PlusFeatureId.UNLOCKED_PLANS, body = R.string.bralafen_plus_ad_unlocked_plans, icon = R.drawable.be_a_hero_unlocked_plans, durationS = 0),
        UcInterstitial(PlusFeatureId.DISTANCE_PLANNER, body = R.string.bralafen_plus_ad_distance_planner, icon = R.drawable.be_a_hero_distance_planner, durationS = 0),
    )

    // Drops ads for features that the remote config already gives away for free.
    fun getFilteredInterstitials(): List<UcInterstitial> {
        // Each feature is checked against its own config key. The boolean keys drop their ad when
        // true, while UNLOCKED_PLANS is kept only while free_plans_limit is above zero.
        return interstitials.asSequence()
            .filter { if (it.featureId == PlusFeatureId.ADVANCED_PLANNER) !configManager.get<Boolean>("tailored_routes") else true }
            .filter { if (it.featureId == PlusFeatureId.HEATMAP) !configManager.get<Boolean>("heatmap") else true }
            .filter { if (it.featureId == PlusFeatureId.PLAN_EXPORT) !configManager.get<Boolean>("plan_export") else true }
            .filter { if (it.featureId == PlusFeatureId.UNLOCKED_PLANS) configManager.get<Long>("free_plans_limit") > 0L else true }
            .filter { if (it.featureId == PlusFeatureId.DISTANCE_PLANNER) !configManager.get<Boolean>("any_distance_unlocked") else true }
            .toList()
    }

    suspend fun getPlannerInterstitial(): UcInterstitial? {
        // Paid Plus tiers (and an unknown status) never see the planner ad.
        if (plusRepository.unlockedFeatures.map { it.hasPlannerInterstitialHidden }.first()) return null

        // Takes the last stop in list order whose count the user has reached. For example, with
        // stops at counts 0, 5 and 10 and a planningCount of 7, the count-5 stop is used. If no
        // stop qualifies, no ad is shown.
        val stop = RemoteConfigManager.plannerAdDurations.lastOrNull {
            it.count <= userStatsDataStore.planningCount.first()
        } ?: return null
        // The result is also null when filtering removed every ad. The copy sets the duration on
        // the returned ad only, so the pool entry keeps its zero duration.
        return getFilteredInterstitials().randomOrNull()?.copy(durationS = stop.durationS)
    }

    /**
     * Mirrors getPlannerInterstitial, but is gated by hasPostTripInterstitialSkipped and uses the
     * post-trip stops against trackingCount.
     */
    suspend fun getPostTripInterstitial(): UcInterstitial? {
        if (plusRepository.unlockedFeatures.map { it.hasPostTripInterstitialSkipped }.first()) return null

        val stop = RemoteConfigManager.postTripAdDurations.lastOrNull {
            it.count <= userStatsDataStore.trackingCount.first()
        } ?: return null
        return getFilteredInterstitials().randomOrNull()?.copy(durationS = stop.durationS)
    }
}
