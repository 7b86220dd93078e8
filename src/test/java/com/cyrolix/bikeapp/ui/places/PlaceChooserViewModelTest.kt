/*
 * Checks that PlaceChooserViewModel's filteredResults lists only the saved places matching a local
 * query, and goes back to null once the query is emptied. It runs on Robolectric with an in-memory
 * Room database and an Unconfined Main dispatcher. Every server-facing service is a reflection
 * proxy that returns an error result, so only local places can match. close must cancel the view
 * model's scope before it closes the database.
 */
package com.cyrolix.bikeapp.ui.places

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.cyclenow.XoiRepository
import com.cyrolix.bikeapp.data.remote.MapDataApi
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.geocoding.UmoGeocoder
import com.cyrolix.bikeapp.geocoding.UmoGeocoderService
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.preferences.LocationPreferences
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The place chooser lists the saved places matching the typed query, and nothing without one. */
@RunWith(RobolectricTestRunner::class)
class PlaceChooserViewModelTest {
    /**
     * The Robolectric application context, which the database, the filter and the preferences all
     * share.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries keeps Room from rejecting the DAO calls that the test makes on its
     * own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Assigned only inside the test body, and read by close to cancel the view model's scope.
     */
    private lateinit var vm: PlaceChooserViewModel

    /**
     * With Unconfined as Main, coroutines on viewModelScope start at once on the calling thread,
     * so queryLocal's work begins without a looper turn.
     */
    @Before
    fun main() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun close() {
        // The results stay shared for 5 s after the last reader: their query on Dispatchers.Default
        // must end before the database closes, or it fails on a pool closed under it.
        runBlocking { vm.viewModelScope.coroutineContext.job.cancelAndJoin() }
        db.close()
        // Main is reset last, after the scope has been cancelled, so no view model coroutine
        // resumes on a reset dispatcher.
        Dispatchers.resetMain()
    }

    // Every server call fails as if offline.
    private fun <T> offline(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> ApiResult.error("offline") })

    /**
     * The name goes into the field that the assertion later reads back as customName; the two
     * places differ only in name and type.
     */
    private fun saved(name: String, type: Int) =
        Place(0, 1, SimpleSerializableLocation(47.0, 8.0), name, null, null, type, null, null)

    @Test
    fun typedQueryFiltersSavedPlaces() = runBlocking<Unit> {
        db.placeDao().insert(saved("Gym", 0))
        db.placeDao().insert(saved("Home", 1))
        // The geocoder behind the repository always fails, and the repository's own scope is a
        // fresh Job tied to nothing in the test.
        val places = PlaceRepository(
            UmoGeocoder(offline(UmoGeocoderService::class.java), ApiLocaleProvider(context)),
            db.placeDao(), PlaceSearchFilter(context), context, CoroutineScope(Job()),
        )
        vm = PlaceChooserViewModel(
            SavedStateHandle(), places, LocationPreferences(context.getSharedPreferences("loc", 0), Clock.System),
            XoiRepository(offline(MapDataApi::class.java), null, null, context),
        )
        // The lowercase "gym" still matches "Gym", so the match ignores case.
        vm.queryLocal("gym")
        // first skips the initial null and waits for the first list; the 30 s timeout fails the
        // test instead of hanging it.
        val results = withTimeout(30_000) { vm.filteredResults.first { it != null } }
        assertEquals(listOf("Gym"), results!!.map { (it as Place).customName })
        // An empty query gives null, not an empty list, and the second wait checks exactly that.
        vm.queryLocal("")
        withTimeout(30_000) { vm.filteredResults.first { it == null } }
    }
}
