package com.cyrolix.bikeapp.common

/**
 * Immutable snapshot of feature flags plus one plan count. Equality covers every field, so two
 * instances that differ in any single flag are unequal.
 * unlockedPlans is the 23rd of 32 parameters and the only int.
 */
data class UnlockedFeatures(
    val isUserStatusKnown: Boolean,
    val hasBatterySaver: Boolean,
    val hasUnlimitedPlanCount: Boolean,
    val hasGlobalHeatmap: Boolean,
    val hasPersonalHeatmap: Boolean,
    val hasSatelliteMap: Boolean,
    val hasOfflineMap: Boolean,
    val hasAnyDistance: Boolean,
    val hasExtraLeaderboards: Boolean,
    val hasPlanExport: Boolean,
    val hasAdvancedRoutePlanner: Boolean,
    val hasVoiceInstructions: Boolean,
    val hasTextInstructions: Boolean,
    val hasNavigatedRouteColoring: Boolean,
    val hasMapTilt: Boolean,
    val hasRouteEditAvailable: Boolean,
    val hasNavigationBannersHidden: Boolean,
    val hasHomeBannersHidden: Boolean,
    val hasPostTripInterstitialSkipped: Boolean,
    val hasPlannerInterstitialHidden: Boolean,
    val hasNavigationInterstitialSkipped: Boolean,
    val hasNoPaywallPopup: Boolean,
    /**
     * Stored as given with no range check, so zero or negative counts are kept unchanged.
     */
    val unlockedPlans: Int,
    val canPurchaseRegular: Boolean,
    val canPurchaseLifetimeUpgrade: Boolean,
    val hasPlusProfileMarker: Boolean,
    val canHaveLifecyclePromotion: Boolean,
    val hasNavigationZoomSettings: Boolean,
    val hasPlanPrecomputation: Boolean,
    val hasEBikeRoutingProfiles: Boolean,
    val hasAllRoutingProfiles: Boolean,
    val hasNaturalLanguageRouting: Boolean,
)
