/*
 * Runs RecordSaver.saveTrackByIdAsync on recordings written straight into an in-memory
 * TrackDatabase. Each collaborator that could reach the network is a proxy that either answers
 * with a NO_NETWORK failure or throws, AuthProvider answers only getUid, and a per-user entry sets
 * auto_pause_feature_enabled to false before the saver is built. The test checks that a 4-fix ride
 * is reported too short, loses its locations and gets header status -1. It also checks that a
 * 5-fix ride is saved with status 1, the right distance and max speed, and all of its locations.
 */
package com.cyrolix.bikeapp.dbtasks

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.PersistentConfigEntry
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.VehicleDao
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.data.remote.TrackApi
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.geocoding.UmoGeocoder
import com.cyrolix.bikeapp.geocoding.UmoGeocoderService
import com.cyrolix.bikeapp.initFirebaseForRemoteConfig
import com.cyrolix.bikeapp.location.TrackingSavingSuccess
import com.cyrolix.bikeapp.location.TrackingSavingTooShort
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.TrackDatabase
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving a finished recording: a ride of fewer than five drawable points is discarded, a longer one is kept. */
@RunWith(RobolectricTestRunner::class)
class RecordSaverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The IO scope is passed to RecordSaver and VehicleRepository; tearDown cancels it before
     * closing the databases, so no running coroutine touches a closed database.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var tracks: TrackDatabase
    private lateinit var places: AppDatabase
    private lateinit var dao: TrackDao
    private lateinit var saver: RecordSaver

    /**
     * Builds a JDK dynamic proxy for T that hands only the method name to answer and returns
     * answer's result.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        initFirebaseForRemoteConfig(context)
        tracks = Room.inMemoryDatabaseBuilder(context, TrackDatabase::class.java).build()
        places = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        dao = tracks.trackDao()
        // The exception message is the method name, so a call that should not happen reports which
        // method was reached.
        val noBackend = fake<UserProfileApi> { throw UnsupportedOperationException(it) }
        val persistent = PersistentConfigRepository(noBackend, PersistentConfigPreferences(context), Clock.System)
        persistent.updateLocalFeatures(listOf(PersistentConfigEntry("auto_pause_feature_enabled", "false", null)))
        // One failure value is shared by the geocoder service proxy and the TrackApi proxy, and
        // both return it for any call.
        val offline = ApiFailure(null, Resource.ErrorCode.NO_NETWORK)
        // getUid answers "user-1"; any other AuthProvider call throws with the method name.
        val auth = fake<AuthProvider> { if (it == "getUid") "user-1" else throw UnsupportedOperationException(it) }
        val vehicles = VehicleRepository(
            auth, noBackend, fake<VehicleDao> { throw UnsupportedOperationException(it) }, RouteModifiersDataStore(context), scope,
        )
        // UserPreferences and LocationPreferences share one SharedPreferences file.
        val prefs = context.getSharedPreferences("saver-test", Context.MODE_PRIVATE)
        saver = RecordSaver(
            scope,
            UmoGeocoder(fake<UmoGeocoderService> { offline }, ApiLocaleProvider(context)),
            TrackUploadEngine(fake<TrackApi> { offline }, auth, UserPreferences(prefs, context), vehicles, dao),
            UiDataStore(context),
            LocationPreferences(prefs, Clock.System),
            places.placeDao(),
            dao,
            UnifiedConfigManager(persistent),
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        tracks.close()
        places.close()
        FirebaseApp.getApps(context).forEach { it.delete() }
    }

    /** A recording of [count] good fixes riding north, 50 m every 10 s. */
    private fun recorded(count: Int): Long = runBlocking {
        val id = dao.createHeader(ModeOfTransport.CITY_BIKE)
        // Fix i is at 1_000_000 + 10_000·i ms, and its latitude steps by 50/111_195 degrees, about
        // 50 m, since one degree of latitude is taken as 111_195 m.
        dao.insertLocations((0 until count).map {
            // The eighth argument rises as 5, 6, 7 and so on, so with five fixes the highest value
            // is 9, which is what the header's maxSpeed is compared with.
            TrackLocation(id, 1_000_000L + it * 10_000L, 50.0 + it * 50 / 111_195.0, 14.0, 2, 0, null, 5f + it, null, 3f, null, null, null)
        })
        id
    }

    @Test
    fun tooShortRideIsDiscardedAndLongerRideIsSaved() = runBlocking {
        // Four fixes are one short of the five needed.
        val short = recorded(4)
        assertSame(TrackingSavingTooShort, saver.saveTrackByIdAsync(short).await())
        assertTrue(dao.getLocations(short).isEmpty())
        // Status -1 is what the discarded header keeps.
        assertEquals(-1, dao.loadHeader(short).first()!!.status)

        val ride = recorded(5)
        assertSame(TrackingSavingSuccess, saver.saveTrackByIdAsync(ride).await())
        val header = dao.loadHeader(ride).first()!!
        assertEquals(1, header.status)
        // Five fixes give four 50 m gaps, so 200 m, within 1 m.
        assertEquals(200.0, header.distance, 1.0)
        // 9 = 5 + 4, the speed of the last of the five fixes.
        assertEquals(9f, header.maxSpeed!!, 0f)
        assertEquals(5, dao.getLocations(ride).size)
    }
}
