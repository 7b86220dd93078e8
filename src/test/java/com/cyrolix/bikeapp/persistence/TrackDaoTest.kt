/*
 * Exercises TrackDao against a fresh in-memory TrackDatabase in each test. Each test builds
 * FullRecord values with the record helper, inserts them, and reads them back by taking the first
 * emission of the dao's Flow queries. point and record fix every field except the ones a test
 * varies (segments, lonShift, bikeType, processing, distance), so only those decide each outcome.
 * The tests cover a round trip followed by a replacing update, a similarity search by fingerprint,
 * yearly distance totals, and what happens when one remote id is applied to two tracks.
 */
package com.cyrolix.bikeapp.persistence

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackRemoteIdsOnly
import com.cyrolix.bikeapp.data.model.track.Surface
import com.cyrolix.bikeapp.location.similarity.sample
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.pojos.MapMatchedRecord
import kotlin.time.Duration.Companion.minutes
import java.time.LocalDateTime
import java.time.Year
import java.time.ZoneId
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.LocationSessionState

/** A recorded track saved through TrackDao on the Room-generated TrackDatabase and read back. */
@RunWith(RobolectricTestRunner::class)
class TrackDaoTest {
    /**
     * Assigned in open before every test and closed in close after it, so no test sees another
     * test's rows.
     */
    private lateinit var db: TrackDatabase
    private lateinit var dao: TrackDao

    @Before
    fun open() {
        // allowMainThreadQueries keeps Room from rejecting dao calls made on the test thread,
        // where the runBlocking bodies run.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TrackDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = db.trackDao()
    }

    @After
    fun close() = db.close()

    /**
     * The first four arguments grow with i as 50.0 + i·0.001, 14.0 + lonShift, 1000·i and 200 + i;
     * for example, point(3) passes 50.003, 14.0, 3000 and 203. Every i therefore gives a distinct
     * point that equality checks can tell apart.
     */
    private fun point(i: Int, lonShift: Double = 0.0) =
        TimedLocation(50.0 + i * 0.001, 14.0 + lonShift, 1_000L * i, 200 + i, 5f, null, 3f, null, null, null, 3)

    /**
     * The duration 600 and distance 2200.0 set here are the values the assertions below expect
     * back; only segments and responseId vary between calls.
     */
    private fun record(segments: List<List<TimedLocation>>, responseId: String? = "resp-1") = FullRecord(
        status = 1, headerId = 0, record = LocationSessionState(2200.0, 600, ArrayList(segments)),
        origin = "Home", destination = "Office", duration = 10.minutes, distance = 2200.0,
        startTimestamp = Instant.fromEpochMilliseconds(0), endTimestamp = Instant.fromEpochMilliseconds(20_000),
        updatedAtTimestamp = Instant.fromEpochMilliseconds(30_000), remoteAnonTrackId = null, remoteAuthTrackId = null,
        trackHash = 7, competitions = setOf("spring-cup"), gamePoints = listOf(GamePoint("distance", 12)),
        funFacts = null, elevationProfile = listOf(listOf(listOf(0, 200), listOf(100, 205))), trackLabel = TrackLabel.BIKE,
        elevationGain = 5, averageSpeed = 4.5f, maxSpeed = 9f, name = "Morning", description = null, feedbackType = null,
        staticImageUrl = null, imageUrls = listOf("a.png"), processing = false, geojson = null,
        matchedData = MapMatchedRecord("{\"type\":\"LineString\"}", mapOf(Surface.PAVED_GOOD to 2000.0), null, 2150, null, null, null),
        boundingBox = null, originalResponseId = responseId, originalPlanId = 3, bikeType = ModeOfTransport.CITY_BIKE,
    )

