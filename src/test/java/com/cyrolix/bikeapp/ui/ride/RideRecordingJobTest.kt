package com.cyrolix.bikeapp.ui.ride

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.view.View
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.location.NavigationService
import com.cyrolix.bikeapp.location.RideDatastore
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tech.bralafen.navigation.android.LocationProvider

/**
 * Ride recording from the home FAB (J27): the Rides tab's action button opens RideActivity (the
 * ride screen, NavigationFragment), which starts the ride service's tracking; the fixes the device
 * reports are saved under the ride's track header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class RideRecordingJobTest {
    @Test
    fun fabRecordsTheRide() {
        val driver = StartPathDriver(null)
        val app = driver.app
        (app.component.provideHintPreferencesProvider.get() as HintPreferences).setWelcomeDone(true)
        FirebaseAuth.getInstance().signInAnonymously()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The ride service answers RideServices' binding, as Android runs it.
        val serviceController = Robolectric.buildService(NavigationService::class.java).create()
        val service = serviceController.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, NavigationService::class.java), service.onBind(Intent(app, NavigationService::class.java)))
        // There are no Play services here for the fused provider: the device's fixes come from the test.
        val fixes = MutableSharedFlow<Location>(extraBufferCapacity = 64)
        service.locationProvider.provider.value = LocationProvider { fixes }

        val mainController = driver.launch()
        val home = (mainController.get() as MainActivity).supportFragmentManager.fragments.first().childFragmentManager
            .fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.ridesFragment
        driver.idle()
        home.requireView().requireViewById<View>(R.id.action_fab).performClick()
        driver.idle()
        val rideController = driver.follow(mainController)
        val ride = rideController.get() as RideActivity
        val screen = ride.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue("ride screen: $screen", screen.any { it is NavigationFragment })

        val datastore = app.component.rideDatastore
        val dao = app.component.trackDao()
        val start = System.currentTimeMillis()
        var saved = 0
        for (second in 0 until 60) {
            fixes.tryEmit(Location("gps").apply {
                latitude = 50.0 + second * 5 / 111_195.0
                longitude = 14.0
                time = start + second * 1000L
                elapsedRealtimeNanos = second * 1_000_000_000L
                accuracy = 5f
                speed = 5f
                bearing = 0f
            })
            Thread.sleep(20)
            driver.idle()
            val headerId = runBlocking { datastore.getCurrentTracking().firstOrNull()?.headerId } ?: continue
            saved = runBlocking { dao.getLocations(headerId).size }
            if (saved >= 5) break
        }
        assertTrue("locations saved under the ride's header: $saved", saved >= 5)
        // The ride's screen and service end with the test (the next app start is a new process).
        rideController.pause().stop().destroy()
        serviceController.destroy()
        driver.idle()
    }
}
