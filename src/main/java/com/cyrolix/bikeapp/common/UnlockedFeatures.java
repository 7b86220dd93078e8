/*
 * Holds a fixed snapshot of 31 on/off feature flags plus one int count, unlockedPlans, with value
 * semantics. All state is set once by the 32-argument constructor and never changes afterward.
 * equals, hashCode and toString each walk every field in the constructor's parameter order, so two
 * instances built from the same arguments compare equal and print the same text. Any new field has
 * to be added to the constructor and to all three methods, or instances differing only in that
 * field would still compare equal and print alike.
 */
package com.cyrolix.bikeapp.common;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

/**
 * Declared final, so the instanceof test in equals can never admit a subclass carrying extra
 * state.
 */
public final class UnlockedFeatures {
    /**
     * Fields are declared alphabetically, which differs from the order the constructor takes them
     * in; match call-site arguments to the constructor's parameter list, not to this list.
     */
    public final boolean canHaveLifecyclePromotion;
    public final boolean canPurchaseLifetimeUpgrade;
    public final boolean canPurchaseRegular;
    public final boolean hasAdvancedRoutePlanner;
    public final boolean hasAllRoutingProfiles;
    public final boolean hasAnyDistance;
    public final boolean hasBatterySaver;
    public final boolean hasEBikeRoutingProfiles;
    public final boolean hasExtraLeaderboards;
    public final boolean hasGlobalHeatmap;
    public final boolean hasHomeBannersHidden;
    public final boolean hasMapTilt;
    public final boolean hasNavigatedRouteColoring;
    public final boolean hasNavigationBannersHidden;
    public final boolean hasNavigationInterstitialSkipped;
    public final boolean hasNavigationZoomSettings;
    public final boolean hasNaturalLanguageRouting;
    public final boolean hasNoPaywallPopup;
    public final boolean hasOfflineMap;
    public final boolean hasPersonalHeatmap;
    public final boolean hasPlanExport;
    public final boolean hasPlanPrecomputation;
    public final boolean hasPlannerInterstitialHidden;
    public final boolean hasPlusProfileMarker;
    public final boolean hasPostTripInterstitialSkipped;
    public final boolean hasRouteEditAvailable;
    public final boolean hasSatelliteMap;
    public final boolean hasTextInstructions;
    public final boolean hasUnlimitedPlanCount;
    public final boolean hasVoiceInstructions;
    public final boolean isUserStatusKnown;
    /**
     * The only non-boolean field; the constructor stores any int unchecked, so zero or negative
     * values pass through, and equals compares it exactly.
     */
    public final int unlockedPlans;

