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
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class PlusRepository(
    val plusFeaturesDataStore: PlusFeaturesDataStore,
    val configManager: UnifiedConfigManager,
    userStatusRepository: UserStatusRepository,
    scope: CoroutineScope,
) {

    /**
     * Recomputed whenever route edits, user status or the config change notice emits, but only
     * after all three have emitted once (the notice emits once at the start, so the config as it
     * stands counts). Config values are read from configManager at that moment.
     * With WhileSubscribed(0, 0), the upstream stops and the replay cache clears as soon as the
     * last collector leaves, so a new collector waits for a fresh result.
     */
    val unlockedFeatures: SharedFlow<UnlockedFeatures> = combine(
        plusFeaturesDataStore.routePlanEditsCount,
        userStatusRepository.status,
        configManager.changed.onStart { emit(Unit) },
    ) { routeEditsUsed: Long, status: UserStatus?, _: Any? ->
        val isPlus = status == UserStatus.CARD_TRIAL || status == UserStatus.PLUS || status == UserStatus.PLUS_LIFETIME || status == UserStatus.PUSH_TRIAL
        // Unlike isPlus, this excludes PUSH_TRIAL, so push trials get Plus features but not
        // paid-only entitlements such as hidden navigation banners or the lifetime upgrade.
        val isPaidTier = status == UserStatus.CARD_TRIAL || status == UserStatus.PLUS || status == UserStatus.PLUS_LIFETIME

        // A null status gives isUserStatusKnown and canPurchaseRegular false but
        // hasPlannerInterstitialHidden true. A negative limit in free_route_edits or
        // navigation_interstitial_skip_count means unlimited. With free_route_edits = 3, two
        // edits used unlocks edits, and three does not.
        UnlockedFeatures(
            isUserStatusKnown = status != null,
            hasBatterySaver = UcFlavorConfig.BATTERY_SAVER && (isPlus || parseNavigationMode(configManager["navigation_mode"]) == NavigationMode.FULL),
            hasUnlimitedPlanCount = isPlus || configManager["unlimited_plans"],
            hasGlobalHeatmap = isPlus || configManager["global_heatmap_unlocked"],
            hasPersonalHeatmap = isPlus || configManager["heatmap"],
            hasSatelliteMap = isPlus || configManager["satellite_map_unlocked"],
            hasOfflineMap = isPlus || configManager["offline_map_unlocked"],
            hasAnyDistance = isPlus || configManager["any_distance_unlocked"],
            hasExtraLeaderboards = isPlus,
            hasPlanExport = isPlus || configManager["plan_export"],
            hasAdvancedRoutePlanner = isPlus || configManager["tailored_routes"],
            hasVoiceInstructions = isPlus || parseNavigationMode(configManager["navigation_mode"]) != NavigationMode.BASIC,
            hasTextInstructions = isPlus || parseNavigationMode(configManager["navigation_mode"]) != NavigationMode.BASIC,
            hasNavigatedRouteColoring = isPlus || parseNavigationMode(configManager["navigation_mode"]) != NavigationMode.BASIC,
            hasMapTilt = UcFeatureFlags.tiltedMap && (isPlus || parseNavigationMode(configManager["navigation_mode"]) == NavigationMode.FULL),
            hasRouteEditAvailable = isPlus || configManager.get<Long>("free_route_edits") < 0L || routeEditsUsed < configManager.get<Long>("free_route_edits"),
            hasNavigationBannersHidden = isPaidTier,
            hasHomeBannersHidden = isPlus,
            hasPostTripInterstitialSkipped = isPlus,
            hasPlannerInterstitialHidden = status == null || isPaidTier,
            hasNavigationInterstitialSkipped = isPlus || configManager.get<Long>("navigation_interstitial_skip_count") < 0L,
            hasNoPaywallPopup = isPlus,
            unlockedPlans = if (isPlus || configManager["unlimited_plans"]) 0 else configManager.get<Long>("free_plans_limit").toInt(), // 0 = unlimited
            canPurchaseRegular = status != null && !isPaidTier,
            canPurchaseLifetimeUpgrade = isPaidTier && status != UserStatus.PLUS_LIFETIME,
            hasPlusProfileMarker = isPlus,
            canHaveLifecyclePromotion = status != null && !isPaidTier,
            hasNavigationZoomSettings = isPlus || parseNavigationMode(configManager["navigation_mode"]) == NavigationMode.FULL,
            hasPlanPrecomputation = isPlus || configManager["plan_precomputation_unlocked"],
            hasEBikeRoutingProfiles = isPlus || configManager["ebike_profiles_unlocked"],
            // A blank value or "none" means no routing profile is reserved for Plus
            hasAllRoutingProfiles = isPlus || configManager.get<String>("plus_routing_profiles").let { it.isBlank() || it.lowercase(Locale.ROOT) == "none" },
            hasNaturalLanguageRouting = isPlus || configManager["natural_language_routing_unlocked"],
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
