// Stand-in for the CycleNow backend's SocialApi (local community and user feeds made of the rides
// and map reports users sent and the posts of backend.json, feed items, post comments and reactions, blocking, spam reports)
// and MapDataApi (map layers and groups from backend.json; map objects from backend.json and the
// ones users report, with their comments and reactions).
package local.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal fun CycleNowBackend.socialRoutes() {
    list("mapObjects").forEach { mapObjects[it.get("id").asString] = it.deepCopy() }

    // Items near the point (radius per area range in backend.json "feedRadiusMeters"), newest
    // first, a page at a time; the cursor is the index of the next item.
    route("GET", "v4/feeds/communities/local") {
        val lat = q("lat")!!.toDouble()
        val lon = q("lon")!!.toDouble()
        val radius = data.getAsJsonObject("feedRadiusMeters").get(q("areaRangeType") ?: "NEARBY_AREA")?.asDouble
        page(feed(uid).filter { item ->
            radius == null || (item["location"] as JsonObject?)?.let { distance(lat, lon, it) <= radius } == true
        })
    }
    route("GET", "v4/feeds/communities/users/{userId}") {
        page(feed(uid).filter { (it["user"] as JsonObject?)?.get("uid")?.asString == p("userId") })
    }
    route("GET", "v4/feeds/communities/items/{itemId}") {
        feed(uid).firstOrNull { it["id"] == p("itemId") && it["itemType"] == (q("itemType") ?: it["itemType"]) }
            ?: throw CycleNowBackend.HttpError(404)
    }
    itemRoutes("v4/posts/{id}") { id -> list("posts").firstOrNull { it.get("id").asString == id } ?: throw CycleNowBackend.HttpError(404) }
    route("POST", "v4/users/block") {
        val input = json()
        if (input.get("userWhoBlocks").asString != uid) throw CycleNowBackend.HttpError(403)
        blocks.getOrPut(uid) { mutableSetOf() } += input.get("userToBeBlocked").asString
        Unit
    }
    route("POST", "v4/spamreports") { user(uid); spamReports += json().apply { addProperty("reportedBy", uid) }; Unit }

    route("GET", "v4/mapdata/layers") {
        val types = query["objectType"].orEmpty()
        list("layers").filter { types.isEmpty() || it.get("objectType").asString in types }
    }
    route("GET", "v4/mapdata/groups") { list("groups") }
    // By layers (map features) or, with a point, by groups around it (full objects).
    route("GET", "v4/mapdata/objects") {
        val point = q("point")
        val features = if (point == null) {
            val layers = query["layerId"].orEmpty()
            mapObjects.values.filter { it.get("layerId").asString in layers }.map { mapFeature(it) }
        } else {
            val (lat, lon) = point.split(',').map { it.toDouble() }
            val groups = query["groupId"].orEmpty()
            val layers = list("layers").filter { it.get("groupId").asString in groups }.map { it.get("id").asString }
            mapObjects.values.filter { it.get("layerId").asString in layers }
                .filter { distance(lat, lon, location(it.getAsJsonObject("geometry"))) <= q("radius")!!.toDouble() }
                .map { mapOf("type" to "Feature", "geometry" to it.get("geometry"), "properties" to mapObjectDto(it)) }
        }
        mapOf("type" to "FeatureCollection", "features" to features)
    }
    route("GET", "v4/mapdata/objects/{id}") { mapObjectDto(mapObject(p("id"))) }
    route("POST", "v4/mapdata/objects") {
        user(uid)
        val report = json()
        val layerId = report.get("layerId")?.asString
        if (list("layers").none { it.get("id").asString == layerId }) throw CycleNowBackend.HttpError(400)
        // The app sends the point as WKT ("POINT (lon lat)"); it is kept as GeoJSON.
        val text = report.get("geometry")?.asString ?: throw CycleNowBackend.HttpError(400)
        val point = Regex("""POINT\s*\(\s*(\S+)\s+(\S+)\s*\)""").find(text)?.groupValues
        val geometry = if (point == null) JsonParser.parseString(text)
            else JsonParser.parseString("{\"type\":\"Point\",\"coordinates\":[${point[1].toDouble()},${point[2].toDouble()}]}")
        val id = newId()
        mapObjects[id] = report.deepCopy().apply {
            addProperty("id", id)
            add("geometry", geometry)
            addProperty("userId", uid)
            addProperty("added", now())
        }
        mapOf("id" to id)
    }
    route("DELETE", "v4/mapdata/objects/{id}") {
        if (mapObject(p("id")).get("userId")?.asString != uid) throw CycleNowBackend.HttpError(403)
        mapObjects.remove(p("id"))
        Unit
    }
    itemRoutes("v4/mapdata/objects/{id}") { id -> mapObject(id) }
}

