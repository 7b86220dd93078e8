// Stand-in for the CycleNow backend's GamificationApi (and CycleNowApi's user badges): challenges,
// badges, leaderboards, competitions and teams from backend.json, with every value computed from
// the rides users uploaded here (a route plan's game points from the plan the planner stand-in
// keeps, a stored ride's from the ride). Each challenge, badge and leaderboard names a "metric": a
// ride's field that is summed (distanceInMeters, durationInSeconds, effortInKj) or "rides" (a count).
package local.backend

import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.IsoFields
import java.time.temporal.TemporalAdjusters

internal fun CycleNowBackend.gameRoutes() {
    route("GET", "v4/challenges") {
        user(uid)
        list("challenges").filter { !it.has("team") && (q("disciplineId") ?: it.get("disciplineId").asString) == it.get("disciplineId").asString }
            .map { challenge(it, listOf(uid)) }
    }
    route("GET", "v4/challenges/{challengeId}") { challenge(challengeData(p("challengeId")), listOf(uid)) }
    route("GET", "v4/teamchallenges/{challengeId}") {
        val team = teamOf[uid] ?: throw CycleNowBackend.HttpError(404)
        val members = teamOf.filterValues { it == team }.keys.toList()
        val challenge = challengeData(p("challengeId"))
        challenge(challenge, members).apply {
            add("members", CycleNowBackend.jsonArray(ranking(members, challenge, window(challenge)).map { row ->
                row.apply { addProperty("unit", challenge.get("unit")?.asString ?: "") }
            }))
        }
    }

    route("GET", "v4/badges") { badges(uid) }
    route("GET", "v3/auth/user/badges") { badges(uid) }
    route("GET", "v4/badges/{badgeid}") { badges(uid).firstOrNull { it.get("badgeId").asString == p("badgeid") } ?: throw CycleNowBackend.HttpError(404) }

    route("GET", "v4/auth/leaderboards") { user(uid); list("leaderboards").map { leaderboard(it) } }
    route("GET", "v4/auth/leaderboards/{leaderboardid}") { leaderboard(leaderboardData(p("leaderboardid"))) }
    route("GET", "v4/auth/leaderboards/{leaderboardid}/users") {
        val board = leaderboardData(p("leaderboardid"))
        val rows = ranking(users.keys, board, period(q("period")))
        val from = q("fromIndex")!!.toInt().coerceIn(0, rows.size)
        mapOf("leaderboardSize" to rows.size, "fromIndex" to from, "users" to rows.drop(from).take(q("limit")!!.toInt()))
    }
    route("GET", "v4/teamleaderboards") {
        if (teamOf[uid] == null) emptyList() else list("leaderboards").map { teamLeaderboard(it) }
    }
    route("GET", "v4/teamleaderboards/{disciplineId}") {
        if (teamOf[uid] == null) throw CycleNowBackend.HttpError(404)
        teamLeaderboard(list("leaderboards").firstOrNull { it.get("disciplineId").asString == p("disciplineId") } ?: throw CycleNowBackend.HttpError(404))
    }

    // Weeks in a row (up to this one) with a ride in the zone's calendar, and the last weeks.
    route("GET", "v4/streaks/tracks") {
        val zone = java.time.ZoneId.of(q("zoneId") ?: "UTC")
        val weeks = rides(uid).map { ZonedDateTime.parse(it.get("createdAt").asString, CycleNowBackend.WIRE_TIME).withZoneSameInstant(zone).with(DayOfWeek.MONDAY).toLocalDate() }.toSet()
        val thisWeek = ZonedDateTime.now(zone).with(DayOfWeek.MONDAY).toLocalDate()
        val inRow = generateSequence(thisWeek) { it.minusWeeks(1) }.drop(if (thisWeek in weeks) 0 else 1).takeWhile { it in weeks }.count()
        mapOf(
            "weeksInRow" to inRow,
            "recentWeeks" to (0 until 4).map { thisWeek.minusWeeks(it.toLong()) }
                .map { mapOf("weekNumber" to it.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), "completed" to (it in weeks)) },
        )
    }
    // Game points of each plan of a planner response (PlanGamePoints).
    route("GET", "v4/gamepoints/directions") {
        user(uid)
        val plans = planner.stats(q("directionsid") ?: throw CycleNowBackend.HttpError(400)) ?: throw CycleNowBackend.HttpError(404)
        plans.map { (planId, stats) ->
            mapOf("directionsPlanId" to planId, "gamePoints" to gamePoints(stats.get("distanceMeters").asInt, stats.get("durationSeconds").asInt))
        }
    }

    route("GET", "v3/competitions/overview") {
        user(uid)
        list("competitions").map { it.deepCopy().apply { addProperty("joined", it.get("id").asString in signups[uid].orEmpty()) } }
    }
    route("POST", "v3/competitions/signup") {
        val competition = competition(json().get("competitionId").asString)
        signups.getOrPut(uid) { mutableSetOf() } += competition.get("id").asString
        Unit
    }
    route("DELETE", "v3/competitions/signup/{cid}") {
        signups[uid]?.remove(competition(p("cid")).get("id").asString)
        Unit
    }
    route("POST", "v3/competitions/upload") {
        val upload = json()
        val id = competition(upload.get("competitionId").asString).get("id").asString
        if (id !in signups[uid].orEmpty()) throw CycleNowBackend.HttpError(403)
        val track = track(upload.get("trackId").asString)
        if (track.get("userId").asString != uid) throw CycleNowBackend.HttpError(403)
        val records = track.getAsJsonArray("competitions") ?: com.google.gson.JsonArray().also { track.add("competitions", it) }
        records.add(JsonObject().apply { addProperty("competitionId", id); add("description", upload.get("description")) })
        Unit
    }

    route("GET", "v3/auth/user/myteam") { teamOf[uid]?.let { team(it) } ?: CycleNowBackend.Status(204) }
    route("POST", "v4/teams/{teamId}/users/{userId}") {
        if (p("userId") != uid) throw CycleNowBackend.HttpError(403)
        user(uid)
        teamOf[uid] = team(p("teamId")).get("id").asString
        team(p("teamId"))
    }
    route("DELETE", "v4/teams/{teamId}/users/{userId}") {
        if (p("userId") != uid) throw CycleNowBackend.HttpError(403)
        if (!teamOf.remove(uid, p("teamId"))) throw CycleNowBackend.HttpError(404)
        Unit
    }
}

