/*
 * Builds a FirebaseAuthProvider from a UserPreferences and a CycleNowApi. Each get() resolves both
 * providers and returns a newly constructed instance typed as Any.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.preferences.UserPreferences
import javax.inject.Provider

class CycleNowModule_ProvideAuthProviderFactory(
    val userPreferencesProvider: Provider<UserPreferences>,
    val cycleNowApiProvider: Provider<CycleNowApi>,
) : Provider<Any> {
    override fun get(): Any {
        val userPreferences = userPreferencesProvider.get()
        val cycleNowApi = cycleNowApiProvider.get()
        return FirebaseAuthProvider(userPreferences, cycleNowApi)
    }
}
