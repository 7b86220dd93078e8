// Stand-in for the CycleNow backend's PlannedRideApi: group rides the caller plans (create, list,
// read, update, delete) and their members (join, leave). A caller's list holds the rides it created
// or joined (the app mirrors it); any ride is read by its id (a shared link); only the creator
// changes or deletes a ride. A ride's distance and duration are those of the plan it names, as the
// planner stand-in keeps it (404 for a plan the planner doesn't hold).
package local.backend

import com.google.gson.JsonObject
import local.routing.PlannerServer

internal fun CycleNowBackend.planRoutes() {
    route("POST", "v4/plannedrides") {
        user(uid)
        val id = newId()
        plannedRides[id] = JsonObject().apply {
            addProperty("id", id)
            add("createdBy", readable(uid))
            addProperty("createdAt", now())
            add("members", CycleNowBackend.jsonArray(listOf(readable(uid))))
            take(json(), planner)
        }
        plannedRides[id]
    }
    route("GET", "v4/plannedrides") {
        user(uid)
        plannedRides.values.filter { isMember(it, uid) }
    }
    route("GET", "v4/plannedrides/{id}") { plannedRide(p("id")) }
    route("PUT", "v4/plannedrides/{id}") { ownRide(p("id"), uid).apply { take(json(), planner) } }
    route("DELETE", "v4/plannedrides/{id}") { ownRide(p("id"), uid); plannedRides.remove(p("id")); Unit }
    route("POST", "v4/plannedrides/{id}/members") {
        val ride = plannedRide(p("id"))
        val member = json().get("memberId").asString
        if (member != uid) throw CycleNowBackend.HttpError(403)
        if (!isMember(ride, member)) ride.getAsJsonArray("members").add(readable(member))
        Unit
    }
    // A member leaves, or the creator removes a member.
    route("DELETE", "v4/plannedrides/{id}/members/{memberId}") {
        val ride = plannedRide(p("id"))
        if (p("memberId") != uid && ride.getAsJsonObject("createdBy").get("uid").asString != uid) throw CycleNowBackend.HttpError(403)
        if (!ride.getAsJsonArray("members").removeAll { it.asJsonObject.get("uid").asString == p("memberId") }) throw CycleNowBackend.HttpError(404)
        Unit
    }
}

// PlannedRideInputWire's fields, and the length and duration of the plan they name.
private fun JsonObject.take(input: JsonObject, planner: PlannerServer) {
    val stats = planner.stats(input.get("responseId").asString)?.get(input.get("routeId").asString) ?: throw CycleNowBackend.HttpError(404)
    listOf("responseId", "routeId", "name", "description", "plannedDate", "plannedTime", "timeZone", "baseSpeedMps", "isPublic")
        .forEach { key -> input.get(key)?.let { add(key, it) } }
    addProperty("updatedAt", input.get("updatedAt")?.asString ?: CycleNowBackend.WIRE_TIME.format(java.time.ZonedDateTime.now()))
    add("distanceMeters", stats.get("distanceMeters"))
    add("durationSeconds", stats.get("durationSeconds"))
}

private fun isMember(ride: JsonObject, uid: String) = ride.getAsJsonArray("members").any { it.asJsonObject.get("uid").asString == uid }

private fun CycleNowBackend.plannedRide(id: String) = plannedRides[id] ?: throw CycleNowBackend.HttpError(404)

private fun CycleNowBackend.ownRide(id: String, uid: String) = plannedRide(id).also {
    if (it.getAsJsonObject("createdBy").get("uid").asString != uid) throw CycleNowBackend.HttpError(403)
}
