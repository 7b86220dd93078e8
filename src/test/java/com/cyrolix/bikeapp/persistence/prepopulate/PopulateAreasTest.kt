/*
 * Checks DatabasePopulator.populateAreas against an in-memory AppDatabase. The areas JSON reaches
 * it through a wrapped Context whose Resources return the test's string for R.string.areas_json.
 * The test seeds an old country and area, runs the populator with a provider lambda that returns
 * this same db, and reads the result back through the area dao.
 */
package com.cyrolix.bikeapp.persistence.prepopulate

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.Country
import com.cyrolix.bikeapp.persistence.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Populating areas on the Room-generated AppDatabase replaces the stored countries and areas with the bundled ones. */
@RunWith(RobolectricTestRunner::class)
class PopulateAreasTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance for each test, so each test gets its own in-memory database,
     * closed in close.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * The Resources constructor used below is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun contextWithAreas(areasJson: String) = object : ContextWrapper(app) {
        private val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            // Only the areas id is replaced; every other string still comes from the real
            // resources.
            override fun getString(id: Int): String = if (id == R.string.areas_json) areasJson else super.getString(id)
        }
        override fun getResources(): Resources = res
    }

    @Test
    fun replacesOldCountriesAndAreas() = runBlocking {
        val dao = db.areaDao()
        dao.insertCountries(listOf(Country("old", "Oldland")))
        dao.insertAreas(listOf(Area("old-a", "old", "Old Town")))
        // Netherlands has two areas; Belgium has no areas key and is still expected among the
        // stored countries.
        val areasJson = """[{"id":"nl","name":"Netherlands","areas":[{"id":"ams","name":"Amsterdam"},""" +
            """{"id":"utr","name":"Utrecht"}]},{"id":"be","name":"Belgium"}]"""

        DatabasePopulator(contextWithAreas(areasJson), Json, { db }).populateAreas()

        val stored = dao.areasFlow("").first()
        assertEquals(listOf("be", "nl"), stored.map { it.country.id })
        assertEquals(listOf("ams", "utr"), stored.single { it.country.id == "nl" }.areas.map { it.id }.sorted())
        // The old area is gone after populating, so its name lookup returns null.
        assertEquals(null, dao.regionNameForId("old-a"))
        assertEquals("Amsterdam", dao.regionNameForId("ams"))
    }
}