    /**
     * Takes 32 positional primitive arguments, with unlockedPlans 23rd and every other one
     * boolean, so swapping two boolean arguments at a call site still compiles and silently sets
     * the wrong flags.
     */
    public UnlockedFeatures(boolean isUserStatusKnown, boolean hasBatterySaver, boolean hasUnlimitedPlanCount, boolean hasGlobalHeatmap, boolean hasPersonalHeatmap, boolean hasSatelliteMap, boolean hasOfflineMap, boolean hasAnyDistance, boolean hasExtraLeaderboards, boolean hasPlanExport, boolean hasAdvancedRoutePlanner, boolean hasVoiceInstructions, boolean hasTextInstructions, boolean hasNavigatedRouteColoring, boolean hasMapTilt, boolean hasRouteEditAvailable, boolean hasNavigationBannersHidden, boolean hasHomeBannersHidden, boolean hasPostTripInterstitialSkipped, boolean hasPlannerInterstitialHidden, boolean hasNavigationInterstitialSkipped, boolean hasNoPaywallPopup, int unlockedPlans, boolean canPurchaseRegular, boolean canPurchaseLifetimeUpgrade, boolean hasPlusProfileMarker, boolean canHaveLifecyclePromotion, boolean hasNavigationZoomSettings, boolean hasPlanPrecomputation, boolean hasEBikeRoutingProfiles, boolean hasAllRoutingProfiles, boolean hasNaturalLanguageRouting) {
        // Each argument goes straight into the field of the same name with no checks; because
        // every field is final, the instance cannot change once this constructor returns.
        this.isUserStatusKnown = isUserStatusKnown;
        this.hasBatterySaver = hasBatterySaver;
        this.hasUnlimitedPlanCount = hasUnlimitedPlanCount;
        this.hasGlobalHeatmap = hasGlobalHeatmap;
        this.hasPersonalHeatmap = hasPersonalHeatmap;
        this.hasSatelliteMap = hasSatelliteMap;
        this.hasOfflineMap = hasOfflineMap;
        this.hasAnyDistance = hasAnyDistance;
        this.hasExtraLeaderboards = hasExtraLeaderboards;
        this.hasPlanExport = hasPlanExport;
        this.hasAdvancedRoutePlanner = hasAdvancedRoutePlanner;
        this.hasVoiceInstructions = hasVoiceInstructions;
        this.hasTextInstructions = hasTextInstructions;
        this.hasNavigatedRouteColoring = hasNavigatedRouteColoring;
        this.hasMapTilt = hasMapTilt;
        this.hasRouteEditAvailable = hasRouteEditAvailable;
        this.hasNavigationBannersHidden = hasNavigationBannersHidden;
        this.hasHomeBannersHidden = hasHomeBannersHidden;
        this.hasPostTripInterstitialSkipped = hasPostTripInterstitialSkipped;
        this.hasPlannerInterstitialHidden = hasPlannerInterstitialHidden;
        this.hasNavigationInterstitialSkipped = hasNavigationInterstitialSkipped;
        this.hasNoPaywallPopup = hasNoPaywallPopup;
        // unlockedPlans sits between hasNoPaywallPopup and canPurchaseRegular, matching its 23rd
        // parameter position; equals, hashCode and toString handle it at the same point.
        this.unlockedPlans = unlockedPlans;
        this.canPurchaseRegular = canPurchaseRegular;
        this.canPurchaseLifetimeUpgrade = canPurchaseLifetimeUpgrade;
        this.hasPlusProfileMarker = hasPlusProfileMarker;
        this.canHaveLifecyclePromotion = canHaveLifecyclePromotion;
        this.hasNavigationZoomSettings = hasNavigationZoomSettings;
        this.hasPlanPrecomputation = hasPlanPrecomputation;
        this.hasEBikeRoutingProfiles = hasEBikeRoutingProfiles;
        this.hasAllRoutingProfiles = hasAllRoutingProfiles;
        this.hasNaturalLanguageRouting = hasNaturalLanguageRouting;
    }

