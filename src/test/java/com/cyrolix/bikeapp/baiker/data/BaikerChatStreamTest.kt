/*
 * Runs BaikerChatGatewayImpl against a JDK HttpServer on a free local port. The server answers
 * /v1/chat/stream with a fixed server-sent-event body and records the request it received. Each
 * chat builds a Ktor OkHttp client with JSON, timeout and SSE plugins pointed at that server, and
 * collects the gateway's flow into a list. serve must run before chat so that the context exists
 * and the server is listening. The assertions compare the recorded request with what was sent and
 * the parsed events with the scripted body.
 */
package com.cyrolix.bikeapp.baiker.data

import com.cyrolix.bikeapp.baiker.BaikerChatError
import com.cyrolix.bikeapp.baiker.BaikerChatRequest
import com.cyrolix.bikeapp.baiker.BaikerChatStreamEvent
import com.cyrolix.bikeapp.baiker.BaikerLatLon
import com.cyrolix.bikeapp.baiker.BaikerPromptContext
import com.cyrolix.bikeapp.baiker.BaikerSuggestedAction
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.sse.SSE
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit

/** The assistant chat stream: what is posted to v1/chat/stream and the events read back. */
@RunWith(RobolectricTestRunner::class)
class BaikerChatStreamTest {
    /**
     * Port 0 lets the OS pick a free port, which is read later from server.address.port. A backlog
     * of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Holds the method, a space and the body of the last request; the server's handler thread
     * writes it.
     */
    private var posted = ""

    private fun serve(status: Int, body: String) {
        server.createContext("/v1/chat/stream") { exchange ->
            posted = exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString()
            exchange.responseHeaders.add("Content-Type", "text/event-stream")
            // A response length of 0 selects chunked transfer, so the body may be any length.
            exchange.sendResponseHeaders(status, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
    }

    private fun chat(request: BaikerChatRequest) = runBlocking {
        val client = HttpClient(OkHttp) {
            // ignoreUnknownKeys lets responses carry fields that the wire types do not declare.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; encodeDefaults = true }) }
            install(HttpTimeout)
            install(SSE)
            defaultRequest { url("http://127.0.0.1:${server.address.port}/") }
        }
        // use closes the client once the flow has been fully collected.
        client.use { BaikerChatGatewayImpl(it).chat(request).toList() }
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun promptIsPostedAndProgressThenAnswerAreRead() {
        // The body holds two events, each ended by a blank line: a status event with a phase
        // label, then a final event whose response asks for clarification and offers one quick
        // reply.
        serve(
            200,
            "event: status\ndata: {\"type\":\"status\",\"requestId\":\"r1\",\"phaseKey\":\"route\",\"phaseLabel\":\"Finding routes\"}\n\n" +
                "event: final\ndata: {\"type\":\"final\",\"response\":{\"id\":\"a1\",\"sessionId\":\"s1\",\"language\":\"en\"," +
                "\"status\":\"OK\",\"responseType\":\"CLARIFICATION_NEEDED\",\"textAnswer\":\"Where to?\",\"suggestedActions\":" +
                "[{\"type\":\"QUICK_REPLY\",\"label\":\"Park\",\"payload\":{\"userPrompt\":\"Ride to the park\"}}]}}\n\n",
        )
        // The prompt context carries imperial units and a location at 48.5, 9.0.
        val events = chat(BaikerChatRequest("u1", "s1", "Hi", BaikerPromptContext(BaikerLatLon(48.5, 9.0), PlannerDistanceUnit.Imperial)))

        assertTrue(posted, posted.startsWith("POST "))
        // substringAfter(' ') drops the method and leaves the JSON body. Reparsing it normalizes
        // spacing before the contains checks.
        val body = Json.parseToJsonElement(posted.substringAfter(' ')).toString()
        assertTrue(body, body.contains("\"userPrompt\":\"Hi\"") && body.contains("\"sessionId\":\"s1\""))
        // The imperial unit is posted as the lowercase string imperial.
        assertTrue(body, body.contains("\"unitSystem\":\"imperial\"") && body.contains("\"lat\":48.5"))
        assertEquals("Finding routes", (events[0] as BaikerChatStreamEvent.Progress).phaseLabel)
        val answer = (events[1] as BaikerChatStreamEvent.Completed).response
        assertEquals("s1", answer.sessionId)
        // The QUICK_REPLY action's payload.userPrompt becomes the second field of QuickReply.
        assertEquals(listOf(BaikerSuggestedAction.QuickReply("Park", "Ride to the park")), answer.suggestedActions)
        assertEquals(2, events.size)
    }

    @Test
    fun serverErrorAndStreamWithoutAnswerFail() {
        // A 500 status with an empty body yields exactly one event, a ServerFailure.
        serve(500, "")
        val request = BaikerChatRequest(null, null, null, BaikerPromptContext(null, null))
        assertEquals(listOf(BaikerChatStreamEvent.Failed(BaikerChatError.ServerFailure)), chat(request))
        // The null prompt and the null location are left out: the body has no userPrompt, and the
        // context is an empty object.
        assertTrue(posted, !posted.contains("userPrompt") && posted.contains("\"context\":{}"))

        // The old handler is removed first, because createContext throws for a path that is
        // already registered.
        server.removeContext("/v1/chat/stream")
        server.createContext("/v1/chat/stream") { exchange ->
            exchange.responseHeaders.add("Content-Type", "text/event-stream")
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use {
                // This body has only an unnamed status event and no final event, so the stream
                // ends without an answer.
                it.write("data: {\"type\":\"status\",\"requestId\":\"r\",\"phaseKey\":\"k\",\"phaseLabel\":\"l\"}\n\n".toByteArray())
            }
        }
        val events = chat(request)
        // When the stream ends without a final event, its last event is a ResponseFormatMismatch
        // failure.
        assertEquals(BaikerChatStreamEvent.Failed(BaikerChatError.ResponseFormatMismatch), events.last())
    }
}
