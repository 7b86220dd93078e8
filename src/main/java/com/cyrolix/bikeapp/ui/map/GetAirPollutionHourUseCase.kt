package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.preferences.UiDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The current hour threshold, switching between the detail and basic config values as the
 * air-pollution detail setting changes.
 */
class GetAirPollutionHourUseCase(
    uiDataStore: UiDataStore,
    private val configManager: UnifiedConfigManager
) {
    /**
     * distinctUntilChanged drops repeats, e.g. when both config values are equal.
     */
    val airPollutionHour: Flow<Int> =
        uiDataStore.airPollutionDetailEnabled.map { isAirPollutionDetail ->
            if (isAirPollutionDetail) {
                // One config value is read per setting change, so a later config update appears
                // only when the setting flips again.
                configManager.get<Long>("air_pollution_detail_min_hour").toInt()
            } else {
                configManager.get<Long>("air_pollution_basic_min_hour").toInt()
            }
        }.distinctUntilChanged()
}
