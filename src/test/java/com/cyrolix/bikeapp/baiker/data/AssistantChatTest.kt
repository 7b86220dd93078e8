/*
 * Builds the chat gateway through the app's factory and sends prompts through it to a local
 * assistant server, which is backed by a local planner and geocoder. The two system properties are
 * set first, so they are in place before the factory builds the HTTP client. The test collects the
 * event stream and checks the final route proposal. It then fetches the same plan from the planner
 * by its ids and sends feedback on the answer.
 */
package com.cyrolix.bikeapp.baiker.data

import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.AppDelegateFactory
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.baiker.BaikerChatGateway
import com.cyrolix.bikeapp.baiker.BaikerChatRequest
import com.cyrolix.bikeapp.baiker.BaikerChatResponseType
import com.cyrolix.bikeapp.baiker.BaikerChatStreamEvent
import com.cyrolix.bikeapp.baiker.BaikerFeedbackReaction
import com.cyrolix.bikeapp.baiker.BaikerLatLon
import com.cyrolix.bikeapp.baiker.BaikerPromptContext
import com.cyrolix.bikeapp.core.Result
import dagger.internal.Provider
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import local.assistant.AssistantServer
import local.geocoder.GeocoderServer
import local.routing.PlannerServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.bralafen.navigation.routing.BralafenRoutingProvider

/** The assistant chat through the app's gateway and client, as the app builds them, on the assistant stand-in. */
@RunWith(RobolectricTestRunner::class)
class AssistantChatTest {
    /**
     * The companion's lazy servers are created on first access here, when this property is
     * initialized.
     */
    private val gateway = run {
        System.setProperty("baiker.baseUrl", assistant.baseUrl)
        System.setProperty("routing.apiUrl", planner.apiUrl)
        val locale = ApiLocaleProvider(ApplicationProvider.getApplicationContext())
        // The factory's second argument selects what get() builds. The casts show that 3 yields
        // the HttpClient and 2 yields the gateway, which is given that client.
        val client = AppDelegateFactory(Provider { locale }, 3).get() as HttpClient
        AppDelegateFactory(Provider { client }, 2).get() as BaikerChatGateway
    }

    /**
     * Collects the whole flow, so the call returns only after the stream ends. The user id is
     * fixed and no session id is sent.
     */
    private fun ask(prompt: String, at: BaikerLatLon? = null) = runBlocking {
        gateway.chat(BaikerChatRequest("user", null, prompt, BaikerPromptContext(at, null))).toList()
    }

    @Test
    fun namedPlacesGetThePlannersRoutePlans() = runBlocking {
        // The first event must be Progress and the last must be Completed.
        val events = ask("Take me from Charles Bridge to the letna park, please")
        assertTrue(events.toString(), events.first() is BaikerChatStreamEvent.Progress)
        val answer = (events.last() as BaikerChatStreamEvent.Completed).response
        assertEquals(BaikerChatResponseType.ROUTE_PROPOSAL, answer.responseType)
        val route = answer.routes.first()
        assertEquals("Charles Bridge to Letná Park", route.context.title)
        // The route offered is a plan the app downloads from the planner by its ids.
        val plan = BralafenRoutingProvider().requestRoutePlanById(route.responseId, route.routeId).single()
        // The proposal's preview distance must match the downloaded plan's distance to within one
        // metre.
        assertEquals(plan.distance, route.preview.statistics.distanceMeters!!, 1.0)
        assertTrue(gateway.sendFeedbackRequest(answer.id, BaikerFeedbackReaction.LIKE, "good") is Result.Success)
    }

    companion object {
        val planner by lazy { PlannerServer() }
        val assistant by lazy { AssistantServer(planner, GeocoderServer()) }
    }
}
