// Stand-in for the routing API (api.example/routing-api, not reachable here) that the app's
// RoutingApi calls: an HTTP server on this machine. GET v7/bikeSharingInfo gives the bike-sharing
// stations of stations.json beside it that lie within the radius (metres) of the point, as GeoJSON
// points with the properties the map's station dialog reads; POST v7/feedback keeps the navigation
// feedback the app sends, in memory.
package local.routingapi

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import local.distance

class RoutingApiServer {
    class Station(val providerId: String, val providerName: String, val name: String, val lat: Double, val lon: Double, val freeBikes: Int, val emptySlots: Int)

    private val stations: List<Station> = RoutingApiServer::class.java.getResourceAsStream("stations.json")!!.reader().use {
        Gson().fromJson(it, Array<Station>::class.java).toList()
    }

    /** The navigation feedback received, as sent. */
    val feedback = CopyOnWriteArrayList<JsonObject>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base URL the app's RoutingApi is to use. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/routing-api/"

    init {
        server.createContext("/routing-api/v7/bikeSharingInfo") { answer(it, "GET") {
            val query = it.requestURI.rawQuery.orEmpty().split('&').associate { p -> p.substringBefore('=') to p.substringAfter('=') }
            val (lat, lon, radius) = listOf("lat", "lon", "radius").map { key -> query.getValue(key).toDouble() }
            stations(stations.filter { station -> distance(station.lat, station.lon, lat, lon) <= radius })
        } }
        server.createContext("/routing-api/v7/feedback") { answer(it, "POST") {
            // The app's client gzips request bodies (Content-Encoding: gzip).
            val gzipped = it.requestHeaders.getFirst("Content-Encoding") == "gzip"
            val body = JsonParser.parseReader((if (gzipped) java.util.zip.GZIPInputStream(it.requestBody) else it.requestBody).reader()).asJsonObject
            require(body.has("responseId") && body.has("routeId"))
            feedback.add(body)
            null
        } }
        server.start()
    }

    private fun answer(exchange: HttpExchange, method: String, handle: (HttpExchange) -> JsonObject?) {
        try {
            val (code, body) = try {
                if (exchange.requestMethod != method) 405 to null else 200 to handle(exchange)
            } catch (e: RuntimeException) {
                // A point, radius or feedback that is missing or malformed.
                400 to null
            }
            val bytes = body?.toString()?.toByteArray()
            if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
            bytes?.let { exchange.responseBody.write(it) }
        } finally {
            exchange.close()
        }
    }

    private fun stations(found: List<Station>) = JsonObject().apply {
        addProperty("type", "FeatureCollection")
        add("features", JsonArray().apply {
            found.forEach { station ->
                add(JsonObject().apply {
                    addProperty("type", "Feature")
                    add("geometry", JsonObject().apply {
                        addProperty("type", "Point")
                        add("coordinates", JsonArray().apply { add(station.lon); add(station.lat) })
                    })
                    add("properties", JsonObject().apply {
                        addProperty("providerId", station.providerId)
                        addProperty("providerName", station.providerName)
                        addProperty("name", station.name)
                        addProperty("freeBikes", station.freeBikes.toString())
                        addProperty("emptySlots", station.emptySlots.toString())
                        addProperty("isBike", false)
                    })
                })
            }
        })
    }
}
