/*
 * Exposes remote-config values for natural-language routing as flows built with observeValue. They
 * carry an availability flag, a free monthly session limit and a discovery-balloon flag, each read
 * by its config key.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RemoteNaturalLanguageRoutingConfig(firebaseRemoteConfigManager: UnifiedConfigManager) {
    val isAvailable: Flow<Boolean> = firebaseRemoteConfigManager.observeValue {
        firebaseRemoteConfigManager.getBoolean("natural_language_routing_available")
    }
    val freeMonthlySessionLimit: Flow<Long?> =
        firebaseRemoteConfigManager.observeValue {
            firebaseRemoteConfigManager.getLong("natural_language_routing_free_monthly_sessions")
        }
            // Non-positive limits mean there is no session limit
            .map { it.takeIf { limit -> limit > 0 } }
            .distinctUntilChanged()
    val isDiscoveryBalloonEnabled: Flow<Boolean> =
        firebaseRemoteConfigManager.observeValue {
            firebaseRemoteConfigManager.getBoolean("natural_language_routing_discovery_balloon_enabled")
        }

    private companion object
}
