package com.cyrolix.bikeapp.notifications

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceRegistrationEngine(
    private val cycleNowApi: CycleNowApi,
    private val userPreferences: UserPreferences,
    private val authProvider: AuthProvider
) {
    /**
     * Runs the call on the IO dispatcher, so it may be called from the main thread; a null token
     * goes to the API as is.
     */
    suspend fun upload(token: String?) = withContext(Dispatchers.IO) {
        // register the device push token with the backend
        cycleNowApi.registerDevice(token)
    }
}
