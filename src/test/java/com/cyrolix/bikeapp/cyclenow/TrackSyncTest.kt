/*
 * Runs TrackUploadEngine and TrackDownloadEngine against an in-memory TrackDatabase and a TrackApi
 * built as a reflection proxy that answers by method name. The proxy records each fetched track id
 * in `fetched` and each upload body in `posted`. Tests can therefore check both the calls the
 * engines made and the rows left behind. Each test seeds rides through `ride`, runs uploadAll or
 * sync, and then checks the boolean result, the recorded calls and the DAO contents.
 */
package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.backend.tracks.TrackInfo
import com.cyrolix.bikeapp.api.backend.tracks.TrackUpload
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.VehicleDao
import com.cyrolix.bikeapp.data.remote.TrackApi
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.persistence.TrackDatabase
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.preferences.UserPreferences
import java.lang.reflect.Proxy
import java.time.Instant as JavaInstant
import java.time.ZoneOffset
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.LocationSessionState

/** The sync worker's two steps: upload of new local rides, download of remote changes with removal of rides gone remotely. */
@RunWith(RobolectricTestRunner::class)
class TrackSyncTest {
    /**
     * Rebuilt in open and closed in close, and held only in memory, so no ride outlives its test.
     */
    private lateinit var db: TrackDatabase
    private lateinit var dao: TrackDao
    /**
     * JUnit makes a new instance for each test method, so both lists start empty; checks such as
     * posted.single() depend on that.
     */
    private val fetched = mutableListOf<String>()
    private val posted = mutableListOf<TrackUpload>()

    @Before
    fun open() {
        // The tests call the DAO from the Robolectric main thread, which Room refuses unless
        // main-thread queries are allowed.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TrackDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = db.trackDao()
    }

    @After
    fun close() = db.close()

