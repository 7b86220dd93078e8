// Stand-in for the app's CycleNow backend (api.cycling.example/cycle-now and
// api.backend.example/cycle-now, not reachable here): an HTTP server on this machine serving only
// the endpoints the start path calls, as CycleNowApi and UserProfileApi declare them:
// GET v3/auth/user/info (the caller's UserInfo, 404 while the backend has no such user),
// GET v3/auth/user/create (registers the caller), GET v4/users/{userId}/status (the caller's
// status report) and GET v4/freeplusfeatures (the caller's persistent features). Users live in
// memory, keyed by the uid the request's idtoken names; tokens are those the Firebase Auth
// stand-in issues.
package local.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CycleNowBackend {
    private val users = ConcurrentHashMap<String, Map<String, Any>>()
    private val statuses = ConcurrentHashMap<String, Map<String, Any>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base URL the app's CycleNowApi is to use. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/cycle-now/"

    init {
        server.createContext("/cycle-now/v3/auth/user/info") { answer(it) { uid, _ -> users[uid]?.let { 200 to Gson().toJson(it) } ?: (404 to "") } }
        server.createContext("/cycle-now/v3/auth/user/create") { answer(it) { uid, query -> create(uid, query["email"]); 200 to "" } }
        // Only the caller's own status; a user the backend doesn't know has none.
        server.createContext("/cycle-now/v4/users/") { answer(it, { uid -> "/cycle-now/v4/users/$uid/status" }) { uid, _ -> statuses[uid]?.let { 200 to Gson().toJson(it) } ?: (404 to "") } }
        // The caller's persistent features: a new user has none.
        server.createContext("/cycle-now/v4/freeplusfeatures") { answer(it) { uid, _ -> if (users.containsKey(uid)) 200 to Gson().toJson(mapOf("features" to emptyList<Any>())) else 404 to "" } }
        server.start()
    }

    // A new user signed up now: a user with an e-mail is LOGGED, a guest ANONYMOUS; either starts
    // FREE (no purchase, no trial). Creating an existing user keeps it as it is.
    private fun create(uid: String, email: String?) {
        val now = Instant.now()
        users.putIfAbsent(uid, mapOf(
            "uid" to uid,
            "permission" to if (email == null) "ANONYMOUS" else "LOGGED",
            "signedUpOn" to now.toString(),
            "level" to 0,
        ))
        statuses.putIfAbsent(uid, mapOf(
            "lastStatusChange" to mapOf(
                "id" to UUID.randomUUID().toString(),
                "currentStatus" to "FREE",
                "changedAt" to WIRE_TIME.format(now.atZone(ZoneOffset.UTC)),
            ),
        ))
    }

    // Only GET of the exact path (path of the caller's uid); the caller is the user its ID token
    // names (401 without a valid one).
    private fun answer(
        exchange: HttpExchange,
        path: (String) -> String = { exchange.httpContext.path },
        handle: (String, Map<String, String>) -> Pair<Int, String>,
    ) {
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val uid = query["idtoken"]?.takeIf { it.startsWith(TOKEN_PREFIX) }?.removePrefix(TOKEN_PREFIX)
            val (code, body) = when {
                exchange.requestMethod != "GET" -> 405 to ""
                uid.isNullOrEmpty() -> 401 to ""
                exchange.requestURI.path != path(uid) -> 404 to ""
                else -> handle(uid, query)
            }
            val bytes = body.toByteArray()
            if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private companion object {
        // FirebaseUser.getIdToken of the Firebase Auth stand-in: this prefix and the uid.
        const val TOKEN_PREFIX = "local-id-token-"

        // The backend's time format (LocalDateTimeUtils.CYCLE_NOW_FORMATTER).
        val WIRE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    }
}
