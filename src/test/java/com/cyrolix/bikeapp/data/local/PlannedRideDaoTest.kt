/*
 * Inserts planned rides into an in-memory AppDatabase and reads them back through plannedRideDao,
 * checking that a ride with no date, time or zone round-trips unchanged.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.persistence.AppDatabase
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Planned rides on the Room-generated AppDatabase: the date, time and zone are optional. */
@RunWith(RobolectricTestRunner::class)
class PlannedRideDaoTest {
    /**
     * Only date, time and zone vary; the other fields are fixed, so two calls with the same
     * arguments build equal rides apart from the id.
     */
    private fun ride(date: LocalDate?, time: LocalTime?, zone: TimeZone?) = PlannedRide(
        null, "r1", "0", "Evening loop", null, null, 12_000.0, 2_400, null,
        date, time, zone, null, false, emptyList(), ReadableUser("u1", "Ann", false, 1),
        Instant.fromEpochMilliseconds(1_000), Instant.fromEpochMilliseconds(1_000),
    )

    @Test
    fun rideWithoutDateSavesAndReadsBackWithoutOne() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.plannedRideDao()
        val undated = dao.insert(ride(null, null, null))
        val dated = dao.insert(ride(LocalDate(2026, 5, 1), LocalTime(18, 30), TimeZone.of("Europe/Prague")))
        // Equality with a copy that carries the returned id shows that insert returns the new
        // row's id and that every field, including the null ones, reads back unchanged.
        assertEquals(ride(null, null, null).copy(id = undated), dao.loadById(undated))
        assertEquals(LocalDate(2026, 5, 1) to LocalTime(18, 30), dao.loadById(dated)!!.let { it.plannedDate to it.plannedTime })
        // Closed by hand because the database is opened inside the test rather than in setup.
        db.close()
    }
}