    /**
     * Every call on the proxy goes to answer with the method name and its arguments, and a
     * no-argument call gets an empty array instead of null. For a suspend method the continuation
     * arrives as the last argument, and a value returned directly is taken as its immediate
     * result. That is why args[0] is the first real argument and a plain ApiSuccess works as a
     * suspend answer.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /** The server lists [remote], answers single-track fetches with [fetchAnswer] and uploads with [postAnswer]. */
    private fun api(
        remote: List<TrackInfo> = emptyList(),
        fetchAnswer: ApiResult<*> = ApiFailure(null, Resource.ErrorCode.UNSPECIFIED),
        postAnswer: ApiResult<TrackInfo> = ApiFailure(null, Resource.ErrorCode.NO_NETWORK),
    ) = fake<TrackApi> { name, args ->
        when (name) {
            "getTrackInfos" -> ApiSuccess(remote)
            "getTrack" -> fetchAnswer.also { fetched += args[0] as String }
            "postTrack" -> postAnswer.also { posted += args[0] as TrackUpload }
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * The fake auth answers only getUid, with "user-1", and throws on anything else.
     */
    private fun uploader(api: TrackApi): TrackUploadEngine {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val auth = fake<AuthProvider> { name, _ -> if (name == "getUid") "user-1" else throw UnsupportedOperationException(name) }
        // The profile API and vehicle DAO fakes throw UnsupportedOperationException on any call,
        // so an upload that reaches either of them fails the test.
        val vehicles = VehicleRepository(
            auth, fake<UserProfileApi> { n, _ -> throw UnsupportedOperationException(n) },
            fake<VehicleDao> { n, _ -> throw UnsupportedOperationException(n) }, RouteModifiersDataStore(context),
            CoroutineScope(Dispatchers.Unconfined),
        )
        // Uses a preferences file of its own, named "sync-test".
        val preferences = UserPreferences(context.getSharedPreferences("sync-test", Context.MODE_PRIVATE), context)
        return TrackUploadEngine(api, auth, preferences, vehicles, dao)
    }

    /**
     * Turns epoch milliseconds into a UTC ZonedDateTime; for example, remote("r-stale", 60_000)
     * has an update time 60 s after the epoch, later than the local rides' 30_000 ms.
     */
    private fun remote(id: String, updatedMs: Long, finished: Boolean = true) =
        TrackInfo(id, JavaInstant.ofEpochMilli(updatedMs).atZone(ZoneOffset.UTC), finished)

    /**
     * Inserts a ride of six points, 0.001° of latitude and 1 s apart, and returns the id from
     * dao.insert, which the tests use to read the row back. updatedAtTimestamp is fixed at 30_000
     * ms, the value the download test compares against remote times.
     */
    private fun ride(remoteId: String?, processing: Boolean = false, status: Int = 1) = runBlocking {
        val points = (0 until 6).map { TimedLocation(50.0 + it * 0.001, 14.0, 1_000L * it, 200, 5f, null, 3f, null, null, null, 3) }
        dao.insert(
            FullRecord(
                status = status, headerId = 0, record = LocationSessionState(600.0, 300, arrayListOf(points)),
                origin = null, destination = null, duration = 5.minutes, distance = 600.0,
                startTimestamp = Instant.fromEpochMilliseconds(0), endTimestamp = Instant.fromEpochMilliseconds(5_000),
                updatedAtTimestamp = Instant.fromEpochMilliseconds(30_000), remoteAnonTrackId = null,
                remoteAuthTrackId = remoteId, trackHash = 1, competitions = emptySet(), gamePoints = null, funFacts = null,
                elevationProfile = null, trackLabel = TrackLabel.BIKE, elevationGain = 4, averageSpeed = null,
                maxSpeed = null, name = "Evening", description = null, feedbackType = null, staticImageUrl = null,
                imageUrls = null, processing = processing, geojson = null, matchedData = null, boundingBox = null,
                originalResponseId = null, originalPlanId = null, bikeType = ModeOfTransport.CITY_BIKE,
            ),
        )
    }

    @Test
    fun newFinishedRidesAreUploadedAndGetTheirRemoteId() = runBlocking {
        // Only this ride is new and finished; the "r-old" ride already has a remote id and the
        // status-0 ride is not finished, so exactly one upload is expected.
        val local = ride(remoteId = null)
        ride(remoteId = "r-old")
        ride(remoteId = null, status = 0)
        val serverAnswer = ApiSuccess(remote("r-new", 40_000))

        assertTrue(uploader(api(postAnswer = serverAnswer)).uploadAll())
        val sent = posted.single()
        assertEquals("user-1", sent.userId)
        assertEquals(ModeOfTransportWire.CITY_BIKE, sent.bikeType)
        assertEquals(6, sent.segments.single().size)
        // The 600.0 and 300 given to LocationSessionState in ride come back as the sent distance
        // and duration.
        assertEquals(600 to 300, sent.distanceInMeters to sent.durationInSeconds)
        // The id from the server's answer is written back to the local row.
        assertEquals("r-new", dao.loadRecord(local).first()!!.remoteAuthTrackId)
    }

    @Test
    fun aFailedUploadLeavesTheRidePending() = runBlocking {
        val local = ride(remoteId = null)

        // api() answers uploads with a NO_NETWORK failure by default, so uploadAll returns false
        // and the ride keeps a null remote id.
        assertFalse(uploader(api()).uploadAll())
        assertNull(dao.loadRecord(local).first()!!.remoteAuthTrackId)
    }

    @Test
    fun fetchesNewFinishedAndNewerRidesAndDropsRidesGoneFromTheServer() = runBlocking {
        val unchanged = ride("r-same")
        val gone = ride("r-gone")
        val processing = ride("r-processing", processing = true)
        val stale = ride("r-stale")
        val server = listOf(
            remote("r-same", 30_000), remote("r-processing", 30_000), remote("r-stale", 60_000), remote("r-new", 10_000),
        )

        // Single-track fetches get the default UNSPECIFIED failure here, yet sync still returns
        // true.
        assertTrue(TrackDownloadEngine(api(server), dao).sync())
        // The fetches follow the order of the server's list.
        assertEquals(listOf("r-processing", "r-stale", "r-new"), fetched)
        assertNull(dao.loadHeader(gone).first())
        // The failed fetches leave the existing rows of the stale and processing rides in place.
        for (kept in listOf(unchanged, processing, stale)) assertNotNull(dao.loadHeader(kept).first())
    }

    @Test
    fun noNetworkStopsTheDownloadBeforeAnyRideIsDropped() = runBlocking {
        val gone = ride("r-gone")
        val server = listOf(remote("r-new", 10_000), remote("r-other", 10_000))

        // The first NO_NETWORK answer ends the pass: "r-other" is never fetched, sync returns
        // false and "r-gone" is not removed.
        assertFalse(TrackDownloadEngine(api(server, ApiFailure(null, Resource.ErrorCode.NO_NETWORK)), dao).sync())
        assertEquals(listOf("r-new"), fetched)
        assertNotNull(dao.loadHeader(gone).first())
    }
}
