package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.UiDataStore
import javax.inject.Inject

/**
 * offlineRepository is a plain constructor parameter, so it is not kept as a property.
 */
class GetOfflineMapOverlayUseCase
@Inject
constructor(
    private val uiDataStore: UiDataStore,
    private val plusRepository: PlusRepository,
    offlineRepository: OfflineMapRepository,
    private val configManager: UnifiedConfigManager
)
