package com.cyrolix.bikeapp.data.config

import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start's sync stores the user's persistent config from the backend; the unified config
 * reads it before Remote Config (whose bundled defaults answer the rest), and the Plus gates follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class UnifiedConfigJobTest {
    @Test
    fun backendConfigWinsOverRemoteConfig() {
        val driver = StartPathDriver(null)
        val component = driver.app.component
        (component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        // The server holds this user's persistent config: 5 free plans (Remote Config's default is 3).
        HostBikeApp.backend.features[FirebaseAuth.getInstance().currentUser!!.uid] = JsonArray().apply {
            add(JsonObject().apply { addProperty("id", "free_plans_limit"); addProperty("value", "5") })
        }
        driver.launch()
        val first = finished(driver, "startup-sync-worker-tag", null)
        (component.cycleNowWorkProvider.get() as CycleNowWork).startupSync()
        finished(driver, "startup-sync-worker-tag", first)
        val config = component.unifiedConfigManager()
        assertEquals(5L, config.get<Long>("free_plans_limit"))
        assertEquals(3L, config.get<Long>("route_share_discovery_interval"))
        val unlocked: UnlockedFeatures = driver.aside {
            (component.plusRepositoryProvider.get() as PlusRepository).unlockedFeatures.first { it.isUserStatusKnown }
        }
        assertEquals(5, unlocked.unlockedPlans)
    }
}
