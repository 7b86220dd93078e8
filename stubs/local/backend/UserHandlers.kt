// Stand-in for the CycleNow backend's user side: CycleNowApi (user, device, appear, areas,
// settings, messages, profiles, trips, images, user search), UserProfileApi (status, policy
// agreement, persistent features, vehicles), AccountManagementApi (delete, merge), PremiumApi
// (redeem codes), UserFeedbackApi, SurveyApi and the Ktor calls (Intercom JWTs, first-ride
// prompt). A new user is FREE and stays so: nothing here grants Plus or a trial.
package local.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64

internal fun CycleNowBackend.userRoutes() {
    route("GET", "v3/auth/user/info") { user(uid) }
    route("GET", "v3/auth/user/create") { createUser(uid, q("email")); Unit }
    route("PUT", "v3/auth/user") {
        // The user's own fields; what the server decides (uid, permission, sign-up, level) stays.
        val user = user(uid)
        json().entrySet().filter { it.key !in setOf("uid", "permission", "premiumUntil", "signedUpOn", "level") }
            .forEach { (key, value) -> user.add(key, value) }
        Unit
    }
    route("DELETE", "v3/auth/user") { deleteUser(uid); Unit }
    route("PUT", "v3/auth/user/appear") { user(uid); locations[uid] = json(); Unit }
    route("PUT", "v3/auth/user/device") {
        val device = json()
        devices.getOrPut(uid) { mutableMapOf() }[device.get("fcmToken").asString] = device
        Unit
    }
    // Identified by uid and instance id (the push token the device registered with), not by an ID token.
    route("DELETE", "v3/auth/user/device") {
        devices[q("uid")]?.remove(q("instanceid")) ?: throw CycleNowBackend.HttpError(404)
        Unit
    }
    route("PUT", "v3/auth/user/avatar") { user(uid); images["avatar-$uid"] = file(); Unit }
    // The avatars the app loads (ApiPoints.AVATARS_BASE_URL points here): <uid>.jpg.
    route("GET", "avatars/{file}") { images["avatar-${p("file").removeSuffix(".jpg")}"] ?: throw CycleNowBackend.HttpError(404) }
    route("POST", "v4/images") {
        user(uid)
        val id = newId()
        images[id] = file()
        mapOf("id" to id, "imageUrl" to "${baseUrl}images/$id")
    }
    route("GET", "images/{id}") { images[p("id")] ?: throw CycleNowBackend.HttpError(404) }
    route("GET", "v3/usersearch") {
        val prefix = q("prefix").orEmpty()
        users.keys.filter { nickname(it).startsWith(prefix, ignoreCase = true) && prefix.isNotEmpty() }.map(::readable)
    }
    route("GET", "v3/auth/profiles/{uid}") { publicProfile(p("uid"), uidOrNull) }

    // Countries whose areas lie nearest to the point come first.
    route("GET", "v4/areas") {
        val lat = q("lat")!!.toDouble()
        val lon = q("lon")!!.toDouble()
        list("countries").sortedBy { country ->
            country.getAsJsonArray("areas").minOfOrNull { distance(lat, lon, it.asJsonObject) } ?: Double.MAX_VALUE
        }
    }
    route("GET", "v4/settings") { data.get("settings") }

    // In-app messages not yet acted on by the caller.
    route("GET", "v3/messages/inapp") {
        user(uid)
        list("messages").filter { it.get("id").asString !in messagesDone[uid].orEmpty() }
    }
    route("POST", "v3/messages/inappaction") { markMessage(uid, q("msgid")) }
    // A push notification's id (pushes are not listed in backend.json): kept as opened.
    route("POST", "v3/messages/notificationopened") {
        user(uid)
        messagesDone.getOrPut(uid) { mutableSetOf() } += q("msgid") ?: throw CycleNowBackend.HttpError(400)
        Unit
    }

    // Curated trips, each with its distance from the caller's point.
    route("GET", "v3/trip/overview") {
        list("trips").map { trip -> withTripDistance(trip, q("lat")!!.toDouble(), q("lon")!!.toDouble()) }
            .sortedBy { it.get("distanceToTripOriginInMeters").asInt }
    }
    route("GET", "v3/trip/{id}") {
        val trip = list("trips").firstOrNull { it.get("id").asString == p("id") } ?: throw CycleNowBackend.HttpError(404)
        withTripDistance(trip, q("lat")!!.toDouble(), q("lon")!!.toDouble())
    }

    route("GET", "v4/users/{userId}/status") {
        if (p("userId") != uid) throw CycleNowBackend.HttpError(403)
        // The configuration: backend.json's, over it the persistent features the user holds (id to value).
        val status = statuses[uid]?.deepCopy() ?: throw CycleNowBackend.HttpError(404)
        status.getAsJsonObject("configuration").apply {
            features[uid]?.forEach { add(it.asJsonObject.get("id").asString, it.asJsonObject.get("value")) }
        }
        status
    }
    route("POST", "v4/privacypolicies/agree") { user(uid); policyAgreements[uid] = now(); Unit }
    route("GET", "v4/freeplusfeatures") { user(uid); mapOf("features" to features.getOrPut(uid) { JsonArray() }) }
    route("POST", "v4/freeplusfeatures") { user(uid); features[uid] = json().getAsJsonArray("features"); Unit }

    route("GET", "v4/users/{userId}/vehicles") { ownVehicles(p("userId"), uid).values.toList() }
    route("POST", "v4/users/{userId}/vehicles") {
        val vehicle = json().apply { addProperty("id", newId()); addProperty("updatedAt", now()) }
        ownVehicles(p("userId"), uid)[vehicle.get("id").asString] = vehicle
        vehicle
    }
    route("PUT", "v4/users/{userId}/vehicles/{vehicleId}") {
        val own = ownVehicles(p("userId"), uid)
        if (p("vehicleId") !in own) throw CycleNowBackend.HttpError(404)
        own[p("vehicleId")] = json().apply { addProperty("id", p("vehicleId")); addProperty("updatedAt", now()) }
        Unit
    }
    route("DELETE", "v4/users/{userId}/vehicles/{vehicleId}") {
        ownVehicles(p("userId"), uid).remove(p("vehicleId")) ?: throw CycleNowBackend.HttpError(404)
        Unit
    }

    // The anonymous user's rides and vehicles move to the existing user; the anonymous user goes.
    route("POST", "v4/users/merge") {
        val input = json()
        val anonymous = input.get("anonymousUserId").asString
        val existing = input.get("existingUserId").asString
        if (uid != existing && uid != anonymous) throw CycleNowBackend.HttpError(403)
        // Each token must be its own user's ID token (the server verifies both), else 403.
        fun token(key: String) = input.get(key)?.takeUnless { it.isJsonNull }?.asString
        if (token("anonymousUserToken") != CycleNowBackend.TOKEN_PREFIX + anonymous ||
            token("existingUserToken") != CycleNowBackend.TOKEN_PREFIX + existing) throw CycleNowBackend.HttpError(403)
        user(existing)
        user(anonymous)
        tracks.values.filter { it.get("userId")?.asString == anonymous }.forEach { it.addProperty("userId", existing) }
        vehicles.remove(anonymous)?.let { vehicles.getOrPut(existing) { mutableMapOf() }.putAll(it) }
        deleteUser(anonymous)
        Unit
    }
    // Legacy transfer codes: the backend holds none it could match.
    route("POST", "v3/auth/user/transfer") { user(uid); throw CycleNowBackend.HttpError(404) }

    // A code the server holds (backend.json "codes") adds its persistent features once.
    route("POST", "v4/codes/{code}/redeem") {
        val code = list("codes").firstOrNull { it.get("code").asString == p("code") } ?: throw CycleNowBackend.HttpError(404)
        if (code.has("redeemedBy")) throw CycleNowBackend.HttpError(410)
        code.addProperty("redeemedBy", uid)
        val own = features.getOrPut(uid) { JsonArray() }
        code.getAsJsonArray("features")?.forEach { id ->
            own.add(JsonObject().apply { add("id", id); addProperty("activatedAt", now()) })
        }
        "OK"
    }

    route("POST", "v3/feedback") { feedback += json().apply { addProperty("uid", uid) }; Unit }
    route("POST", "v3/contactus") { feedback += json().apply { addProperty("uid", uid) }; Unit }

    // The first survey of the screen the caller has not answered yet (204 when none is left).
    route("POST", "v4/microsurveys/generate") {
        val screen = json().get("screen").asString
        list("surveys").firstOrNull { it.get("screen").asString == screen && it.get("id").asString !in surveyAnswers[uid].orEmpty() }
            ?: CycleNowBackend.Status(204)
    }
    route("POST", "v4/microsurveys/submit") {
        val answer = json()
        surveyAnswers.getOrPut(uid) { mutableMapOf() }[answer.get("id").asString] = answer
        Unit
    }

    route("POST", "v4/support/intercom/jwt") { mapOf("jwt" to jwt(user(uid), "verification")) }
    route("POST", "v4/support/intercom/data-connector/jwt") { mapOf("jwt" to jwt(user(uid), "data-connector")) }

    // A user who has no ride yet and has not answered gets a prompt; an answer is accepted once.
    route("POST", "v4/firstrideprompt/generate") {
        user(uid)
        if (tracks.values.any { it.get("userId").asString == uid } || firstRidePrompts[uid]?.has("answer") == true) {
            CycleNowBackend.Status(204)
        } else {
            firstRidePrompts.getOrPut(uid) { JsonObject().apply { addProperty("id", newId()) } }
        }
    }
    route("POST", "v4/firstrideprompt/submit") {
        val answer = json()
        val prompt = firstRidePrompts[uid]?.takeIf { it.get("id").asString == answer.get("promptId")?.asString }
            ?: throw CycleNowBackend.HttpError(404)
        if (prompt.has("answer")) throw CycleNowBackend.HttpError(409)
        prompt.add("answer", answer)
        CycleNowBackend.Status(202)
    }
}

