/*
 * Inserts four FullRecord rows into an in-memory TrackDatabase and reads RecordsStatsRepository's
 * year stats for all bike types and its June stats for CITY_BIKE. The rides differ only in start
 * time, distance, bike type and status, so each assertion shows which of them a bucket counts.
 */
package com.cyrolix.bikeapp.dbtasks

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.persistence.TrackDatabase
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.pojos.RidePeriodStats
import java.time.LocalDateTime
import java.time.Month
import java.time.Year
import java.time.ZoneId
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.LocationSessionState

/** Ride stats per period, read by RecordsStatsRepository through TrackDao on the real TrackDatabase. */
@RunWith(RobolectricTestRunner::class)
class RecordsStatsRepositoryTest {
    /**
     * Noon in the system time zone, converted to epoch milliseconds, so each ride falls on the
     * intended local day and month whatever zone the test runs in.
     */
    private fun at(month: Int, day: Int) = Instant.fromEpochMilliseconds(
        LocalDateTime.of(2024, month, day, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
    )

    /**
     * Every ride has the same 12-point track, a 10-minute duration and one "distance" game point
     * worth 3; status defaults to 1.
     */
    private fun ride(start: Instant, distance: Double, bikeType: ModeOfTransport, status: Int = 1) = FullRecord(
        status = status, headerId = 0,
        record = LocationSessionState(distance, 600, arrayListOf((0 until 12).map { TimedLocation(50.0 + it * 0.001, 14.0, 1_000L * it, 200, 5f, null, 3f, null, null, null, 3) })),
        origin = null, destination = null, duration = 10.minutes, distance = distance, startTimestamp = start, endTimestamp = start,
        updatedAtTimestamp = start, remoteAnonTrackId = null, remoteAuthTrackId = null, trackHash = 0, competitions = emptySet(),
        gamePoints = listOf(GamePoint("distance", 3)), funFacts = null, elevationProfile = null, trackLabel = TrackLabel.BIKE,
        elevationGain = 10, averageSpeed = null, maxSpeed = 8f, name = null, description = null, feedbackType = null,
        staticImageUrl = null, imageUrls = null, processing = false, geojson = null, matchedData = null, boundingBox = null,
        originalResponseId = null, originalPlanId = null, bikeType = bikeType,
    )

    @Test
    fun statsBucketFinishedRidesByMonthAndDay() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TrackDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.trackDao()
        dao.insert(ride(at(6, 15), 1000.5, ModeOfTransport.CITY_BIKE))
        dao.insert(ride(at(6, 20), 500.0, ModeOfTransport.WALK))
        dao.insert(ride(at(8, 1), 2000.0, ModeOfTransport.CITY_BIKE))
        // The status-0 ride is left out of all stats, so the year counts 3 rides and 1000.5 + 500
        // + 2000 = 3500.5, without the 9000.
        dao.insert(ride(at(8, 2), 9000.0, ModeOfTransport.CITY_BIKE, status = 0))
        val repository = RecordsStatsRepository(dao)

        val year = repository.queryStatsForYear(Year.of(2024), null).first()
        assertEquals(RidePeriodStats.PeriodType.YEAR, year.periodType)
        assertEquals(3, year.rides)
        assertEquals(3500.5, year.distance, 0.0)
        // Month keys run from 1 to 12 with whole numbers: June's 1000.5 + 500 = 1500.5 appears as
        // 1500, August is 2000 and the other months are 0.
        assertEquals((1..12).associateWith { mapOf(6 to 1500, 8 to 2000)[it] ?: 0 }, year.distances)
        // Points with the same name are summed: 3 counted rides × 3 = 9.
        assertEquals(listOf(GamePoint("distance", 9)), year.points)

        val june = repository.queryStatsForMonth(Year.of(2024), Month.JUNE, ModeOfTransport.CITY_BIKE).first()
        // The CITY_BIKE filter drops the WALK ride of June 20, leaving one ride.
        assertEquals(1, june.rides)
        // One entry for each of June's 30 days.
        assertEquals(30, june.distances.size)
        // The 1000.5 m ride on day 15 appears as 1000.
        assertEquals(1000, june.distances[15])
        db.close()
    }
}
