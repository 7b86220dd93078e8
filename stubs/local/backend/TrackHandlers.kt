// Stand-in for the CycleNow backend's TrackApi: upload, list, download, update and delete of the
// caller's rides, GPX import (each <trk> of the file becomes a ride), and the comments and
// reactions on a ride (shared with SocialApi's track calls). A stored ride gets its game points as a
// route plan does (GameHandlers.kt).
package local.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.ZonedDateTime

internal fun CycleNowBackend.trackRoutes() {
    route("GET", "v4/tracks/infos") {
        user(uid)
        tracks.values.filter { it.get("userId").asString == uid }.map { track ->
            mapOf("id" to track.get("id"), "updatedAt" to track.get("updatedAt"), "postProcessingFinished" to true)
        }
    }
    route("POST", "v4/tracks") {
        user(uid)
        val track = addTrack(uid, json())
        mapOf("id" to track.get("id"), "updatedAt" to track.get("updatedAt"), "postProcessingFinished" to true)
    }
    route("GET", "v4/tracks/{trackId}") { track(p("trackId")) }
    route("PUT", "v4/tracks/{trackId}") {
        val track = ownTrack(p("trackId"), uid)
        val update = json()
        listOf("name", "description", "imageUrls", "bikeType").filter { update.has(it) }.forEach { track.add(it, update.get(it)) }
        update.getAsJsonObject("feedback")?.get("type")?.let { track.add("feedbackType", it) }
        track.addProperty("updatedAt", now())
        Unit
    }
    route("DELETE", "v4/tracks/{trackId}") {
        ownTrack(p("trackId"), uid)
        tracks.remove(p("trackId"))
        comments.remove(p("trackId"))
        reactions.remove(p("trackId"))
        Unit
    }
    route("POST", "v4/tracks/import") {
        user(uid)
        val gpx = String(body).substringAfter("<gpx", "").ifEmpty { throw CycleNowBackend.HttpError(400) }
        val ids = gpx.split("<trk>").drop(1).map { importTrack(uid, it) }
        if (ids.isEmpty()) throw CycleNowBackend.HttpError(422)
        mapOf("ids" to ids)
    }
    itemRoutes("v4/tracks/{id}") { id -> track(id) }
}

/**
 * Comments and reactions on an item (a ride, post or map object) under [prefix]; [item] answers
 * the item or throws 404. Comments answer ResourceCreatedResponse; one reaction per user.
 */
internal fun CycleNowBackend.itemRoutes(prefix: String, item: (String) -> Any) {
    route("GET", "$prefix/comments") { item(p("id")); comments[p("id")].orEmpty() }
    route("POST", "$prefix/comments") {
        user(uid)
        item(p("id"))
        val comment = JsonObject().apply {
            addProperty("id", newId())
            addProperty("createdAt", now())
            add("user", readable(uid))
            add("comment", json().get("comment"))
        }
        comments.getOrPut(p("id")) { mutableListOf() } += comment
        mapOf("id" to comment.get("id"))
    }
    route("DELETE", "$prefix/comments/{commentId}") {
        val own = comments[p("id")].orEmpty().firstOrNull { it.get("id").asString == p("commentId") }
            ?: throw CycleNowBackend.HttpError(404)
        if (own.getAsJsonObject("user").get("uid").asString != uid) throw CycleNowBackend.HttpError(403)
        comments[p("id")]?.remove(own)
        Unit
    }
    route("GET", "$prefix/reactions") { item(p("id")); reactionsOf(p("id")) }
    route("POST", "$prefix/reactions") {
        user(uid)
        item(p("id"))
        reactions.getOrPut(p("id")) { mutableMapOf() }[uid] = json().get("reactionType").asString
        Unit
    }
    route("DELETE", "$prefix/reactions") {
        reactions[p("id")]?.remove(uid) ?: throw CycleNowBackend.HttpError(404)
        Unit
    }
}

fun CycleNowBackend.reactionsOf(id: String) =
    reactions[id].orEmpty().map { (uid, type) -> mapOf("reactionType" to type, "user" to readable(uid)) }