// A new user signed up now: a user with an e-mail is LOGGED, a guest ANONYMOUS; either starts
// FREE (no purchase, no trial). Creating an existing user keeps it as it is.
private fun CycleNowBackend.createUser(uid: String, email: String?) {
    users.putIfAbsent(uid, JsonObject().apply {
        addProperty("uid", uid)
        addProperty("permission", if (email == null) "ANONYMOUS" else "LOGGED")
        addProperty("signedUpOn", java.time.Instant.now().toString())
        addProperty("level", 0)
    })
    statuses.putIfAbsent(uid, JsonObject().apply {
        add("configuration", data.get("configuration") ?: JsonObject())
        add("lastStatusChange", JsonObject().apply {
            addProperty("id", newId())
            addProperty("currentStatus", "FREE")
            addProperty("changedAt", now())
        })
    })
}

private fun CycleNowBackend.deleteUser(uid: String) {
    user(uid)
    listOf(users, statuses, features, devices, locations, policyAgreements, vehicles, teamOf, signups, messagesDone, surveyAnswers, firstRidePrompts)
        .forEach { it.remove(uid) }
    tracks.values.removeIf { it.get("userId").asString == uid }
    plannedRides.values.removeIf { it.getAsJsonObject("createdBy").get("uid").asString == uid }
}

