/*
 * Draws one debug data store screen as bottom sheet content, chosen by the byte it was built with.
 * SettingsListFragmentAction builds it with kinds 0 to 3, and each screen gets its data store from
 * the fragment.
 */
package com.cyrolix.bikeapp.ui.preferences

import androidx.compose.runtime.Composable

import com.cyrolix.bikeapp.ui.preferences.debug.DebugPaywallDataStoreScreen
import com.cyrolix.bikeapp.ui.preferences.debug.FeatureDiscoveryDataStoreScreen
import com.cyrolix.bikeapp.ui.preferences.debug.FeedbackDataStoreScreen
import com.cyrolix.bikeapp.ui.preferences.debug.UserStatsDataStoreScreen

/** Bottom sheet content showing one of the debug data store screens, selected by [kind]. */
class SettingsListFragmentDebugContent(private val fragment: SettingsListFragment, private val kind: Byte) {
    /**
     * Kinds 0, 1 and 2 choose user stats, paywall and feedback. Any other value shows the feature
     * discovery screen.
     */
    @Composable
    fun Content() {
        when (kind.toInt()) {
            0 -> {
                UserStatsDataStoreScreen(fragment.userStatsDataStore)
            }

            1 -> {
                DebugPaywallDataStoreScreen(fragment.paywallDataStore)
            }

            2 -> {
                FeedbackDataStoreScreen(fragment.feedbackDataStore)
            }

            else -> {
                FeatureDiscoveryDataStoreScreen(fragment.featureDiscoveryDataStore)
            }
        }
    }
}
