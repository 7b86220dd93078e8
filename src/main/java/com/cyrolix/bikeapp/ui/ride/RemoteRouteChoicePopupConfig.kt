/*
 * Publishes two remote config values as flows: the route-choice popup delay in seconds, converted
 * to Int, and a flag for first-ride prompt generation.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RemoteRouteChoicePopupConfig(unifiedConfigManager: UnifiedConfigManager) {

    /**
     * The Long is narrowed with toInt, so values beyond Int range wrap. Equal consecutive delays
     * are then dropped.
     */
    val popupDelay: Flow<Int> =
        unifiedConfigManager.observeValue {
            unifiedConfigManager.getLong("route_choice_popup_delay_seconds")
        }.map { delay -> delay.toInt() }.distinctUntilChanged()

    val isFirstRidePromptGenerationEnabled: Flow<Boolean> =
        unifiedConfigManager.observeValue {
            unifiedConfigManager.getBoolean(
                "first_ride_prompt_generation_enabled"
            )
        }
}