private fun CycleNowBackend.markMessage(uid: String, messageId: String?) {
    if (list("messages").none { it.get("id").asString == messageId }) throw CycleNowBackend.HttpError(404)
    messagesDone.getOrPut(uid) { mutableSetOf() } += messageId!!
}

private fun CycleNowBackend.ownVehicles(userId: String, uid: String): MutableMap<String, JsonObject> {
    if (userId != uid) throw CycleNowBackend.HttpError(403)
    user(uid)
    return vehicles.getOrPut(uid) { mutableMapOf() }
}

fun CycleNowBackend.nickname(uid: String): String = users[uid]?.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: ""

private fun withTripDistance(trip: JsonObject, lat: Double, lon: Double): JsonObject = trip.deepCopy().apply {
    addProperty("distanceToTripOriginInMeters", distance(lat, lon, getAsJsonObject("tripOrigin")).toInt())
}

// A user's public profile: info, badges, statistics and events from the rides uploaded here.
private fun CycleNowBackend.publicProfile(uid: String, caller: String?): Any {
    val info = user(uid)
    val rides = tracks.values.filter { it.get("userId").asString == uid }
    val meters = rides.sumOf { it.get("distanceInMeters")?.takeUnless { v -> v.isJsonNull }?.asInt ?: 0 }
    val seconds = rides.sumOf { it.get("durationInSeconds")?.takeUnless { v -> v.isJsonNull }?.asInt ?: 0 }
    return mapOf(
        "userInfo" to info,
        "userBadges" to badges(uid),
        "stats" to mapOf(
            "distanceInMeters" to meters,
            "durationInSeconds" to seconds,
            "avgSpeedInMs" to if (seconds == 0) 0.0 else meters.toDouble() / seconds,
            "effortInKj" to rides.sumOf { it.get("effortInKj")?.takeUnless { v -> v.isJsonNull }?.asInt ?: 0 },
            "uphillInMeters" to rides.sumOf { it.get("elevationGainInMeters")?.takeUnless { v -> v.isJsonNull }?.asInt ?: 0 },
            "numOfRides" to rides.size,
            "numOfHills" to 0,
        ),
        // Each ride is an event; its likes are the kudos. No call of the app follows a user, so
        // the follow lists are empty (and sent: the app's Gson leaves an absent list null).
        "events" to rides.sortedByDescending { it.get("createdAt").asString }.map { ride ->
            mapOf(
                "id" to ride.get("id"),
                "user" to readable(uid),
                "type" to "TRACK_E",
                "text" to ride.get("name"),
                "timestamp" to ride.get("createdAt"),
                "kudos" to reactions[ride.get("id").asString].orEmpty().filterValues { it == "LIKE" }.keys.map(::readable),
                "origin" to "ORGANIC",
            )
        },
        "followers" to emptyList<Any>(),
        "following" to emptyList<Any>(),
        "isFollowed" to false,
        "isBlocked" to (uid in blocks[caller].orEmpty()),
    )
}

// An unsigned JWT naming the user, for Intercom's identity verification.
private fun jwt(user: JsonObject, audience: String): String {
    val encoder = Base64.getUrlEncoder().withoutPadding()
    val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
    val claims = JsonObject().apply { add("user_id", user.get("uid")); addProperty("aud", audience) }
    return "$header.${encoder.encodeToString(claims.toString().toByteArray())}."
}

/** Metres between a point and a JSON object with lat and lon, by the haversine formula. */
fun distance(lat: Double, lon: Double, point: JsonObject): Double =
    local.distance(lat, lon, point.get("lat").asDouble, point.get("lon").asDouble)
