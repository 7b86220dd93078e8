/*
 * Checks that TrackNavigationEventProvider turns changes of the current navigation in
 * RideDatastore into START and STOP events for each plan. A collector on Dispatchers.Default
 * appends each event's response id, plan id and type to a synchronized list, and the test thread
 * polls that list until the expected count arrives. The datastore is first given a navigation,
 * then a reroute to a second plan under the same token, then cleared. The final list must show the
 * first plan started and stopped, then the second plan started and stopped, in that order.
 */
package com.cyrolix.bikeapp.location.sensor

import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.data.model.track.`TrackNavigation$EventType`
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.RideDatastore
import com.cyrolix.bikeapp.location.setCurrentNavigationEdit
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plans navigated during a ride reach its track as START/STOP events, rerouting included. */
@RunWith(RobolectricTestRunner::class)
class TrackNavigationEventProviderTest {

    @Test
    fun startRerouteAndEndOfNavigationAreLogged() = runBlocking {
        val datastore = RideDatastore(ApplicationProvider.getApplicationContext())
        // A fixed clock at 5 000 ms since the epoch, so the provider sees the same time on every
        // call.
        val clock = object : Clock {
            override fun now() = Instant.fromEpochMilliseconds(5_000)
        }
        // Written by the collector's thread and read by the test thread, so every access goes
        // through synchronized on the list.
        val events = mutableListOf<Triple<String, Int, `TrackNavigation$EventType`>>()
        // Stored before the provider subscribes: DataStore's data flow can miss a write that overlaps its first read.
        datastore.setCurrentNavigation(CurrentNavigation("token", PlanId("first", "1")))
        // Runs on another thread while runBlocking's own thread polls; as a child of runBlocking
        // it must be cancelled or the test never returns.
        val collecting = launch(Dispatchers.Default) {
            TrackNavigationEventProvider(datastore, clock).events.collect {
                synchronized(events) { events += Triple(it.responseId, it.planId, it.eventType) }
            }
        }
        // Polls every 10 ms, failing with a timeout after 30 s if fewer than count events ever
        // arrive.
        suspend fun awaitEvents(count: Int) = withTimeout(30_000) {
            while (synchronized(events) { events.size } < count) delay(10)
        }

        // The navigation stored before subscribing gives one START for plan first/1.
        awaitEvents(1)
        // A reroute keeps the navigation (same token) on a new plan.
        datastore.addCurrentNavigationPlanId(CurrentNavigation("token", PlanId("second", "2"), isRerouting = true))
        // The reroute adds two events, STOP for the first plan and START for the second, bringing
        // the count to 3.
        awaitEvents(3)
        // Setting the current navigation to null ends it, which adds the second plan's STOP as
        // event 4.
        datastore.edit(setCurrentNavigationEdit(datastore, null))
        awaitEvents(4)
        // collect never completes on its own, so the collector is cancelled before the list is
        // compared.
        collecting.cancel()

        val start = `TrackNavigation$EventType`.START
        val stop = `TrackNavigation$EventType`.STOP
        assertEquals(
            listOf(Triple("first", 1, start), Triple("first", 1, stop), Triple("second", 2, start), Triple("second", 2, stop)),
            events,
        )
    }
}