fun CycleNowBackend.track(id: String): JsonObject = tracks[id] ?: throw CycleNowBackend.HttpError(404)

private fun CycleNowBackend.ownTrack(id: String, uid: String): JsonObject =
    track(id).also { if (it.get("userId").asString != uid) throw CycleNowBackend.HttpError(403) }

/** Keeps an uploaded ride (TrackUpload) as the Track the app downloads. */
private fun CycleNowBackend.addTrack(uid: String, upload: JsonObject): JsonObject {
    val points = upload.getAsJsonArray("segments").flatMap { it.asJsonArray }.map { it.asJsonObject }
    if (points.isEmpty()) throw CycleNowBackend.HttpError(400)
    fun end(point: JsonObject) = JsonObject().apply {
        add("lat", point.get("lat"))
        add("lon", point.get("lon"))
        addProperty("timestamp", point.get("timestamp")?.asString ?: now())
    }
    val track = upload.deepCopy().apply {
        addProperty("id", newId())
        addProperty("userId", uid)
        addProperty("createdAt", now())
        addProperty("updatedAt", now())
        addProperty("postProcessingFinished", true)
        add("origin", end(points.first()))
        add("destination", end(points.last()))
        add("elevationGainInMeters", upload.get("uphillInMeters"))
        val seconds = upload.get("durationInSeconds")?.asInt ?: 0
        val meters = upload.get("distanceInMeters")?.asInt ?: 0
        if (seconds > 0) addProperty("speedInMetersPerSecond", meters.toDouble() / seconds)
        // A ride under 1 km earns none (the app's short-ride message, BadgeUtils.trackTooShortForGamepoints).
        add("gamePoints", CycleNowBackend.gson.toJsonTree(if (meters < 1000) emptyList() else gamePoints(meters, seconds)))
    }
    tracks[track.get("id").asString] = track
    return track
}

// One <trk> of a GPX file: its points, distance and duration become a ride of the caller.
private fun CycleNowBackend.importTrack(uid: String, trk: String): String {
    val points = Regex("""<trkpt([^>]*)>(.*?)</trkpt>|<trkpt([^>]*)/>""", RegexOption.DOT_MATCHES_ALL).findAll(trk).map { match ->
        val attributes = match.groupValues[1] + match.groupValues[3]
        fun attribute(name: String) = Regex("""$name="([^"]+)"""").find(attributes)!!.groupValues[1].toDouble()
        val time = Regex("<time>(.*?)</time>").find(match.groupValues[2])?.groupValues?.get(1)
        JsonObject().apply {
            addProperty("lat", attribute("lat"))
            addProperty("lon", attribute("lon"))
            time?.let { addProperty("timestamp", CycleNowBackend.WIRE_TIME.format(ZonedDateTime.parse(it))) }
            addProperty("onlineQuality", 0)
            addProperty("postProcQuality", 0)
        }
    }.toList()
    if (points.isEmpty()) throw CycleNowBackend.HttpError(422)
    val meters = points.zipWithNext { a, b -> distance(a.get("lat").asDouble, a.get("lon").asDouble, b) }.sum()
    val times = points.mapNotNull { it.get("timestamp")?.asString }.map { ZonedDateTime.parse(it, CycleNowBackend.WIRE_TIME) }
    val seconds = if (times.size < 2) 0 else java.time.Duration.between(times.first(), times.last()).seconds.toInt()
    val upload = JsonObject().apply {
        addProperty("bikeType", "UNKNOWN")
        Regex("<name>(.*?)</name>").find(trk.substringBefore("<trkseg"))?.let { addProperty("name", it.groupValues[1]) }
        add("segments", JsonArray().apply { add(CycleNowBackend.jsonArray(points)) })
        addProperty("distanceInMeters", meters.toInt())
        addProperty("durationInSeconds", seconds)
        addProperty("effortInKj", 0)
        addProperty("hash", points.hashCode())
    }
    return addTrack(uid, upload).get("id").asString
}
