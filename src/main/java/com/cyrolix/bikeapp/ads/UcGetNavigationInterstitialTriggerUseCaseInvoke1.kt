package com.cyrolix.bikeapp.ads

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.core.ads.InterstitialTrigger

operator fun UcGetNavigationInterstitialTriggerUseCase.invoke(
        features: UnlockedFeatures,
        shownCount: Int,
        lastShownCount: Int,
    ): InterstitialTrigger {
        if (!features.hasNavigationInterstitialSkipped) {
            // A negative skip count means never show. Example: skip 2, last shown at 5, shows
            // again once shownCount reaches 8.
            val skipCount = configManager.get<Long>("navigation_interstitial_skip_count")
            // Show when none was seen yet or more than skipCount have passed since the last one
            if (skipCount >= 0 && (lastShownCount < 0 || shownCount > lastShownCount + skipCount)) {
                return InterstitialTrigger.ShouldShow
            }
        }
        return InterstitialTrigger.NoAction
    }
