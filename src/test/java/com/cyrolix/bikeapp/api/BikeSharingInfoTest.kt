package com.cyrolix.bikeapp.api

import com.cyrolix.bikeapp.AppDelegateFactory
import com.cyrolix.bikeapp.api.backend.NavigationFeedbackInputModel
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import local.routingapi.RoutingApiServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bike-sharing stations and navigation feedback through the app's RoutingApi, as the app builds it, on the routing API stand-in. */
@RunWith(RobolectricTestRunner::class)
class BikeSharingInfoTest {
    private val api = run {
        System.setProperty("routingApi.baseUrl", server.baseUrl)
        AppDelegateFactory(Provider { OkHttpClient() }, 4).get() as RoutingApi
    }

    @Test
    fun stationsWithinTheRadiusAndFeedbackIsTaken() = runBlocking {
        // Three stations lie within 1 km of the Old Town; the main station's is 1.07 km off.
        val near = (api.getBikeSharingInfo(50.0875, 14.4213, 1000) as ApiSuccess).data
        val stations = near["features"]!!.jsonArray.map { it.jsonObject["properties"]!!.jsonObject }
        assertEquals(listOf("Old Town Square", "Wenceslas Square", "Letná Park"), stations.map { it["name"]!!.jsonPrimitive.content })
        assertEquals("6", stations[0]["freeBikes"]!!.jsonPrimitive.content)
        assertEquals(4, ((api.getBikeSharingInfo(50.0875, 14.4213, 1200) as ApiSuccess).data["features"]!!.jsonArray).size)
        val sent = api.postNavigationFeedback(NavigationFeedbackInputModel(userId = "u", responseId = "r-1", routeId = 0, reasons = listOf("TOO_LONG")))
        assertTrue(sent is ApiSuccess)
    }

    companion object {
        val server by lazy { RoutingApiServer() }
    }
}
