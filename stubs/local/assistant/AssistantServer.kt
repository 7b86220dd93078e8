// Stand-in for the route assistant's chat server (api.example/baiker/api, not reachable here) that
// the app's BaikerChatGatewayImpl calls: an HTTP server on this machine. POST v1/chat/stream reads
// the places the message names (the geocoder stand-in's places, letter case and accents aside, in
// the order the message names them; one named place is reached from the user's location when the
// app sends it) and answers, as server-sent events in the format BaikerSseEventProcessor reads, a
// progress event and then the route plans between them from the planner stand-in (kept there for
// download under their response id), or, when it finds fewer than two, asks which places are
// meant, offering the nearest known places as quick replies; a request without a prompt (a chat
// opening) is greeted with suggestions between the places nearest the user. PUT and DELETE
// v1/chat/{chatId}/feedback keep or remove the feedback on an answer it gave.
package local.assistant

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import local.geocoder.GeocoderServer
import local.routing.PlannerServer

class AssistantServer(private val planner: PlannerServer, private val geocoder: GeocoderServer) {
    /** Each answer given, by chat id, with the feedback on it (empty while there is none). */
    val chats = ConcurrentHashMap<String, JsonObject>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base URL the app's assistant client is to use. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/baiker/api/"

    init {
        server.createContext("/baiker/api/v1/chat/") { exchange ->
            try {
                val path = exchange.requestURI.path.removePrefix("/baiker/api/v1/chat/")
                val chatId = path.removeSuffix("/feedback")
                when {
                    path == "stream" && exchange.requestMethod == "POST" -> stream(exchange)
                    !path.endsWith("/feedback") || !chats.containsKey(chatId) -> exchange.sendResponseHeaders(404, -1)
                    exchange.requestMethod == "PUT" -> {
                        chats[chatId] = JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
                        exchange.sendResponseHeaders(204, -1)
                    }
                    exchange.requestMethod == "DELETE" -> { chats[chatId] = JsonObject(); exchange.sendResponseHeaders(204, -1) }
                    else -> exchange.sendResponseHeaders(405, -1)
                }
            } catch (e: RuntimeException) {
                // A body that is not the request the endpoint reads.
                exchange.sendResponseHeaders(400, -1)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    private fun stream(exchange: HttpExchange) {
        val request = JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
        // A chat opens with a request without a prompt: it is greeted.
        val prompt = request["userPrompt"]?.takeUnless { it.isJsonNull }?.asString
        val user = request.getAsJsonObject("context")?.getAsJsonObject("userLocation")
            ?.let { PlannerServer.Point(it["lat"].asDouble, it["lon"].asDouble) }
        val language = exchange.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("locale=") }
            ?.substringAfter('=')?.take(2)?.ifEmpty { null } ?: "en"
        val id = UUID.randomUUID().toString()
        val text = geocoder.plain(prompt.orEmpty())
        val named = geocoder.places.filter { geocoder.plain(it.name) in text }.sortedBy { text.indexOf(geocoder.plain(it.name)) }
        val stops = named.map { PlannerServer.Point(it.lat, it.lon) }.let { if (it.size == 1 && user != null) listOf(user) + it else it }
        val plans = if (stops.size >= 2) planner.plan(stops.map { listOf(it) }, null) else null
        val response = JsonObject().apply {
            addProperty("id", id)
            addProperty("sessionId", request["sessionId"]?.asString ?: UUID.randomUUID().toString())
            addProperty("language", language)
            addProperty("status", "OK")
            if (prompt == null) {
                // Suggestions between the places nearest the user (or the first known ones).
                val near = geocoder.places.sortedBy { place -> user?.let { geocoder.distance(place, it.lat, it.lon) } ?: 0.0 }.take(3)
                addProperty("responseType", "GENERAL_CHAT")
                addProperty("textAnswer", "Where would you like to ride? Name where to start and where to go.")
                add("promptSuggestions", JsonArray().apply { near.zipWithNext { a, b -> add("Ride from ${a.name} to ${b.name}") } })
            } else if (plans != null) {
                val title = if (named.size >= 2) named.joinToString(" to ") { it.name } else "To ${named.single().name}"
                addProperty("responseType", "ROUTE_PROPOSAL")
                addProperty("textAnswer", if (named.size >= 2) "Here is how to ride from $title." else "Here is how to ride to ${named.single().name} from where you are.")
                add("routes", JsonArray().apply { plans.plans.forEachIndexed { rank, plan -> add(route(plans.id, plan, rank + 1, title)) } })
            } else {
                val reference = named.firstOrNull()?.let { PlannerServer.Point(it.lat, it.lon) } ?: user
                val offered = geocoder.places.filter { it !in named }
                    .sortedBy { place -> reference?.let { geocoder.distance(place, it.lat, it.lon) } ?: 0.0 }.take(3)
                addProperty("responseType", "CLARIFICATION_NEEDED")
                addProperty("textAnswer", if (named.isEmpty()) "Which places do you mean? Name where to start and where to go." else "I found ${named.single().name}. Which place do you mean to ride to?")
                add("suggestedActions", JsonArray().apply {
                    offered.forEach { place ->
                        add(JsonObject().apply {
                            addProperty("type", "QUICK_REPLY")
                            addProperty("label", place.name)
                            add("payload", JsonObject().apply { addProperty("userPrompt", "$prompt ${place.name}") })
                        })
                    }
                })
            }
        }
        chats[id] = JsonObject()
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        val status = JsonObject().apply {
            addProperty("type", "status")
            addProperty("requestId", id)
            addProperty("phaseKey", "places")
            addProperty("phaseLabel", "Finding the places")
        }
        val final = JsonObject().apply { addProperty("type", "final"); add("response", response) }
        exchange.responseBody.write("event: status\ndata: $status\n\nevent: final\ndata: $final\n\n".toByteArray())
    }

    /** A plan as the chat offers it: its stats, bounding box and line, and where it is kept. */
    private fun route(responseId: String, plan: PlannerServer.Plan, rank: Int, title: String) = JsonObject().apply {
        val line = plan.legs.flatten()
        val seconds = plan.meters / planner.speed(null)
        addProperty("responseId", responseId)
        addProperty("routeId", plan.id.toString())
        addProperty("rank", rank)
        add("preview", JsonObject().apply {
            addProperty("mode", "BIKE")
            add("stats", JsonObject().apply { addProperty("distanceM", plan.meters); addProperty("durationS", seconds) })
            add("boundingBox", JsonArray().apply {
                add(line.minOf { it.lon }); add(line.minOf { it.lat }); add(line.maxOf { it.lon }); add(line.maxOf { it.lat })
            })
            add("geometry", JsonObject().apply {
                addProperty("type", "LineString")
                add("coordinates", JsonArray().apply { line.forEach { add(JsonArray().apply { add(it.lon); add(it.lat) }) } })
            })
        })
        add("context", JsonObject().apply {
            addProperty("title", title)
            addProperty("conciseOverview", String.format(Locale.ROOT, "%.1f km, about %d min by bike", plan.meters / 1000, (seconds / 60).toInt()))
        })
    }
}