/**
 * Game points (GamePoint) of one ride, planned or stored: what it adds in each discipline of the
 * game data, by the discipline's metric (its metres, its seconds, one ride).
 */
fun CycleNowBackend.gamePoints(meters: Int, seconds: Int): List<Map<String, Any>> {
    val metrics = (list("leaderboards") + list("badges") + list("challenges")).associate { it.get("disciplineId").asString to it.get("metric").asString }
    val values = mapOf("distanceInMeters" to meters, "durationInSeconds" to seconds, "rides" to 1)
    return metrics.mapNotNull { (discipline, metric) -> values[metric]?.let { mapOf("disciplineId" to discipline, "value" to it) } }
}

private fun CycleNowBackend.rides(uid: String) = tracks.values.filter { it.get("userId").asString == uid }

/** The sum of [metric] over a user's rides made in [window]. */
private fun CycleNowBackend.value(uid: String, metric: String, window: ClosedRange<ZonedDateTime>): Int =
    rides(uid).filter { ZonedDateTime.parse(it.get("createdAt").asString, CycleNowBackend.WIRE_TIME) in window }
        .sumOf { if (metric == "rides") 1 else it.get(metric)?.asInt ?: 0 }

private fun time(text: String) = ZonedDateTime.parse(text, CycleNowBackend.WIRE_TIME)

private fun window(item: JsonObject): ClosedRange<ZonedDateTime> = time(item.get("challengeStart").asString)..time(item.get("challengeEnd").asString)

private fun period(period: String?): ClosedRange<ZonedDateTime> {
    val now = ZonedDateTime.now()
    val day = now.toLocalDate().atStartOfDay(now.zone)
    return when (period) {
        "week" -> day.with(DayOfWeek.MONDAY)
        "month" -> day.withDayOfMonth(1)
        "year" -> day.with(TemporalAdjusters.firstDayOfYear())
        else -> ZonedDateTime.parse("2000-01-01T00:00:00Z")
    }..now.plusMinutes(1)
}

private fun CycleNowBackend.challengeData(id: String) =
    list("challenges").firstOrNull { it.get("id").asString == id } ?: throw CycleNowBackend.HttpError(404)

// IndividualChallengeWire / TeamChallengeWire: the challenge with the progress of [uids] together.
private fun CycleNowBackend.challenge(challenge: JsonObject, uids: List<String>): JsonObject = challenge.deepCopy().apply {
    val progress = uids.sumOf { value(it, challenge.get("metric").asString, window(challenge)) }
    addProperty("progressValue", progress.toDouble())
    addProperty("displayValue", "$progress / ${challenge.get("maxValue").asInt}")
    add("friends", CycleNowBackend.jsonArray(emptyList()))
}

