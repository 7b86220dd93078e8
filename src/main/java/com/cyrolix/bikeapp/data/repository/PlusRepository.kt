package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.shareIn

class PlusRepository(
    val plusFeaturesDataStore: PlusFeaturesDataStore,
    val configManager: UnifiedConfigManager,
    userStatusRepository: UserStatusRepository,
    scope: CoroutineScope,
) {

    /**
     * Recomputed whenever route edits, user status or the config change notice emits, but only
     * after all three have emitted once. Config values are read from configManager at that moment.
     * With WhileSubscribed(0, 0), the upstream stops and the replay cache clears as soon as the
     * last collector leaves, so a new collector waits for a fresh result.
     */
    val unlockedFeatures: SharedFlow<UnlockedFeatures> = combine(
        plusFeaturesDataStore.routeEditsUsed,
        userStatusRepository.status,
        configManager.changed.dropWhile { false },
    ) { routeEditsUsed: Long, status: UserStatus?, _: Any? ->
        val isPlus = status == UserStatus.CARD_TRIAL || status == UserStatus.PLUS || status == UserStatus.PLUS_LIFETIME || status == UserStatus.PUSH_TRIAL
        // Unlike isPlus, this excludes PUSH_TRIAL, so push trials get Plus features but not
        // paid-only entitlements such as paidPlan or gpxImport.
        val isPaidTier = status == UserStatus.CARD_TRIAL || status == UserStatus.PLUS || status == UserStatus.PLUS_LIFETIME

        // A null status gives profiles and pauseRide false but routesHint true. A negative limit
        // in free_route_edits or navigation_interstitial_skip_count means unlimited. With
        // free_route_edits = 3, two edits used unlocks edits, and three does not.
        UnlockedFeatures(
            profiles = status != null,
            fullModeNavigation = UcFlavorConfig.BATTERY_SAVER && (isPlus || parseNavigationMode(configManager["navigation_mode"]) == NavigationMode.FULL),
            customRouting = isPlus || configManager["unlimited_plans"],
            exploreMap = isPlus || configManager["global_heatmap_unlocked"],
            previewRoute = isPlus || configManager["heatmap"],
            mapLayers = isPlus || configManager["satellite_map_unlocked"],
            offlineRegions = isPlus || configManager["offline_map_unlocked"],
            anyDistanceRoutes = isPlus || configManager["any_distance_unlocked"],
            adFree = isPlus,
            exportPlans = isPlus || configManager["plan_export"],
            lastRideRegeneration = isPlus || configManager["tailored_routes"],
            detailedHistory = isPlus || parseNavigationMode(configManager["navigation_mode"]) != NavigationMode.BASIC,
            fullDiscardedRideInfo = isPlus || parseNavigationMode(configManager["navigation_mode"]) != NavigationMode.BASIC,
            personalizedHeatmap = isPlus || parseNavigationMode(configManager["navigation_mode"]) != NavigationMode.BASIC,
            tiltedMap = UcFeatureFlags.tiltedMap && (isPlus || parseNavigationMode(configManager["navigation_mode"]) == NavigationMode.FULL),
            navigationUnlimited = isPlus || parseNavigationMode(configManager["navigation_mode"]) == NavigationMode.FULL,
            paidPlan = isPaidTier,
            advancedStats = isPlus,

            unlimitedCompletedRoutes = isPlus || configManager["navigation_interstitial_skip_count"] < 0L,

            routesHint = status == null || isPaidTier,
            plansLimit = if (isPlus || configManager["unlimited_plans"]) 0 else configManager["free_plans_limit"].toInt(), // 0 = unlimited
            unlimitedRouteEdits = isPlus || configManager["free_route_edits"] < 0L || routeEditsUsed < configManager["free_route_edits"],
            pauseRide = status != null && !isPaidTier,
            gpxImport = isPaidTier && status != UserStatus.PLUS_LIFETIME,
            calorieCounter = isPlus,
            lifetime = status == UserStatus.PLUS_LIFETIME,
            evConsumption = isPlus,
            planPrecomputation = isPlus || configManager["plan_precomputation_unlocked"],
            eBikeProfiles = isPlus || configManager["ebike_profiles_unlocked"],
            personalServices = isPlus,
            // A blank value or "none" means no routing profile is reserved for Plus
            allRoutingModes = isPlus || configManager["plus_routing_profiles"].let { it.isBlank() || it.lowercase(Locale.ROOT) == "none" },
            naturalLanguageRouting = isPlus || configManager["natural_language_routing_unlocked"],
        )
    }.shareIn(scope, SharingStarted.WhileSubscribed(0L, 0L), replay = 1)

    enum class NavigationMode { BASIC, PARTICULAR, FULL }

    companion object {
        /**
         * Matching is exact and case-sensitive. Any unrecognised value falls back to BASIC, the
         * most restrictive mode.
         */
        fun parseNavigationMode(value: String): NavigationMode = when (value) {
            "full" -> NavigationMode.FULL
            "particular" -> NavigationMode.PARTICULAR
            else -> NavigationMode.BASIC
        }
    }
}
