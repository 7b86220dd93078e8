// Stand-in for the app's CycleNow backend (api.cycling.example/cycle-now, not reachable here): an
// HTTP server on this machine serving only the sign-in endpoints the start path calls, as
// CycleNowApi declares them: GET v3/auth/user/info (the caller's UserInfo, 404 while the backend has
// no such user) and GET v3/auth/user/create (registers the caller). Users live in memory, keyed by
// the uid the request's idtoken names; tokens are those the Firebase Auth stand-in issues.
package local.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

class CycleNowBackend {
    private val users = ConcurrentHashMap<String, Map<String, Any>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base URL the app's CycleNowApi is to use. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/cycle-now/"

    init {
        server.createContext("/cycle-now/v3/auth/user/info") { answer(it) { uid, _ -> users[uid]?.let { 200 to Gson().toJson(it) } ?: (404 to "") } }
        server.createContext("/cycle-now/v3/auth/user/create") { answer(it) { uid, query -> create(uid, query["email"]); 200 to "" } }
        server.start()
    }

    // A new user signed up now: a user with an e-mail is LOGGED, a guest ANONYMOUS. Creating an
    // existing user keeps it as it is.
    private fun create(uid: String, email: String?) {
        users.putIfAbsent(uid, mapOf(
            "uid" to uid,
            "permission" to if (email == null) "ANONYMOUS" else "LOGGED",
            "signedUpOn" to Instant.now().toString(),
            "level" to 0,
        ))
    }

    // Only GET of the exact path; the caller is the user its ID token names (401 without a valid one).
    private fun answer(exchange: HttpExchange, handle: (String, Map<String, String>) -> Pair<Int, String>) {
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val uid = query["idtoken"]?.takeIf { it.startsWith(TOKEN_PREFIX) }?.removePrefix(TOKEN_PREFIX)
            val (code, body) = when {
                exchange.requestMethod != "GET" -> 405 to ""
                exchange.requestURI.path != exchange.httpContext.path -> 404 to ""
                uid.isNullOrEmpty() -> 401 to ""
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
    }
}