    /**
     * Returns true for the same reference, false for null or any other type, and otherwise
     * compares all 32 fields one by one, stopping at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(other instanceof UnlockedFeatures)) {
            return false;
        }
        // The cast cannot fail here because the instanceof test just above has passed.
        UnlockedFeatures unlockedFeatures = (UnlockedFeatures) other;
        // Comparisons follow the constructor's parameter order starting with isUserStatusKnown;
        // the order only decides how soon a mismatch is found, never the result.
        if (this.isUserStatusKnown != unlockedFeatures.isUserStatusKnown) {
            return false;
        }
        if (this.hasBatterySaver != unlockedFeatures.hasBatterySaver) {
            return false;
        }
        if (this.hasUnlimitedPlanCount != unlockedFeatures.hasUnlimitedPlanCount) {
            return false;
        }
        if (this.hasGlobalHeatmap != unlockedFeatures.hasGlobalHeatmap) {
            return false;
        }
        if (this.hasPersonalHeatmap != unlockedFeatures.hasPersonalHeatmap) {
            return false;
        }
        if (this.hasSatelliteMap != unlockedFeatures.hasSatelliteMap) {
            return false;
        }
        if (this.hasOfflineMap != unlockedFeatures.hasOfflineMap) {
            return false;
        }
        if (this.hasAnyDistance != unlockedFeatures.hasAnyDistance) {
            return false;
        }
        if (this.hasExtraLeaderboards != unlockedFeatures.hasExtraLeaderboards) {
            return false;
        }
        if (this.hasPlanExport != unlockedFeatures.hasPlanExport) {
            return false;
        }
        if (this.hasAdvancedRoutePlanner != unlockedFeatures.hasAdvancedRoutePlanner) {
            return false;
        }
        if (this.hasVoiceInstructions != unlockedFeatures.hasVoiceInstructions) {
            return false;
        }
        if (this.hasTextInstructions != unlockedFeatures.hasTextInstructions) {
            return false;
        }
        if (this.hasNavigatedRouteColoring != unlockedFeatures.hasNavigatedRouteColoring) {
            return false;
        }
        if (this.hasMapTilt != unlockedFeatures.hasMapTilt) {
            return false;
        }
        if (this.hasRouteEditAvailable != unlockedFeatures.hasRouteEditAvailable) {
            return false;
        }
        if (this.hasNavigationBannersHidden != unlockedFeatures.hasNavigationBannersHidden) {
            return false;
        }
        if (this.hasHomeBannersHidden != unlockedFeatures.hasHomeBannersHidden) {
            return false;
        }
        if (this.hasPostTripInterstitialSkipped != unlockedFeatures.hasPostTripInterstitialSkipped) {
            return false;
        }
        if (this.hasPlannerInterstitialHidden != unlockedFeatures.hasPlannerInterstitialHidden) {
            return false;
        }
        if (this.hasNavigationInterstitialSkipped != unlockedFeatures.hasNavigationInterstitialSkipped) {
            return false;
        }
        if (this.hasNoPaywallPopup != unlockedFeatures.hasNoPaywallPopup) {
            return false;
        }
        // Plain int comparison: unlockedPlans 2 against 2 continues, while 2 against 3 returns
        // false even when every flag matches.
        if (this.unlockedPlans != unlockedFeatures.unlockedPlans) {
            return false;
        }
        if (this.canPurchaseRegular != unlockedFeatures.canPurchaseRegular) {
            return false;
        }
        if (this.canPurchaseLifetimeUpgrade != unlockedFeatures.canPurchaseLifetimeUpgrade) {
            return false;
        }
        if (this.hasPlusProfileMarker != unlockedFeatures.hasPlusProfileMarker) {
            return false;
        }
        if (this.canHaveLifecyclePromotion != unlockedFeatures.canHaveLifecyclePromotion) {
            return false;
        }
        if (this.hasNavigationZoomSettings != unlockedFeatures.hasNavigationZoomSettings) {
            return false;
        }
        if (this.hasPlanPrecomputation != unlockedFeatures.hasPlanPrecomputation) {
            return false;
        }
        if (this.hasEBikeRoutingProfiles != unlockedFeatures.hasEBikeRoutingProfiles) {
            return false;
        }
        if (this.hasAllRoutingProfiles != unlockedFeatures.hasAllRoutingProfiles) {
            return false;
        }
        // The last field decides the result directly, reached only after the 31 earlier checks
        // have all passed.
        return this.hasNaturalLanguageRouting == unlockedFeatures.hasNaturalLanguageRouting;
    }

    /**
     * Folds every field into one int through nested calls, from isUserStatusKnown to
     * hasNaturalLanguageRouting, reading exactly the fields that equals compares, so equal objects
     * feed identical inputs.
     */
    @Override
    public final int hashCode() {
        // Seeds the chain with Boolean.hashCode(isUserStatusKnown) * 31, which is 1231 * 31 =
        // 38161 when the flag is true and 1237 * 31 = 38347 when false; each enclosing call then
        // takes the running value, the constant 31 and the next flag, working outward from
        // hasBatterySaver to hasNoPaywallPopup, 22 flags in all.
        int flagsHash = IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(Boolean.hashCode(this.isUserStatusKnown) * 31, 31, this.hasBatterySaver), 31, this.hasUnlimitedPlanCount), 31, this.hasGlobalHeatmap), 31, this.hasPersonalHeatmap), 31, this.hasSatelliteMap), 31, this.hasOfflineMap), 31, this.hasAnyDistance), 31, this.hasExtraLeaderboards), 31, this.hasPlanExport), 31, this.hasAdvancedRoutePlanner), 31, this.hasVoiceInstructions), 31, this.hasTextInstructions), 31, this.hasNavigatedRouteColoring), 31, this.hasMapTilt), 31, this.hasRouteEditAvailable), 31, this.hasNavigationBannersHidden), 31, this.hasHomeBannersHidden), 31, this.hasPostTripInterstitialSkipped), 31, this.hasPlannerInterstitialHidden), 31, this.hasNavigationInterstitialSkipped), 31, this.hasNoPaywallPopup);
        // unlockedPlans enters right after those 22 flags, in a call whose arguments run value,
        // running hash, 31 instead of running hash, 31, flag as in every other call; keep that
        // order when editing, then the nine flags from canPurchaseRegular to hasAllRoutingProfiles
        // follow.
        int restHash = IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(IntIntPair$$ExternalSyntheticOutline0.m(this.unlockedPlans, flagsHash, 31), 31, this.canPurchaseRegular), 31, this.canPurchaseLifetimeUpgrade), 31, this.hasPlusProfileMarker), 31, this.canHaveLifecyclePromotion), 31, this.hasNavigationZoomSettings), 31, this.hasPlanPrecomputation), 31, this.hasEBikeRoutingProfiles), 31, this.hasAllRoutingProfiles);
        // The last flag is added rather than folded in, so with all else equal, flipping
        // hasNaturalLanguageRouting alone shifts the result by exactly 6, the gap between 1231 and
        // 1237; int addition wraps on overflow instead of failing.
        return Boolean.hashCode(this.hasNaturalLanguageRouting) + restHash;
    }

    /**
     * Builds text of the form UnlockedFeatures(isUserStatusKnown=true, hasBatterySaver=false, and
     * so on up to hasNaturalLanguageRouting=true), listing the 32 fields in constructor order as
     * name=value pairs.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("UnlockedFeatures(isUserStatusKnown=");
        sb.append(this.isUserStatusKnown);
        // Each later label carries its own leading comma and space, so the pairs come out
        // separated without a separator after the last one.
        sb.append(", hasBatterySaver=");
        sb.append(this.hasBatterySaver);
        sb.append(", hasUnlimitedPlanCount=");
        sb.append(this.hasUnlimitedPlanCount);
        sb.append(", hasGlobalHeatmap=");
        sb.append(this.hasGlobalHeatmap);
        sb.append(", hasPersonalHeatmap=");
        sb.append(this.hasPersonalHeatmap);
        sb.append(", hasSatelliteMap=");
        sb.append(this.hasSatelliteMap);
        sb.append(", hasOfflineMap=");
        sb.append(this.hasOfflineMap);
        sb.append(", hasAnyDistance=");
        sb.append(this.hasAnyDistance);
        sb.append(", hasExtraLeaderboards=");
        sb.append(this.hasExtraLeaderboards);
        sb.append(", hasPlanExport=");
        sb.append(this.hasPlanExport);
        sb.append(", hasAdvancedRoutePlanner=");
        sb.append(this.hasAdvancedRoutePlanner);
        sb.append(", hasVoiceInstructions=");
        sb.append(this.hasVoiceInstructions);
        sb.append(", hasTextInstructions=");
        sb.append(this.hasTextInstructions);
        sb.append(", hasNavigatedRouteColoring=");
        sb.append(this.hasNavigatedRouteColoring);
        sb.append(", hasMapTilt=");
        sb.append(this.hasMapTilt);
        sb.append(", hasRouteEditAvailable=");
        sb.append(this.hasRouteEditAvailable);
        sb.append(", hasNavigationBannersHidden=");
        sb.append(this.hasNavigationBannersHidden);
        sb.append(", hasHomeBannersHidden=");
        sb.append(this.hasHomeBannersHidden);
        sb.append(", hasPostTripInterstitialSkipped=");
        sb.append(this.hasPostTripInterstitialSkipped);
        sb.append(", hasPlannerInterstitialHidden=");
        sb.append(this.hasPlannerInterstitialHidden);
        sb.append(", hasNavigationInterstitialSkipped=");
        sb.append(this.hasNavigationInterstitialSkipped);
        sb.append(", hasNoPaywallPopup=");
        sb.append(this.hasNoPaywallPopup);
        sb.append(", unlockedPlans=");
        // unlockedPlans prints as a decimal int, e.g. unlockedPlans=3, the only value in the text
        // that is not true or false.
        sb.append(this.unlockedPlans);
        sb.append(", canPurchaseRegular=");
        sb.append(this.canPurchaseRegular);
        sb.append(", canPurchaseLifetimeUpgrade=");
        sb.append(this.canPurchaseLifetimeUpgrade);
        sb.append(", hasPlusProfileMarker=");
        sb.append(this.hasPlusProfileMarker);
        sb.append(", canHaveLifecyclePromotion=");
        sb.append(this.canHaveLifecyclePromotion);
        sb.append(", hasNavigationZoomSettings=");
        sb.append(this.hasNavigationZoomSettings);
        sb.append(", hasPlanPrecomputation=");
        sb.append(this.hasPlanPrecomputation);
        sb.append(", hasEBikeRoutingProfiles=");
        sb.append(this.hasEBikeRoutingProfiles);
        sb.append(", hasAllRoutingProfiles=");
        sb.append(this.hasAllRoutingProfiles);
        sb.append(", hasNaturalLanguageRouting=");
        // The final field is appended directly before the closing parenthesis, and the finished
        // text is returned in the same expression.
        return sb.append(this.hasNaturalLanguageRouting).append(")").toString();
    }
}
