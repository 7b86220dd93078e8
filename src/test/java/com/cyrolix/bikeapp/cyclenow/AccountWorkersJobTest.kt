/*
 * Launches the app through StartPathDriver and checks that the account workers change the records
 * held by HostBikeApp.backend. Preferences and an anonymous sign-in are set up before launch. Each
 * step enqueues work through CycleNowWork or its WorkManager, waits with finished on the unique
 * work name, and then reads the backend's maps keyed by user uid. The order matters: the device
 * token must exist before it is deleted, and the guest's token is read before the e-mail sign-in
 * replaces the current user.
 */
package com.cyrolix.bikeapp.cyclenow

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.cyclenow.device.DeleteDeviceWorker
import com.cyrolix.bikeapp.cyclenow.profile.UploadUserLocationWorker
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account workers (user location, policy agreement, delete device, merge user) reach the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class AccountWorkersJobTest {
    @Test
    fun accountWorkersChangeWhatTheBackendKeeps() {
        val driver = StartPathDriver(null)
        val component = driver.app.component
        (component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        (component.provideUserPreferencesProvider.get() as UserPreferences).setGdprPrivacyPolicyAgreed()
        (component.provideLocationPreferencesProvider.get() as LocationPreferences).setLastSensorLocation(SimpleSerializableLocation(50.08, 14.42))
        val auth = FirebaseAuth.getInstance()
        auth.signInAnonymously()
        // The guest's uid is the key for every backend record checked below until the merge.
        val guest = auth.currentUser!!
        driver.launch()
        // The start's sync has made the guest known to the backend.
        finished(driver, "startup-sync-worker-tag", null)
        val backend = HostBikeApp.backend
        val work = component.cycleNowWorkProvider.get() as CycleNowWork

        // The location upload StartActivity queues (here without its delay) and the policy agreement.
        work.workManager.enqueueUniqueWork("upload-user-location-worker", ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<UploadUserLocationWorker>().build())
        // The location upload and the policy agreement are both enqueued before either is awaited,
        // and each is then awaited by its own unique name.
        work.uploadPolicyAgreement(policyUpdated = false)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "upload-user-location-worker", null).state)
        // The stored longitude is the 14.42 set as the last sensor location before launch.
        assertEquals(14.42, backend.locations.getValue(guest.uid).get("lon").asDouble, 1e-6)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "policy-agreement-worker", null).state)
        assertTrue(backend.policyAgreements.containsKey(guest.uid))

        // A device registered for push is deleted again by its uid and token.
        work.uploadDeviceToken("fcm-1")
        // uploadDeviceToken runs under the unique name device-refresh-worker.
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "device-refresh-worker", null).state)
        assertTrue("fcm-1" in backend.devices.getValue(guest.uid))
        // The input keys delete-uid and delete-instance-id name the user and the token to remove.
        work.workManager.enqueueUniqueWork(
            "delete-device", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<DeleteDeviceWorker>().setInputData(workDataOf("delete-uid" to guest.uid, "delete-instance-id" to "fcm-1")).build(),
        )
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "delete-device", null).state)
        assertFalse("fcm-1" in backend.devices.getValue(guest.uid))

        // The guest signs in with an e-mail account; its data is merged into that account.
        val guestToken = guest.getIdToken(false).result.token
        auth.signInWithEmailAndPassword("rider@example.org", "secret")
        val rider = auth.currentUser!!
        // The merge work is given both uids and both id tokens, guest first.
        driver.aside { work.enqueueMergeUserWork(guest.uid, rider.uid, guestToken, rider.getIdToken(false).result.token) }
        assertEquals(WorkInfo.State.SUCCEEDED, finished(driver, "merge_user-worker", null).state)
        // After the merge, the guest's record is gone and the rider's permission is LOGGED.
        assertFalse(backend.users.containsKey(guest.uid))
        assertEquals("LOGGED", backend.users.getValue(rider.uid).get("permission").asString)
    }
}
