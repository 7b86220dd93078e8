package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route-choice visit count that gates the route-choice discovery hints, kept in the DataStore. */
@RunWith(RobolectricTestRunner::class)
class FeatureDiscoveryDataStoreTest {
    @Test
    fun routeChoiceVisitsCountUpUntilReset() = runBlocking {
        val store = FeatureDiscoveryDataStore(ApplicationProvider.getApplicationContext<Context>())

        assertEquals(1, store.countRouteChoiceVisit())
        assertEquals(2, store.countRouteChoiceVisit())
        store.setImportMatchDiscovery(true)
        assertEquals(true, store.importMatchDiscovery.first())

        store.resetAll()
        assertNull(store.importMatchDiscovery.first())
        assertEquals(1, store.countRouteChoiceVisit())
    }
}
