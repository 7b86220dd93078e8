// Stand-in for the Bralafen routing/planner server (routing-api.example/v7, not reachable here)
// that tech.bralafen.navigation.routing.network.PlannerApi and BralafenRoutingProviderCore call:
// POST plans (plans by points), edit, detour, evaluate, reverse, reroute, originSuggestion and
// GET plans/{responseId} (download). An HTTP server on this machine that computes its plans from
// the points the request sends, in the response format PlanSerde reads: each leg runs along two
// straight streets meeting at a corner (one plan turns at the corner east-west first, the other
// north-south first), distances from the coordinates, durations from the profile's speed, a
// manoeuvre where the line turns; a round trip is a square of the requested length. Responses are
// kept in memory under their id for download, edit, detour, evaluate, reverse and reroute.
package local.routing

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import local.EARTH_RADIUS

class PlannerServer {
    data class Point(val lat: Double, val lon: Double)

    /** One plan: its legs, each the line from one waypoint to the next. */
    class Plan(val id: Int, val type: String, val eastFirst: Boolean, val legs: List<List<Point>>) {
        val meters: Double get() = legs.sumOf(::length)
    }

    class Response(val id: String, val plans: List<Plan>, val settings: JsonObject?)

    private val responses = ConcurrentHashMap<String, Response>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The API base the app's planner client is to use (BralafenRoutingProviderCore's apiUrl). */
    val apiUrl: String get() = "http://127.0.0.1:${server.address.port}/v7"

    init {
        server.createContext("/v7/") { answer(it) }
        server.start()
    }

    /**
     * Plans through the given stops (each a point, or the points of a segment to ride along), kept
     * under a new response id; a single stop with a desired length gives round trips. Null when the
     * stops make no route.
     */
    fun plan(stops: List<List<Point>>, settings: JsonObject?): Response? {
        val length = settings?.get("desiredLengthMeters")?.takeUnless { it.isJsonNull }?.asDouble
        val roundTrip = stops.size > 1 && stops.first().first() == stops.last().last()
        val plans = if (stops.flatten().distinct().size == 1 && length != null) {
            listOf(true, false).mapIndexed { id, east -> Plan(id, "TOUR", east, listOf(square(stops[0][0], length, east))) }
        } else if (stops.flatten().distinct().size > 1) {
            val type = (if (roundTrip) "TOUR" else "DIRECT") + if (stops.size > 2) "_WAYPOINT" else ""
            listOf(true, false).map { east ->
                stops.zipWithNext { from, to -> streets(from.last(), to, east) }
                    .mapIndexed { i, leg -> if (i == 0) stops[0].dropLast(1) + leg else leg }
            }.distinct().mapIndexed { id, legs -> Plan(id, type, id == 0, legs) }
        } else return null
        return keep(plans, settings)
    }

    /** The stats (distanceMeters, durationSeconds) of each plan of a kept response, by plan id; null when none is kept. */
    fun stats(responseId: String): Map<String, JsonObject>? = responses[responseId]?.let { response ->
        response.plans.associate { it.id.toString() to stats(it.meters, speed(response.settings)) }
    }

    private fun keep(plans: List<Plan>, settings: JsonObject?) =
        Response(UUID.randomUUID().toString(), plans, settings).also { responses[it.id] = it }

    private fun answer(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.removePrefix("/v7/")
            val (code, body) = try {
                if (exchange.requestMethod == "GET" && path.startsWith("plans/")) {
                    responses[path.removePrefix("plans/")]?.let { response -> 200 to json(response) }
                        ?: (404 to status(path.removePrefix("plans/"), "PLAN_NOT_FOUND"))
                } else if (exchange.requestMethod != "POST") {
                    405 to JsonObject()
                } else {
                    val request = JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
                    when (path) {
                        "plans" -> plans(request)
                        "originSuggestion" -> 200 to JsonObject().apply { add("origin", request["location"]) }
                        "edit", "detour", "evaluate", "reverse", "reroute" -> change(path, request)
                        else -> 404 to JsonObject()
                    }
                }
            } catch (e: RuntimeException) {
                // A body that is not the request the endpoint reads.
                400 to status(UUID.randomUUID().toString(), "INVALID_REQUEST")
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun plans(request: JsonObject): Pair<Int, JsonObject> {
        val origin = points(request["origin"])
        val stops = listOf(origin) + request["waypoints"].array().map(::points) +
            listOf(points(request["destination"]).ifEmpty { listOf(origin.first()) })
        val response = plan(stops.filter { it.isNotEmpty() }, request["settings"]?.takeIf { it.isJsonObject }?.asJsonObject)
        return response?.let { 200 to json(it) } ?: (400 to status(UUID.randomUUID().toString(), "INVALID_REQUEST"))
    }

    /** A request on a kept plan: the plan changed as the endpoint says, kept under a new id. */
    private fun change(path: String, request: JsonObject): Pair<Int, JsonObject> {
        val responseId = request["responseId"].asString
        val original = responses[responseId]
        val routeId = request["routeId"]?.takeUnless { it.isJsonNull }?.asString
        val plans = original?.plans?.filter { routeId == null || it.id.toString() == routeId }.orEmpty()
        if (plans.isEmpty()) {
            return 404 to status(responseId, if (path == "reroute") "ORIGINAL_ROUTE_MISSING" else "PLAN_NOT_FOUND")
        }
        val plan = plans.first()
        val user = request["userCurrentLocation"]?.let(::point)
        val changed = when (path) {
            "edit" -> listOf(edit(plan, points(request["editLocation"])))
            "reverse" -> listOf(Plan(plan.id, plan.type, plan.eastFirst, plan.legs.reversed().map { it.reversed() }))
            "evaluate" -> plans
            "reroute" -> listOf(reroute(plan, user!!))
            else -> listOf(detour(plan, user!!) ?: return 400 to status(responseId, "LOCATION_TOO_FAR_FROM_ORIGINAL_ROUTE"))
        }
        val settings = if (path == "evaluate") request["settings"]?.takeIf { it.isJsonObject }?.asJsonObject else original!!.settings
        return 200 to json(keep(changed, settings))
    }

    /** The leg nearest the edit's points rides along them between its own ends. */
    private fun edit(plan: Plan, through: List<Point>): Plan {
        val (k, _) = nearest(plan, through.first())
        val leg = plan.legs[k]
        val changed = streets(leg.first(), through, plan.eastFirst) + streets(through.last(), listOf(leg.last()), plan.eastFirst).drop(1)
        return Plan(plan.id, plan.type, plan.eastFirst, plan.legs.toMutableList().apply { set(k, changed) })
    }

    /** From the rider's position to the end of the leg the rider is on, then the legs after it. */
    private fun reroute(plan: Plan, user: Point): Plan {
        val (k, _) = nearest(plan, user)
        val legs = listOf(streets(user, listOf(plan.legs[k].last()), plan.eastFirst)) + plan.legs.drop(k + 1)
        return Plan(plan.id, plan.type, plan.eastFirst, legs)
    }

    /**
     * Avoids the stretch of the plan from the rider's position to the end of the straight the rider
     * is on: a parallel street beside it, then on along the plan. Null when the rider is far from it.
     */
    private fun detour(plan: Plan, user: Point): Plan? {
        val (k, j) = nearest(plan, user)
        val leg = plan.legs[k]
        val (a, b) = leg[j] to leg[j + 1]
        val along = project(a, b, user)
        if (distance(along, user) > MAX_DETOUR_DISTANCE) return null
        // Beside the straight on the side the plan turns to after it, so that the parallel street
        // meets the plan's next straight.
        val next = leg.getOrNull(j + 2)
        val side = bearing(a, b) + if (next != null && turn(bearing(a, b), bearing(b, next)).endsWith("RIGHT")) 90 else -90
        val detour = listOf(user, offset(along, side, DETOUR_OFFSET), offset(b, side, DETOUR_OFFSET)) +
            leg.drop(if (next != null) j + 2 else j + 1)
        return Plan(plan.id, plan.type, plan.eastFirst, listOf(detour) + plan.legs.drop(k + 1))
    }

    /** The leg and the straight of it nearest the point. */
    private fun nearest(plan: Plan, point: Point): Pair<Int, Int> =
        plan.legs.indices.flatMap { k -> plan.legs[k].indices.toList().dropLast(1).map { k to it } }
            .minBy { (k, j) -> distance(project(plan.legs[k][j], plan.legs[k][j + 1], point), point) }

    /** Metres a second with these settings: the rider's own flat speed, else the profile's. */
    fun speed(settings: JsonObject?): Double {
        val profile = settings?.get("profile")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val flatSpeed = settings?.get("cyclingSpeedFlatKmph")?.takeUnless { it.isJsonNull }?.asDouble
        return when {
            flatSpeed != null -> flatSpeed / 3.6
            profile == "WALKING" -> 1.4
            profile.startsWith("E_") -> 6.5
            else -> 4.5
        }
    }

    private fun json(response: Response): JsonObject = JsonObject().apply {
        addProperty("id", response.id)
        addProperty("status", "OK")
        response.settings?.let { add("request", JsonObject().apply { add("settings", it) }) }
        val profile = response.settings?.get("profile")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val plans = response.plans.map { plan(it, speed(response.settings), if (profile == "WALKING") "WALK" else "BIKE") }
        add("routes", array(listOf(JsonObject().apply { addProperty("id", 0); add("plans", array(plans)) })))
    }

    private fun plan(plan: Plan, speed: Double, mode: String) = JsonObject().apply {
        val all = plan.legs.flatten()
        addProperty("id", plan.id)
        add("start", location(all.first()))
        add("end", location(all.last()))
        add("stats", stats(plan.meters, speed))
        add("legs", array(plan.legs.mapIndexed { i, leg ->
            JsonObject().apply {
                addProperty("id", i)
                add("start", location(leg.first()))
                add("end", location(leg.last()))
                add("stats", stats(length(leg), speed))
                add("steps", array(steps(leg, i, i == plan.legs.lastIndex, speed)))
                addProperty("mode", mode)
            }
        }))
        add("boundingBox", JsonObject().apply {
            add("topLeft", location(Point(all.maxOf { it.lat }, all.minOf { it.lon }), planned = false))
            add("bottomRight", location(Point(all.minOf { it.lat }, all.maxOf { it.lon }), planned = false))
        })
        addProperty("type", plan.type)
        add("geoJson", JsonObject().apply {
            addProperty("type", "FeatureCollection")
            add("features", array(plan.legs.mapIndexed { i, leg ->
                JsonObject().apply {
                    addProperty("type", "Feature")
                    add("geometry", JsonObject().apply {
                        addProperty("type", "LineString")
                        add("coordinates", array(leg.map { array(listOf(it.lon, it.lat)) }))
                    })
                    add("properties", JsonObject().apply { addProperty("legIndex", i) })
                }
            }))
        })
    }

    /** A step for each straight of the leg, starting with the manoeuvre that turns into it. */
    private fun steps(leg: List<Point>, index: Int, last: Boolean, speed: Double): List<JsonObject> {
        val steps = mutableListOf<MutableList<Point>>()
        val manoeuvres = mutableListOf<String>()
        leg.zipWithNext().filter { (a, b) -> a != b }.forEachIndexed { i, (a, b) ->
            val manoeuvre = when {
                i > 0 -> turn(bearing(steps.last().let { it[it.size - 2] }, a), bearing(a, b))
                index == 0 -> "ORIGIN"
                else -> "WAYPOINT"
            }
            if (manoeuvre == "CONTINUE") steps.last().add(b) else { steps.add(mutableListOf(a, b)); manoeuvres.add(manoeuvre) }
        }
        if (last) { steps.add(mutableListOf(leg.last(), leg.last())); manoeuvres.add("DESTINATION") }
        return steps.mapIndexed { i, points ->
            JsonObject().apply {
                add("start", location(points.first()))
                add("end", location(points.last()))
                add("via", array(points.drop(1).dropLast(1).map(::location)))
                addProperty("distanceMeters", length(points).toInt())
                addProperty("durationSeconds", (length(points) / speed).toInt())
                add("instruction", JsonObject().apply { addProperty("manoeuvre", manoeuvres[i]) })
            }
        }
    }

    private fun status(id: String, status: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("status", status)
    }

    private fun stats(meters: Double, speed: Double) = JsonObject().apply {
        addProperty("distanceMeters", meters.toInt())
        addProperty("durationSeconds", (meters / speed).toInt())
    }

    private fun location(point: Point, planned: Boolean = true) = JsonObject().apply {
        addProperty("lat", point.lat)
        addProperty("lon", point.lon)
        // A planned location has its elevation: the stand-in's streets are flat, at sea level.
        if (planned) addProperty("elevationMeters", 0)
    }

    private fun array(items: List<Any>) = JsonArray().apply {
        items.forEach { if (it is JsonElement) add(it) else add(it as Number) }
    }

    private fun JsonElement?.array(): List<JsonElement> = if (this != null && isJsonArray) asJsonArray.toList() else emptyList()

    /** A point geometry's point, or a segment's points, as PlannerApi sends them. */
    private fun points(geometry: JsonElement?): List<Point> {
        if (geometry == null || geometry is JsonNull) return emptyList()
        val g = geometry.asJsonObject
        return if (g.has("segment")) g["segment"].array().map(::point) else listOf(point(g["point"]))
    }

    private fun point(e: JsonElement) = e.asJsonObject.let { Point(it["lat"].asDouble, it["lon"].asDouble) }

    private companion object {
        const val DETOUR_OFFSET = 100.0
        const val MAX_DETOUR_DISTANCE = 500.0

        /** From a point along two streets (east-west and north-south) to the first of [to], then along [to]. */
        fun streets(from: Point, to: List<Point>, eastFirst: Boolean): List<Point> {
            val corner = if (eastFirst) Point(from.lat, to.first().lon) else Point(to.first().lat, from.lon)
            return (listOf(from, corner) + to).zipWithNext().filter { (a, b) -> a != b }.map { it.second }.let { listOf(from) + it }
        }

        /** A square of the given perimeter starting and ending at the point, turning east or west. */
        fun square(start: Point, perimeter: Double, east: Boolean): List<Point> {
            val side = perimeter / 4
            val north = offset(start, 0.0, side)
            val across = if (east) 90.0 else 270.0
            return listOf(start, north, offset(north, across, side), offset(start, across, side), start)
        }

        fun distance(a: Point, b: Point) = local.distance(a.lat, a.lon, b.lat, b.lon)

        fun length(line: List<Point>) = line.zipWithNext().sumOf { (a, b) -> distance(a, b) }

        fun bearing(a: Point, b: Point): Double {
            val y = sin(rad(b.lon - a.lon)) * cos(rad(b.lat))
            val x = cos(rad(a.lat)) * sin(rad(b.lat)) - sin(rad(a.lat)) * cos(rad(b.lat)) * cos(rad(b.lon - a.lon))
            return Math.toDegrees(atan2(y, x))
        }

        /** The manoeuvre from one heading into another (clockwise is right). */
        fun turn(from: Double, to: Double): String {
            val delta = ((to - from) % 360 + 540) % 360 - 180
            val side = if (delta > 0) "RIGHT" else "LEFT"
            return when (abs(delta)) {
                in 0.0..20.0 -> "CONTINUE"
                in 20.0..45.0 -> "SLIGHTLY_$side"
                in 45.0..135.0 -> side
                in 135.0..170.0 -> "SHARP_$side"
                else -> "U_TURN"
            }
        }

        /** The point [meters] from [from] heading [bearing] degrees (on a local flat plane). */
        fun offset(from: Point, bearing: Double, meters: Double): Point {
            val dLat = meters * cos(rad(bearing)) / EARTH_RADIUS
            val dLon = meters * sin(rad(bearing)) / (EARTH_RADIUS * cos(rad(from.lat)))
            return Point(from.lat + Math.toDegrees(dLat), from.lon + Math.toDegrees(dLon))
        }

        /** The point of the straight a-b nearest [p] (on a local flat plane). */
        fun project(a: Point, b: Point, p: Point): Point {
            val k = cos(rad(a.lat))
            val (dx, dy) = (b.lon - a.lon) * k to b.lat - a.lat
            val t = if (dx == 0.0 && dy == 0.0) 0.0 else (((p.lon - a.lon) * k * dx + (p.lat - a.lat) * dy) / (dx * dx + dy * dy)).coerceIn(0.0, 1.0)
            return Point(a.lat + t * (b.lat - a.lat), a.lon + t * (b.lon - a.lon))
        }

        fun rad(degrees: Double) = degrees * PI / 180
    }
}
