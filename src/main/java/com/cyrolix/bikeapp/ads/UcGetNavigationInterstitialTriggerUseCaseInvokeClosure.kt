/*
 * Decides, as a suspend function of unlocked features, navigation count and last-shown count,
 * whether a navigation interstitial shows, by reading a skip count from the config manager held by
 * the socket.
 */
package com.cyrolix.bikeapp.ads

import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.core.ads.InterstitialTrigger
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import okio.internal.DefaultSocket

class UcGetNavigationInterstitialTriggerUseCaseInvokeClosure(
    private val socket: DefaultSocket
) : suspend (UnlockedFeatures, Int, Int) -> InterstitialTrigger {

    override suspend fun invoke(
        features: UnlockedFeatures,
        navigationCount: Int,
        lastShownCount: Int
    ): InterstitialTrigger {
        // When the interstitial is marked skipped, the config is never read and NoAction results.
        if (!features.hasNavigationInterstitialSkipped) {
            val configManager = socket.closeBits as UnifiedConfigManager
            // A negative skip count turns showing off; with skipCount 3 and lastShownCount 5,
            // navigation 9 shows but 8 does not.
            configManager.get_5dKIl1o("navigation_interstitial_skip_count").also { skipCount ->
                // Show when never shown yet or after more than skipCount navigations since the last one
                if (skipCount >= 0L && (
                        lastShownCount < 0 ||
                            navigationCount > lastShownCount + skipCount
                        )
                ) {
                    return InterstitialTrigger.ShouldShow
                }
            }
        }
        return InterstitialTrigger.NoAction
    }
}
