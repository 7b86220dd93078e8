// Stand-in for the app's CycleNow backend (the cycle-now service at api.bikeapp.example,
// api.backend.example, api.cycling.example and uc1.routing.example, not reachable here): one HTTP
// server on this machine with a small router (method + path pattern). The handlers, grouped per
// API in the files beside this one, serve the endpoints the app's Retrofit interfaces and Ktor
// calls declare. What the app sends lives in memory per user (the uid the request's ID token
// names, from ?idtoken= or the authorization header; tokens are those the Firebase Auth stand-in
// issues) and the answers are computed from it; what only a server holds (areas, challenges,
// badges, competitions, trips, map layers/groups/objects, messages, teams, codes) comes from
// backend.json beside this file; the route plans it is asked about (planned rides, game points)
// are those the planner stand-in it is given keeps.
package local.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import local.routing.PlannerServer

class CycleNowBackend(
    /** The planner whose plans the app's planned rides and game points name. */
    val planner: PlannerServer,
    dataJson: String = CycleNowBackend::class.java.getResource("backend.json")!!.readText(),
) {
    /** What only the server holds (backend.json). */
    val data: JsonObject = JsonParser.parseString(dataJson).asJsonObject

    // What the app sent, in memory. Users (UserInfo as the app reads it) and what belongs to one
    // user are keyed by uid; tracks, comments, reactions, map objects and rides by their ids.
    val users = ConcurrentHashMap<String, JsonObject>()
    val statuses = ConcurrentHashMap<String, JsonObject>()
    val features = ConcurrentHashMap<String, JsonArray>()
    val devices = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    val locations = ConcurrentHashMap<String, JsonObject>()
    val policyAgreements = ConcurrentHashMap<String, String>()
    val tracks = ConcurrentHashMap<String, JsonObject>()
    val comments = ConcurrentHashMap<String, MutableList<JsonObject>>()
    val reactions = ConcurrentHashMap<String, MutableMap<String, String>>()
    val blocks = ConcurrentHashMap<String, MutableSet<String>>()
    val spamReports = mutableListOf<JsonObject>()
    val mapObjects = ConcurrentHashMap<String, JsonObject>()
    val vehicles = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    val plannedRides = ConcurrentHashMap<String, JsonObject>()
    val teamOf = ConcurrentHashMap<String, String>()
    val signups = ConcurrentHashMap<String, MutableSet<String>>()
    val messagesDone = ConcurrentHashMap<String, MutableSet<String>>()
    val images = ConcurrentHashMap<String, ByteArray>()
    val feedback = mutableListOf<JsonObject>()
    val surveyAnswers = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    val firstRidePrompts = ConcurrentHashMap<String, JsonObject>()
    /** Test switch: paths (as "v4/firstrideprompt/submit") whose next request fails with 503, once each. */
    val refuseOnce: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Test switch: paths whose requests get no answer while named here (the connection closes, as when the network is gone). */
    val unreachable: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val routes = mutableListOf<Route>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base URL the app's clients of this backend are to use. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/cycle-now/"

    init {
        userRoutes()
        trackRoutes()
        socialRoutes()
        gameRoutes()
        planRoutes()
        server.createContext("/cycle-now/") { serve(it) }
        server.start()
    }

    /** Declares METHOD path, where {name} segments are path parameters. */
    fun route(method: String, pattern: String, handle: Call.() -> Any?) {
        routes += Route(method, pattern.split('/'), handle)
    }

    class Route(val method: String, val segments: List<String>, val handle: Call.() -> Any?)

    /** A request as a handler sees it: the caller, the path parameters, the query and the body. */
    inner class Call(
        val uidOrNull: String?,
        val path: Map<String, String>,
        val query: Map<String, List<String>>,
        val body: ByteArray,
        val contentType: String?,
    ) {
        val backend: CycleNowBackend get() = this@CycleNowBackend

        /** The caller (401 without a valid ID token). */
        val uid: String get() = uidOrNull ?: throw HttpError(401)
        fun q(name: String): String? = query[name]?.firstOrNull()
        fun p(name: String): String = path.getValue(name)
        fun json(): JsonObject = JsonParser.parseString(String(body)).asJsonObject

        /** The file of a multipart body (its first part's content), else the body itself. */
        fun file(): ByteArray {
            val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.ifEmpty { null } ?: return body
            val text = String(body, Charsets.ISO_8859_1)
            val start = text.indexOf("\r\n\r\n").takeIf { it >= 0 }?.plus(4) ?: return body
            val end = text.indexOf("\r\n--$boundary", start).takeIf { it >= 0 } ?: return body
            return body.copyOfRange(start, end)
        }
    }

    class HttpError(val code: Int) : RuntimeException("HTTP $code")

    /** An answer with another status than 200. */
    class Status(val code: Int, val body: Any? = null)

    private fun serve(exchange: HttpExchange) {
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .groupBy({ decode(it.substringBefore('=')) }, { decode(it.substringAfter('=')) })
            val token = query["idtoken"]?.firstOrNull() ?: exchange.requestHeaders.getFirst("authorization")
            val uid = token?.takeIf { it.startsWith(TOKEN_PREFIX) }?.removePrefix(TOKEN_PREFIX)?.ifEmpty { null }
            val segments = exchange.requestURI.rawPath.removePrefix("/cycle-now/").split('/')
            if (segments.joinToString("/") in unreachable) return
            val matches = routes.filter { it.segments.size == segments.size && it.segments.indices.all { i -> it.segments[i].startsWith('{') || it.segments[i] == segments[i] } }
            val route = matches.firstOrNull { it.method == exchange.requestMethod }
            val (code, answer) = try {
                if (route == null) throw HttpError(if (matches.isEmpty()) 404 else 405)
                if (refuseOnce.remove(segments.joinToString("/"))) throw HttpError(503)
                val path = route.segments.indices.filter { route.segments[it].startsWith('{') }
                    .associate { route.segments[it].trim('{', '}') to decode(segments[it]) }
                // The app's client gzips every request body (GzipRequestInterceptor).
                val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
                val body = (if (gzipped) GZIPInputStream(exchange.requestBody) else exchange.requestBody).readBytes()
                when (val answer = route.handle(Call(uid, path, query, body, exchange.requestHeaders.getFirst("Content-Type")))) {
                    is Status -> answer.code to answer.body
                    else -> 200 to answer
                }
            } catch (error: HttpError) {
                error.code to null
            } catch (error: Exception) {
                // A request the handlers can't read: the server answers 500, as a real one would.
                error.printStackTrace()
                500 to null
            }
            val bytes = when (answer) {
                null, is Unit -> ByteArray(0)
                is ByteArray -> answer
                is String -> answer.toByteArray()
                else -> gson.toJson(answer).toByteArray()
            }
            if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", if (answer is ByteArray) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    // Shared answers of all handler files.

    fun list(name: String): List<JsonObject> = data.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

    fun newId(): String = UUID.randomUUID().toString()

    /** The caller as the backend knows it (404 for a user it doesn't know). */
    fun user(uid: String): JsonObject = users[uid] ?: throw HttpError(404)

    /** ReadableUserWire of a user. */
    fun readable(uid: String): JsonObject = JsonObject().apply {
        val user = users[uid]
        addProperty("uid", uid)
        addProperty("nickname", user?.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
        addProperty("hero", hero(uid))
        addProperty("level", user?.get("level")?.asInt ?: 0)
    }

    /** A hero has Plus: a premiumUntil later than now (UserProfileAdapter's hero ribbon, UserPreferences.hasHeroStatus). */
    fun hero(uid: String): Boolean = users[uid]?.get("premiumUntil")?.takeIf { it.isJsonPrimitive }
        ?.let { ZonedDateTime.parse(it.asString, WIRE_TIME).isAfter(ZonedDateTime.now()) } ?: false

    fun now(): String = WIRE_TIME.format(ZonedDateTime.now())

    companion object {
        // FirebaseUser.getIdToken of the Firebase Auth stand-in: this prefix and the uid.
        const val TOKEN_PREFIX = "local-id-token-"

        // The backend's time format (LocalDateTimeUtils.CYCLE_NOW_FORMATTER).
        val WIRE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

        val gson = Gson()

        fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")

        fun jsonArray(items: Iterable<JsonElement>): JsonArray = JsonArray().apply { items.forEach(::add) }
    }
}
