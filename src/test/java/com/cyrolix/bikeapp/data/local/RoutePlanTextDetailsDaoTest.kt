package com.cyrolix.bikeapp.data.local

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.data.model.plan.RoutePlanTextDetailsEntity
import com.cyrolix.bikeapp.persistence.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Route text details on the Room-generated AppDatabase: expired rows are neither shown nor kept. */
@RunWith(RobolectricTestRunner::class)
class RoutePlanTextDetailsDaoTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: RoutePlanTextDetailsDao_Impl

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = db.routePlanTextDetailsDao()
    }

    @After
    fun close() = db.close()

    private fun details(planId: String, locale: String, title: String, expiresAt: Long) =
        RoutePlanTextDetailsEntity("r1", planId, locale, title, null, expiresAt)

    @Test
    fun expiredDetailsAreHiddenAndDeleted() = runBlocking {
        dao.upsertAll(listOf(details("p1", "en", "Old", 1_000), details("p2", "en", "Fresh", 5_000)))
        // An upsert of the same key replaces the row instead of failing.
        dao.upsertAll(listOf(details("p2", "en", "Fresher", 6_000)))

        assertNull(dao.observe("r1", "p1", "en", now = 2_000).first())
        assertEquals("Fresher", dao.observe("r1", "p2", null, now = 2_000).first()?.title)
        assertNull(dao.observe("r1", "p2", "de", now = 2_000).first())

        dao.deleteExpired(now = 2_000)
        // The expired row is gone even for a reader that still looks from before its expiry.
        assertNull(dao.observe("r1", "p1", "en", now = 0).first())
        assertEquals("Fresher", dao.observe("r1", "p2", "en", now = 0).first()?.title)
    }
}
