package com.cyrolix.bikeapp.cyclenow

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.data.local.games.CompetitionDao
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.preferences.VersionPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The start of a signed-in user runs StartupSyncWorker, whose steps fetch from the backend and tidy the offline maps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class StartupSyncJobTest {
    @Test
    fun startupSyncStoresWhatTheBackendAnswers() {
        val driver = StartPathDriver(null)
        val component = driver.app.component
        (component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        // As after a fresh install, the first start's sync runs while the bundled areas are being
        // filled in; the next sync (as the privacy-policy agreement queues it) reads the backend's.
        (component.provideUserPreferencesProvider.get() as UserPreferences).preferences.edit().remove("com.cyrolix.bikeapp.remote_config_last_download").commit()
        // A region downloaded by hand ("manual_" id) is in the tile store before the start.
        TileStore.create().loadTileRegion("manual_1", TileRegionLoadOptions.Builder().build(), {}, {})
        driver.idle()
        assertTrue(driver.aside { OfflineMapRepository.getAllTileRegions(TileStore.create()) }.any { it.id == "manual_1" })
        driver.launch()
        val first = finished(driver, "startup-sync-worker-tag", null)
        (component.cycleNowWorkProvider.get() as CycleNowWork).startupSync()
        val second = finished(driver, "startup-sync-worker-tag", first)
        // Areas (v4/areas), min versions (v4/settings), competitions and the user status.
        assertEquals("Czechia", driver.aside { component.areaDao().getArea("prague") }.single().cityName)
        assertEquals(1, (component.provideVersionPreferencesProvider.get() as VersionPreferences).preferences.getInt("com.cyrolix.bikeapp.min_supported_version", 0))
        assertEquals(setOf("winter-2026", "spring-2027"), driver.aside { (component.provideCompetitionDaoProvider.get() as CompetitionDao).getCompetitionsAsFlow().first() }.map { it.id }.toSet())
        val status = driver.aside { (component.userStatusDataStoreProvider.get() as UserStatusDataStore).statusData.first() }!!
        // Offline maps: the sync removes the regions downloaded by hand.
        assertFalse(driver.aside { OfflineMapRepository.getAllTileRegions(TileStore.create()) }.any { it.id == "manual_1" })
        assertEquals(HostBikeApp.backend.statuses.getValue(FirebaseAuth.getInstance().currentUser!!.uid).getAsJsonObject("lastStatusChange").get("id").asString, status.statusId)
        // With offline maps available (the user's config from the backend), a region downloaded by hand stays.
        HostBikeApp.backend.features[FirebaseAuth.getInstance().currentUser!!.uid] = JsonArray().apply {
            add(JsonObject().apply { addProperty("id", "offline_map_available"); addProperty("value", "true") })
        }
        (component.cycleNowWorkProvider.get() as CycleNowWork).startupSync()
        finished(driver, "startup-sync-worker-tag", second)
        TileStore.create().loadTileRegion("manual_2", TileRegionLoadOptions.Builder().build(), {}, {})
        driver.idle()
        driver.aside { (component.offlineMapRepositoryProvider.get() as OfflineMapRepository).sync() }
        assertTrue(driver.aside { OfflineMapRepository.getAllTileRegions(TileStore.create()) }.any { it.id == "manual_2" })
        TileStore.create().removeTileRegion("manual_2")
    }
}

/**
 * Lets the app's WorkManager run until the unique work (or tag) [name] has finished, the device online: the
 * network callbacks registered (WorkManager's constraint tracking) hear of a validated network.
 */
fun finished(driver: StartPathDriver, name: String, previous: WorkInfo?): WorkInfo {
    val manager = driver.app.getSystemService(ConnectivityManager::class.java)!!
    val connectivity = shadowOf(manager)
    val capabilities = ShadowNetworkCapabilities.newInstance().apply {
        for (capability in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
            shadowOf(this).addCapability(capability)
        }
        shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    connectivity.setNetworkCapabilities(manager.activeNetwork, capabilities)
    val deadline = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < deadline) {
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
        driver.idle()
        val workManager = WorkManager.getInstance(driver.app)
        workManager.getWorkInfosForUniqueWork(name).get().ifEmpty { workManager.getWorkInfosByTag(name).get() }.singleOrNull()?.takeIf { it.state.isFinished && it.id != previous?.id }?.let { return it }
        Thread.sleep(50)
    }
    error("$name did not finish: ${WorkManager.getInstance(driver.app).getWorkInfosForUniqueWork(name).get()}")
}
