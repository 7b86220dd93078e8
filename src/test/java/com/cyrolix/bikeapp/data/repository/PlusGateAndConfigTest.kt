/*
 * Checks how UnifiedConfigManager puts per-user entries from PersistentConfigRepository ahead of
 * Firebase Remote Config and its defaults, and how PlusRepository turns a saved UserStatus
 * together with that config into UnlockedFeatures. setUp builds fresh objects for each test and
 * waits until the remote-config defaults can be read. unlocked() then resets the status store,
 * saves the status, builds a new PlusRepository and writes the per-user entries before it takes
 * the gate's first value. UserProfileApi is a proxy that throws on any call, so no step here may
 * reach the backend.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.cyclenow.PersistentConfigEntry
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.initFirebaseForRemoteConfig
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlusGateAndConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * SupervisorJob keeps one failing child from cancelling the others; the scope serves
     * UserStatusRepository through AccountWorkScope and PlusRepository, and it is cancelled in
     * tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val api = Proxy.newProxyInstance(UserProfileApi::class.java.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
        throw UnsupportedOperationException("no backend in this test")
    } as UserProfileApi
    private lateinit var persistent: PersistentConfigRepository
    private lateinit var config: UnifiedConfigManager
    private lateinit var statusStore: UserStatusDataStore
    private lateinit var plusStore: PlusFeaturesDataStore

    @Before
    fun setUp() {
        // FirebaseRemoteConfig.getInstance needs an initialized default FirebaseApp, so this call
        // comes first.
        initFirebaseForRemoteConfig(context)
        // As RemoteConfigManager does once at start (its object may have started with an earlier app).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        persistent = PersistentConfigRepository(api, PersistentConfigPreferences(context), Clock.System)
        config = UnifiedConfigManager(persistent)
        statusStore = UserStatusDataStore(context)
        plusStore = PlusFeaturesDataStore(context)
        // The app's defaults (res/xml/remote_config_defaults) load in the background.
        runBlocking { withTimeout(10_000) { while (config.getLong("free_plans_limit") != 3L) delay(10) } }
    }

    @After
    fun tearDown() {
        scope.cancel()
        // Deleting every FirebaseApp lets the next test's setUp initialize Firebase again from
        // scratch.
        FirebaseApp.getApps(context).forEach { it.delete() }
    }

    /**
     * Each pair becomes a PersistentConfigEntry with a null third field, and all of them go to
     * updateLocalFeatures in one list.
     */
    private fun local(vararg entries: Pair<String, String>) =
        persistent.updateLocalFeatures(entries.map { PersistentConfigEntry(it.first, it.second, null) })

    /** The first value the gate gives for [status] with the per-user [entries]. */
    private fun unlocked(status: UserStatus?, vararg entries: Pair<String, String>): UnlockedFeatures = runBlocking {
        // Clears any status saved by an earlier call in the same test; a null status leaves the
        // store empty.
        statusStore.resetAll()
        status?.let { statusStore.saveStatusData(UserStatusData("s1", it, null, null, null)) }
        // A new repository on each call, so the gate starts from the status just saved, not from a
        // value an earlier repository already read.
        val repository = PlusRepository(
            plusStore, config, UserStatusRepository(api, statusStore, AccountWorkScope(scope)), scope,
        )
        // The gate reads the config as it stands when it starts: here with the per-user entries.
        local(*entries)
        // The first emission is enough because the entries are written before it is collected; the
        // 10-second timeout fails the test if no value comes.
        withTimeout(10_000) { repository.unlockedFeatures.first() }
    }

    @Test
    fun perUserConfigComesBeforeRemoteConfigAndItsDefaults() {
        // These are the defaults before any per-user entry exists.
        assertEquals(3L, config.getLong("free_plans_limit"))
        assertEquals("CHECKBOX", config.getString("signup_consents_type"))
        assertTrue(config.getBoolean("wakelock_toggle_enabled"))

        local("free_plans_limit" to "7", "signup_consents_type" to "", "wakelock_toggle_enabled" to "yes")
        // get<T> parses the stored strings: "7" becomes 7, the empty string stays empty, and "yes"
        // reads as false.
        assertEquals(7L, config.get<Long>("free_plans_limit"))
        assertEquals("", config.get<String>("signup_consents_type"))
        assertFalse(config.get<Boolean>("wakelock_toggle_enabled"))

        // A stored value that is not a number falls back to remote config.
        local("free_plans_limit" to "abc")
        assertEquals(3L, config.getLong("free_plans_limit"))
        assertTrue(config.getBoolean("wakelock_toggle_enabled"))
    }

    @Test
    fun freeUserStaysLockedPlusUnlocksAndConfigWidensTheFreeSet() {
        // No saved status at all and FREE must give the same locked set.
        for (status in listOf(null, UserStatus.FREE)) {
            val free = unlocked(status)
            assertFalse(free.hasSatelliteMap || free.hasOfflineMap || free.hasGlobalHeatmap || free.hasPlanExport)
            assertFalse(free.hasNoPaywallPopup || free.hasExtraLeaderboards || free.hasNaturalLanguageRouting)
            // 3 is the free_plans_limit default awaited in setUp.
            assertEquals(3, free.unlockedPlans)
            assertTrue(free.canPurchaseRegular)
        }

        val plus = unlocked(UserStatus.PLUS)
        assertTrue(plus.hasSatelliteMap && plus.hasOfflineMap && plus.hasGlobalHeatmap && plus.hasNoPaywallPopup)
        assertEquals(0, plus.unlockedPlans)
        assertFalse(plus.canPurchaseRegular)
        assertTrue(plus.canPurchaseLifetimeUpgrade)
        // A push trial gets the Plus features but not the paid-only ones.
        val trial = unlocked(UserStatus.PUSH_TRIAL)
        assertTrue(trial.hasOfflineMap)
        assertFalse(trial.hasNavigationBannersHidden || trial.canPurchaseLifetimeUpgrade)

        // Only the granted feature opens, and the plan limit follows the per-user 5 instead of the
        // default 3.
        val widened = unlocked(UserStatus.FREE, "satellite_map_unlocked" to "true", "free_plans_limit" to "5")
        assertTrue(widened.hasSatelliteMap)
        assertFalse(widened.hasOfflineMap || widened.hasNoPaywallPopup)
        assertEquals(5, widened.unlockedPlans)
    }
}
