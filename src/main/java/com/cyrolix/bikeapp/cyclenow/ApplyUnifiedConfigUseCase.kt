/*
 * Copies remotely configured paywall and login-reminder intervals into local preferences. The four
 * paywall intervals replace those fields in the stored repeated-paywall record, keeping its other
 * fields, and the result is written back through the DataStore. The login-reminder tracking
 * interval is read from the remote config and stored separately.
 */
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
        // With no stored record, an all-zero, false and null default is used so the copy below
        // still has a base.
        val repeatedPaywallData = paywallDataStore.repeatedPaywallData.first()
            ?: PaywallDataStore.RepeatedPaywallData(0, 0, 0, false, 0, 0, 0, false, null)
        val newData = repeatedPaywallData.copy(
            trackingIntervalFirst = configManager.get<Long>("paywall_tracking_interval_first").toInt(),
            trackingIntervalRest = configManager.get<Long>("paywall_tracking_interval").toInt(),
            planningIntervalFirst = configManager.get<Long>("paywall_planning_interval_first").toInt(),
            planningIntervalRest = configManager.get<Long>("paywall_planning_interval").toInt(),
        )
        with(paywallDataStore) {
            // edit applies the write as one atomic transaction on the DataStore.
            context.dataStore.edit { preferences ->
                writeRepeatedPaywallData(preferences, newData)
            }
        }

        val trackingInterval = RemoteConfigManager.getRemoteConfig().getLong("login_reminder_tracking_interval").toInt()
        loginReminderPreferences.preferences.edit().putInt("TRACKING_INTERVAL", trackingInterval).apply()
    }
}
