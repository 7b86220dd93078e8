package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.cyclenow.finished
import com.cyrolix.bikeapp.notifications.MessagingService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the backend holds for the user (its status, the free Plus features of v4/freeplusfeatures)
 * reaches PlusRepository.unlockedFeatures through the status refresh of the start's sync and of the
 * userStatusChanged push; a FREE user gets only the features granted to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class EntitlementJobTest {
    private val driver = StartPathDriver(null)

    @Test
    fun backendStatusChangesReachTheUnlockedFeatures() {
        driver.signInAsReturningGuest()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val plus = driver.app.component.plusRepositoryProvider.get() as PlusRepository
        driver.launch()
        var sync = finished(driver, "startup-sync-worker-tag", null)
        val free = driver.aside { plus.unlockedFeatures.first { it.isUserStatusKnown } }
        assertFalse(free.hasSatelliteMap || free.hasOfflineMap || free.hasPlusProfileMarker)

        // The server grants one free Plus feature, then Plus itself; each time it pushes userStatusChanged.
        val messaging = Robolectric.setupService(MessagingService::class.java)
        fun pushStatus(status: String) {
            messaging.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("userStatusChanged", status).build())
            sync = finished(driver, "startup-sync-worker-tag", sync)
        }
        HostBikeApp.backend.features[uid] = JsonArray().apply {
            add(JsonObject().apply { addProperty("id", "satellite_map_unlocked"); addProperty("value", "true") })
        }
        pushStatus("FREE")
        val granted = driver.aside { plus.unlockedFeatures.first { it.hasSatelliteMap } }
        assertFalse("a FREE user gets nothing else", granted.hasOfflineMap || granted.hasPlusProfileMarker)

        HostBikeApp.backend.statuses.getValue(uid).getAsJsonObject("lastStatusChange").addProperty("currentStatus", "PLUS")
        pushStatus("PLUS")
        val unlocked = driver.aside { plus.unlockedFeatures.first { it.hasPlusProfileMarker } }
        assertTrue(unlocked.hasOfflineMap && unlocked.hasGlobalHeatmap && unlocked.hasNoPaywallPopup)
        // The stand-in outlives this start: later tests meet a FREE user without granted features.
        HostBikeApp.backend.features.remove(uid)
        HostBikeApp.backend.statuses.getValue(uid).getAsJsonObject("lastStatusChange").addProperty("currentStatus", "FREE")
    }
}
