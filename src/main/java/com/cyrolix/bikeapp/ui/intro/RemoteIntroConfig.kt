/*
 * Turns two config strings into flows, reading an empty string as unset.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Intro settings observed from the [UnifiedConfigManager].
 */
class RemoteIntroConfig(
    private val manager: UnifiedConfigManager,
) {
    /**
     * An empty string becomes null, and equal values in a row are dropped, so collectors see only
     * changes; for example, "" followed by "" yields a single null.
     */
    val routeChoiceButton: Flow<String?> =
        manager.observeValue { manager.getString("intro_progressive_route_choice_button") }
            .map { it.ifEmpty { null } }
            .distinctUntilChanged()

    /**
     * Uses the same mapping as routeChoiceButton, for a different key.
     */
    val introLength: Flow<String?> =
        manager.observeValue { manager.getString("intro_length") }
            .map { it.ifEmpty { null } }
            .distinctUntilChanged()

    private companion object
}
