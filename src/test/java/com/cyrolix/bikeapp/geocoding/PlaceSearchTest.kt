package com.cyrolix.bikeapp.geocoding

import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import local.geocoder.GeocoderServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Place search and reverse geocoding through the app's geocoder, as the app builds it, on the geocoder stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    private val geocoder = run {
        System.setProperty("geocoder.baseUrl", server.baseUrl)
        val service = GPXExporter_Factory(Provider { OkHttpClient() }, 16).get() as UmoGeocoderService
        UmoGeocoder(service, ApiLocaleProvider(ApplicationProvider.getApplicationContext()))
    }

    @Test
    fun searchFindsMatchingPlacesNearestFirstAndReverseTheNearest() = runBlocking {
        // From the south of the city, Smíchov's station is nearer than the main one.
        val stations = (geocoder.getSuggested("station", 50.06, 14.40, 6) as ApiSuccess).data
        assertEquals(listOf("Smíchov Station", "Main Station"), stations.map { it.firstLabel })
        assertEquals(listOf(50.061 to 14.408, "Nádražní, Praha 5"), stations.first().let { listOf(it.location.lat to it.location.lon, it.secondLabel) })
        // Accents and letter case aside; at most the asked number, nearest to the Old Town first.
        val squares = (geocoder.getSuggested("NAMESTI", 50.0875, 14.4213, 2) as ApiSuccess).data
        assertEquals(listOf("Old Town Square", "Wenceslas Square"), squares.map { it.firstLabel })
        assertEquals(emptyList<Any>(), (geocoder.getSuggested("nowhere", 50.0, 14.0, 6) as ApiSuccess).data)
        assertEquals("Charles Bridge", (geocoder.getPlace(50.0866, 14.4117) as ApiSuccess).data.firstLabel)
    }

    companion object {
        val server by lazy { GeocoderServer() }
    }
}
