/*
 * Exercises TripsViewModel against a real in-memory Room database seeded with three trip
 * overviews. The API is a proxy that throws on any call, so the list must be built from the stored
 * rows alone. After each filter update the test reads the first emission of the trips flow and
 * compares the ids. This shows that bike type, maximum length and area narrow the list together,
 * and that clearing one condition widens it again.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.model.TripOverview
import com.cyrolix.bikeapp.data.repository.TripRepository
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.preferences.LocationPreferences
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trips list filters the stored trip overviews by the chosen bike type, area and length. */
@RunWith(RobolectricTestRunner::class)
class TripsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the runBlocking test thread call the DAO directly; the in-memory
     * database is closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Only the id, length, the single bike type and one area (with equal id and name) vary between
     * trips; every other field is the same for all of them.
     */
    private fun trip(id: Long, length: Int, bike: ModeOfTransport, area: String) = TripOverview(
        id, "op$id", emptyList(), "c", length, 0, "Trip $id", "", emptySet(), setOf(bike), listOf(AreaWire(area, area)), null, null,
    )

    @Test
    fun storedTripsAreFilteredByTheFilter() = runBlocking {
        // Two road bikes in different areas (5,000 and 30,000) and a city bike in north at 8,000
        // are chosen so that each filter step removes a different trip.
        db.tripDao().replaceAll(arrayListOf(
            trip(1, 5_000, ModeOfTransport.ROAD_BIKE, "north"),
            trip(2, 30_000, ModeOfTransport.ROAD_BIKE, "south"),
            trip(3, 8_000, ModeOfTransport.CITY_BIKE, "north"),
        ))
        // Stored trips are served without a fetch, so the API is never called.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CycleNowApi::class.java)) { _, m, _ ->
            throw AssertionError("no fetch expected: ${m.name}")
        } as CycleNowApi
        val prefs = LocationPreferences(context.getSharedPreferences("loc", 0), Clock.System)
        val vm = TripsViewModel(TripRepository(db.tripDao(), db.metadataDao(), api), prefs)

        // The cast makes any emission other than Success fail the test.
        suspend fun ids() = (vm.trips.first() as Success).data.map { it.id }
        assertEquals(listOf(1L, 2L, 3L), ids())
        // The offered bike types are exactly the two types found among the stored trips.
        assertEquals(setOf(ModeOfTransport.ROAD_BIKE, ModeOfTransport.CITY_BIKE), vm.availableBikeTypes)

        vm.filter.update { it.copy(bikeType = ModeOfTransport.ROAD_BIKE) }
        assertEquals(listOf(1L, 2L), ids())
        // The length cap drops trip 2 (30,000) while the road-bike condition still holds, so the
        // two conditions combine.
        vm.filter.update { it.copy(maxLength = 10_000) }
        assertEquals(listOf(1L), ids())
        // With the bike type cleared and north chosen, the 10,000 cap still applies; trips 1
        // (5,000) and 3 (8,000) both pass it.
        vm.filter.update { it.copy(bikeType = null, area = AreaWire("north", "north")) }
        assertEquals(listOf(1L, 3L), ids())
    }
}