/** UserLbWire rows of [uids] ranked by their value, highest first. */
private fun CycleNowBackend.ranking(uids: Collection<String>, board: JsonObject, window: ClosedRange<ZonedDateTime>): List<JsonObject> =
    uids.map { it to value(it, board.get("metric").asString, window) }.sortedByDescending { it.second }
        .mapIndexed { index, (uid, value) ->
            JsonObject().apply {
                addProperty("position", index + 1)
                addProperty("uid", uid)
                addProperty("nickname", nickname(uid))
                addProperty("value", value)
                add("unit", board.get("unit"))
                addProperty("hero", hero(uid))
                add("level", users[uid]?.get("level"))
            }
        }

private fun CycleNowBackend.leaderboardData(id: String) =
    list("leaderboards").firstOrNull { it.get("id").asString == id } ?: throw CycleNowBackend.HttpError(404)

// LeaderboardWire of the caller: top rows, the caller's row and its neighbours.
private fun CycleNowBackend.Call.leaderboard(board: JsonObject): JsonObject = with(backend) {
    val rows = ranking(users.keys, board, period(q("period")))
    val mine = rows.indexOfFirst { it.get("uid").asString == uid }
    board.deepCopy().apply {
        add("topN", CycleNowBackend.jsonArray(rows.take(q("top")?.toInt() ?: 10)))
        if (mine >= 0) add("user", rows[mine])
        if (mine >= 0) add("userNeighborhood", CycleNowBackend.jsonArray(rows.subList(maxOf(0, mine - (q("above")?.toInt() ?: 2)), minOf(rows.size, mine + 1 + (q("below")?.toInt() ?: 2)))))
        addProperty("leaderboardSize", rows.size)
        add("discipline", JsonObject().apply { add("disciplineId", board.get("disciplineId")) })
        addProperty("heroOnly", false)
    }
}

// TeamLeaderboardWire: teams ranked by their members' values; the caller's team marked.
private fun CycleNowBackend.Call.teamLeaderboard(board: JsonObject): JsonObject = with(backend) {
    val window = period(q("period"))
    val rows = list("teams").map { team ->
        team to teamOf.filterValues { it == team.get("id").asString }.keys.sumOf { value(it, board.get("metric").asString, window) }
    }.sortedByDescending { it.second }.mapIndexed { index, (team, value) ->
        JsonObject().apply {
            add("id", team.get("id"))
            add("name", team.get("name"))
            addProperty("position", index + 1)
            addProperty("value", value)
            add("unit", board.get("unit"))
            addProperty("containsRequester", team.get("id").asString == teamOf[uid])
            add("avatarPhotoUrl", team.get("coverPhotoUrl"))
        }
    }
    JsonObject().apply {
        add("disciplineId", board.get("disciplineId"))
        add("name", board.get("name"))
        add("unit", board.get("unit"))
        add("team", rows.first { it.get("containsRequester").asBoolean })
        add("discipline", JsonObject().apply { add("disciplineId", board.get("disciplineId")) })
        add("topN", CycleNowBackend.jsonArray(rows.take(q("top")?.toInt() ?: 10)))
    }
}

private fun CycleNowBackend.competition(id: String) =
    list("competitions").firstOrNull { it.get("id").asString == id } ?: throw CycleNowBackend.HttpError(404)

// TeamModel: the team with its members and their rides' totals (distance, rides this month).
private fun CycleNowBackend.team(id: String): JsonObject {
    val team = list("teams").firstOrNull { it.get("id").asString == id } ?: throw CycleNowBackend.HttpError(404)
    val members = teamOf.filterValues { it == id }.keys
    return team.deepCopy().apply {
        addProperty("totalDistanceInM", members.sumOf { value(it, "distanceInMeters", period(null)) })
        addProperty("totalRidesThisMonth", members.sumOf { value(it, "rides", period("month")) })
        add("members", CycleNowBackend.jsonArray(members.map(::readable)))
    }
}

/** BadgeWire of every badge: the level the user's rides reached and the value of the next one. */
fun CycleNowBackend.badges(uid: String): List<JsonObject> = list("badges").map { badge ->
    val levels = badge.getAsJsonArray("levels").map { it.asInt }
    val current = value(uid, badge.get("metric").asString, period(null))
    badge.deepCopy().apply {
        addProperty("badgeLevel", levels.count { current >= it })
        addProperty("currentValue", current)
        addProperty("nextLevelValue", levels.firstOrNull { current < it } ?: levels.last())
        add("discipline", JsonObject().apply { add("disciplineId", badge.get("disciplineId")) })
    }
}