private fun CycleNowBackend.mapObject(id: String): JsonObject = mapObjects[id] ?: throw CycleNowBackend.HttpError(404)

/** The first position of a GeoJSON geometry, as lat/lon. */
private fun location(geometry: JsonObject): JsonObject {
    var coordinates = geometry.getAsJsonArray("coordinates")
    while (coordinates[0].isJsonArray) coordinates = coordinates[0].asJsonArray
    return JsonObject().apply { add("lat", coordinates[1]); add("lon", coordinates[0]) }
}

private fun mapFeature(mapObject: JsonObject) = mapOf(
    "type" to "Feature",
    "geometry" to mapObject.get("geometry"),
    "properties" to JsonObject().apply {
        listOf("id", "layerId", "name", "markerUrl", "markerId", "priority").forEach { key -> mapObject.get(key)?.let { add(key, it) } }
    },
)

// MapObjectDto: the object as kept, its layer's name, its author, votes and comments.
private fun CycleNowBackend.mapObjectDto(mapObject: JsonObject): JsonObject = mapObject.deepCopy().apply {
    val id = get("id").asString
    remove("geometry")
    add("geoJSONFeature", JsonObject().apply {
        addProperty("type", "Feature")
        add("geometry", mapObject.get("geometry"))
        add("properties", JsonObject())
    })
    list("layers").firstOrNull { it.get("id").asString == get("layerId").asString }?.let { add("layerName", it.get("name")) }
    remove("userId")?.let { add("readableUser", readable(it.asString)) }
    val votes = reactions[id].orEmpty()
    add("upvotes", CycleNowBackend.jsonArray(votes.filterValues { it == "LIKE" }.keys.map(::readable)))
    add("downvotes", CycleNowBackend.jsonArray(votes.filterValues { it == "DISLIKE" }.keys.map(::readable)))
    add("comments", CycleNowBackend.jsonArray(comments[id].orEmpty()))
}

// The feed: every ride and every map object users reported, and the posts of backend.json, newest
// first, without the items of users the caller blocked.
private fun CycleNowBackend.feed(caller: String): List<Map<String, Any?>> {
    val blocked = blocks[caller].orEmpty()
    val rides = tracks.values.map { track ->
        item(track, "TRACK", track.getAsJsonObject("origin"), track.get("userId").asString) + mapOf(
            "title" to track.get("name"),
            "text" to track.get("description"),
            "imageUrls" to track.get("imageUrls"),
            "distanceInMeters" to track.get("distanceInMeters"),
            "durationInSeconds" to track.get("durationInSeconds"),
        )
    }
    val reports = mapObjects.values.filter { it.has("userId") }.map { mapObject ->
        item(mapObject, "MAP_OBJECT", location(mapObject.getAsJsonObject("geometry")), mapObject.get("userId").asString) + mapOf(
            "title" to mapObject.get("name"),
            "text" to mapObject.get("description"),
            "layerId" to mapObject.get("layerId"),
            "validUntil" to mapObject.get("validUntil"),
        )
    }
    val posts = list("posts").map { post ->
        item(post, "POST", post.getAsJsonObject("location"), post.getAsJsonObject("user").get("uid").asString) + mapOf(
            "user" to post.get("user"),
            "title" to post.get("title"),
            "text" to post.get("text"),
            "urls" to post.get("urls"),
        )
    }
    return (rides + reports + posts).filter { (it["user"] as JsonObject).get("uid").asString !in blocked }
        .sortedByDescending { it["createdAt"] as String }
}

private fun CycleNowBackend.item(source: JsonObject, type: String, location: JsonObject, uid: String): Map<String, Any?> {
    val id = source.get("id").asString
    return mapOf(
        "id" to id,
        "itemType" to type,
        "createdAt" to (source.get("createdAt") ?: source.get("added") ?: source.get("updatedAt")).asString,
        "location" to JsonObject().apply { add("lat", location.get("lat")); add("lon", location.get("lon")) },
        "user" to readable(uid),
        "reactions" to reactionsOf(id),
        "comments" to comments[id].orEmpty(),
    )
}

private fun CycleNowBackend.Call.page(items: List<Map<String, Any?>>): Map<String, Any?> {
    val from = q("nextPageCursor")?.toInt() ?: 0
    val to = minOf(items.size, from + (q("limit")?.toInt() ?: 20))
    return mapOf("items" to items.subList(minOf(from, to), to), "nextPageCursor" to if (to < items.size) "$to" else null)
}
