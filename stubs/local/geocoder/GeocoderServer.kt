// Stand-in for the geocoder (api.cycling.example/geocoding, not reachable here) that the app's
// UmoGeocoderService calls: an HTTP server on this machine over the places of places.json beside
// it. GET autocomplete gives the places whose name or address holds the text (letter case and
// accents aside), nearest to the focus point first, at most size of them; GET reverse gives the
// place nearest the point. Answers are GeoJSON features with the properties UmoGeocoder reads.
package local.geocoder

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import kotlin.math.cos
import kotlin.math.hypot

class GeocoderServer {
    class Place(val name: String, val address: String, val region: String, val country: String, val lat: Double, val lon: Double)

    /** The places this geocoder knows. */
    val places: List<Place> = GeocoderServer::class.java.getResourceAsStream("places.json")!!.reader().use {
        Gson().fromJson(it, Array<Place>::class.java).toList()
    }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base URL the app's UmoGeocoderService is to use. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/geocoding/"

    init {
        server.createContext("/geocoding/autocomplete") { answer(it) { query ->
            val text = plain(query["text"].orEmpty())
            places.filter { text.isNotBlank() && text in plain("${it.name} ${it.address}") }
                .sortedBy { distance(it, query.getValue("focus.point.lat").toDouble(), query.getValue("focus.point.lon").toDouble()) }
                .take(query["size"]?.toInt() ?: 10)
        } }
        server.createContext("/geocoding/reverse") { answer(it) { query ->
            places.sortedBy { distance(it, query.getValue("point.lat").toDouble(), query.getValue("point.lon").toDouble()) }
                .take(query["size"]?.toInt() ?: 1)
        } }
        server.start()
    }

    /** Text without letter case and accents, so that "namesti" finds "náměstí". */
    fun plain(text: String) = Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()

    private fun answer(exchange: HttpExchange, find: (Map<String, String>) -> List<Place>) {
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val (code, body) = try {
                if (exchange.requestMethod != "GET") 405 to JsonObject() else 200 to collection(find(query))
            } catch (e: RuntimeException) {
                // A point or size that is missing or not a number.
                400 to JsonObject()
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun collection(places: List<Place>) = JsonObject().apply {
        addProperty("type", "FeatureCollection")
        add("features", JsonArray().apply {
            places.forEach { place ->
                add(JsonObject().apply {
                    addProperty("type", "Feature")
                    add("geometry", JsonObject().apply {
                        addProperty("type", "Point")
                        add("coordinates", JsonArray().apply { add(place.lon); add(place.lat) })
                    })
                    add("properties", JsonObject().apply {
                        addProperty("name", place.name)
                        addProperty("label", "${place.name}, ${place.address}")
                        addProperty("region", place.region)
                        addProperty("country_a", place.country)
                        addProperty("uc_label_first_row", place.name)
                        addProperty("uc_label_second_row", place.address)
                        addProperty("uc_region", place.region)
                    })
                })
            }
        })
    }

    /** How far the place is from the point in degrees of latitude, enough to order places (on a local flat plane). */
    fun distance(place: Place, lat: Double, lon: Double) = hypot(place.lat - lat, (place.lon - lon) * cos(Math.toRadians(lat)))
}
