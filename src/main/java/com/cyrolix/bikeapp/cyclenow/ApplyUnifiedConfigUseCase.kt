package com.cyrolix.bikeapp.cyclenow

import androidx.datastore.preferences.core.edit
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.preferences.LoginReminderPreferences
import com.cyrolix.bikeapp.preferences.PaywallDataStore
import kotlinx.coroutines.flow.first

class ApplyUnifiedConfigUseCase(
    private val paywallDataStore: PaywallDataStore,
    private val loginReminderPreferences: LoginReminderPreferences,
    private val configManager: UnifiedConfigManager,
) {
    suspend operator fun invoke() {
        // Takes the current stored value; copy keeps every field not set below.
        val repeatedPaywallData = paywallDataStore.repeatedPaywallData.first()
        val newData = repeatedPaywallData.copy(
            trackingIntervalFirst = configManager.get("paywall_tracking_interval_first").toInt(),
            trackingInterval = configManager.get("paywall_tracking_interval").toInt(),
            planningIntervalFirst = configManager.get("paywall_planning_interval_first").toInt(),
            planningInterval = configManager.get("paywall_planning_interval").toInt(),
        )
        val context = paywallDataStore.context
        paywallDataStore.getDataStore(context).edit { preferences ->
            paywallDataStore.writeRepeatedPaywallData(preferences, newData)
        }

        // toInt() truncates values outside the Int range.
        val trackingInterval = RemoteConfigManager.remoteConfig.getLong("login_reminder_tracking_interval").toInt()
        // apply() saves asynchronously, and this runs after the data store edit has finished.
        loginReminderPreferences.preferences.edit().putInt("TRACKING_INTERVAL", trackingInterval).apply()
    }
}