    @Test
    fun savedTrackReadsBackWithItsSegmentsAndDetails() = runBlocking {
        // segments [a..e], [], [f..o]: the empty one is dropped, the others keep their order
        val first = (0 until 5).map { point(it) }
        val second = (5 until 15).map { point(it) }
        // insert returns the new row id, and every later load in this test uses it.
        val id = dao.insert(record(listOf(first, emptyList(), second)))

        // The query's element type is nullable, hence the !!.
        val loaded = dao.loadRecord(id).first()!!
        // The expected list leaves out the empty middle segment: 5 points, then 10 points, in
        // insert order.
        assertEquals(listOf(first, second), loaded.record.segments)
        assertEquals(600, loaded.record.duration)
        assertEquals(setOf("spring-cup"), loaded.competitions)
        assertEquals(listOf(GamePoint("distance", 12)), loaded.gamePoints)
        assertEquals(listOf(listOf(listOf(0, 200), listOf(100, 205))), loaded.elevationProfile)
        assertEquals(TrackLabel.BIKE, loaded.trackLabel)
        assertEquals(ModeOfTransport.CITY_BIKE, loaded.bikeType)
        assertEquals("resp-1", loaded.originalResponseId)
        assertEquals("{\"type\":\"LineString\"}", loaded.matchedData!!.geojson)
        assertEquals(mapOf(Surface.PAVED_GOOD to 2000.0), loaded.matchedData!!.surface)
        // loadHeader reads only the header row; the exact match (delta 0.0) checks the stored
        // distance of 2200.0.
        assertEquals(2200.0, dao.loadHeader(id).first()!!.distance, 0.0)

        // saving it again replaces its rows under the same id
        dao.update(loaded.copy(originalResponseId = "resp-2", matchedData = null))
        // Reloaded under the same id after update, with the changed response id and the cleared
        // matched data.
        val again = dao.loadRecord(id).first()!!
        assertEquals("resp-2", again.originalResponseId)
        assertNull(again.matchedData)
        // 5 + 10 = 15 points are still there after the update, so the update kept the segments.
        assertEquals(15, again.record.segments.sumOf { it.size })
    }

    @Test
    fun similarTracksAreFoundByFingerprint() = runBlocking {
        val route = (0 until 20).map { point(it) }
        val id = dao.insert(record(listOf(route)))
        // Shifted 0.0003 degrees east, this copy is expected to count as similar.
        val sameRoute = dao.insert(record(listOf((0 until 20).map { point(it, lonShift = 0.0003) })))
        // Shifted 0.05 degrees east, this copy is expected not to match.
        dao.insert(record(listOf((0 until 20).map { point(it, lonShift = 0.05) })))

        // The fingerprint is built from the first route under its own id; the query returns only
        // sameRoute, so neither the source track nor the far copy is in the result.
        val fingerprint = sample(id, LocationSessionState(2200.0, 600, arrayListOf(route)))!!
        assertEquals(listOf(sameRoute), dao.querySimilar(fingerprint).map { it.id })
    }

    @Test
    fun yearTotalsCountOnlyFinishedTracksOfTheMode() = runBlocking {
        // Noon in the system zone keeps the start inside that year whatever zone the test machine
        // uses.
        val june = Instant.fromEpochMilliseconds(
            LocalDateTime.of(2024, 6, 15, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
        )
        val ride = record(listOf((0 until 12).map { point(it) })).copy(startTimestamp = june)
        dao.insert(ride)
        // The WALK ride (800.0) counts toward the all-mode total but not toward the CITY_BIKE
        // total.
        dao.insert(ride.copy(bikeType = ModeOfTransport.WALK, distance = 800.0))
        // This ride is still processing, so its 5000.0 counts in neither total: the all-mode sum
        // is 2200 + 800 = 3000, not 8000.
        dao.insert(ride.copy(processing = true, distance = 5000.0))

        assertEquals(2200.0, dao.queryDistanceForYear(Year.of(2024), ModeOfTransport.CITY_BIKE).first()!!, 0.0)
        assertEquals(3000.0, dao.queryDistanceForYear(Year.of(2024), null).first()!!, 0.0)
        // When no finished track falls in the year, the query gives null, not 0.
        assertNull(dao.queryDistanceForYear(Year.of(2023), null).first())
    }

    @Test
    fun aRemoteIdHeldByAnotherTrackRemovesTheLocalCopy() = runBlocking {
        val kept = dao.insert(record(listOf((0 until 12).map { point(it) })))
        // Identical to kept, so the two rows differ only in their ids.
        val copy = dao.insert(record(listOf((0 until 12).map { point(it) })))
        // Per the assertion at 126, the first argument lands in remoteAuthTrackId.
        dao.applyRemoteId(TrackRemoteIdsOnly("remote-1", null, kept))

        // remote-1 already belongs to kept, so applying it to copy deletes copy instead of giving
        // both rows the same id.
        dao.applyRemoteId(TrackRemoteIdsOnly("remote-1", null, copy))

        assertEquals("remote-1", dao.loadHeader(kept).first()!!.remoteAuthTrackId)
        assertNull(dao.loadHeader(copy).first())
    }
}
