package tech.bralafen.navigation.routing.network

import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import tech.bralafen.navigation.routing.BralafenRoutingException

/** A planner response read over HTTP through PlannerApi that does not decode is reported as a failure. */
class PlannerApiResponseTest {
    /** Answers one HTTP request with [body] and returns an endpoint on that server. */
    private fun serveOnce(body: String): String {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            server.use { s ->
                s.accept().use { c ->
                    val reader = c.getInputStream().bufferedReader()
                    while (reader.readLine().orEmpty().isNotEmpty()) Unit
                    val bytes = body.toByteArray()
                    c.getOutputStream().run {
                        write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
                        write(bytes)
                        flush()
                    }
                }
            }
        }
        return "http://127.0.0.1:${server.localPort}/v7/detour"
    }

    private fun api(body: String) = PlannerApi("test-app", serveOnce(body), "client", "key")

    private val a = """{"lat":50.08,"lon":14.42,"name":"Start","elevationMeters":200}"""
    private val b = """{"lat":50.09,"lon":14.44,"elevationMeters":230}"""

    @Test
    fun malformedResponseIsAFailureNotACrash() = runBlocking {
        // A plan without its legs does not decode; the call reports it instead of throwing.
        val json = """{"id":"r-1","status":"OK","routes":[{"plans":[{"id":3,"start":$a,"end":$b,"stats":{}}]}]}"""
        val error = api(json).downloadResponseById("r-1").exceptionOrNull()
        assertTrue((error as BralafenRoutingException).errorCause is BralafenRoutingException.ProviderRuntimeError)
    }
}
