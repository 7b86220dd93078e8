/*
 * Checks that GetAirPollutionHourUseCase's airPollutionHour flow gives the basic minimum hour
 * while airPollutionVisibleKey is unset in the UI data store, and the detail minimum hour once it
 * is set to true. The two hours are written as local features of a PersistentConfigRepository and
 * read by the use case through a UnifiedConfigManager.
 */
package com.cyrolix.bikeapp.ui.map

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.cyclenow.PersistentConfigEntry
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.initFirebaseForRemoteConfig
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.airPollutionVisibleKey
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The air-pollution layer's first hour follows the detail setting: detail and basic config values. */
@RunWith(RobolectricTestRunner::class)
class GetAirPollutionHourUseCaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Deletes every FirebaseApp after the test, so each test runs initFirebaseForRemoteConfig
        // on a fresh app.
        FirebaseApp.getApps(context).forEach { it.delete() }
    }

    @Test
    fun hourSwitchesWithTheDetailSetting() = runBlocking {
        initFirebaseForRemoteConfig(context)
        // A dynamic proxy for UserProfileApi in which every method throws
        // UnsupportedOperationException, so the test has no backend.
        val api = Proxy.newProxyInstance(UserProfileApi::class.java.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
            throw UnsupportedOperationException("no backend in this test")
        } as UserProfileApi
        val persistent = PersistentConfigRepository(api, PersistentConfigPreferences(context), Clock.System)
        // The detail minimum hour is 6 and the basic one is 12.
        persistent.updateLocalFeatures(
            listOf(PersistentConfigEntry("air_pollution_detail_min_hour", "6"), PersistentConfigEntry("air_pollution_basic_min_hour", "12")),
        )
        val uiDataStore = UiDataStore(context)
        val useCase = GetAirPollutionHourUseCase(uiDataStore, UnifiedConfigManager(persistent))

        // airPollutionVisibleKey is not yet set, so the flow's first value is the basic hour, 12.
        assertEquals(12, useCase.airPollutionHour.first())
        uiDataStore.getDataStore(context).edit { it[airPollutionVisibleKey] = true }
        // Once the key is true, the first value read again is the detail hour, 6.
        assertEquals(6, useCase.airPollutionHour.first())
    }
}
