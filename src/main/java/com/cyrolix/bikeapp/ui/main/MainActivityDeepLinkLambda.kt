package com.cyrolix.bikeapp.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cyrolix.bikeapp.ui.activities.DeepLinkActivity

/**
 * The ucapp:// routes DeepLinkActivity dispatches to MainActivity. A route names the link's
 * authority and path segments ({x} takes any segment as value x); the query parameters join those
 * values in the Bundle the MainActivity intent builders read. A link no route matches gives null.
 * The tree holds no route names (the generated table is missing), so each name follows the
 * MainActivity intent it opens: the ACTION_DEEPLINK_* handlers no other code sends, the
 * leaderboard builders, and rideOrRouteToIntent (dlat/dlon; "route" starts the search).
 */
class MainActivityDeepLinkLambda(private val activity: DeepLinkActivity) :
    (`DeepLinkDispatcher$DispatchScopeImpl`) -> Intent? {

    override fun invoke(scope: `DeepLinkDispatcher$DispatchScopeImpl`): Intent? {
        val uri = scope.uri
        for ((route, open) in routes) {
            val match = match(uri, route)
            if (match is `PatternMatch$Match`) return open(match.values)
        }
        return null
    }

    private fun action(action: String, extra: String? = null, value: String? = null) =
        Intent(activity, MainActivity::class.java).apply {
            this.action = action
            if (extra != null) putExtra(extra, value)
        }

    private val routes: List<Pair<String, (Bundle) -> Intent>> = listOf(
        "leaderboards" to { values -> MainActivity.MainDeeplinkIntents.deepLinkIntentLeaderboards(activity, values) },
        "teamleaderboards" to { values -> MainActivity.MainDeeplinkIntents.deepLinkIntentTeamLeaderboards(activity, values) },
        "leaderboard/{id}" to { values ->
            action("ACTION_DEEPLINK_LEADERBOARD_DETAIL", "DEEPLINK_LEADERBOARD_ID", values.getString("id"))
        },
        "challenges" to { _ -> action("ACTION_DEEPLINK_CHALLENGES") },
        "challenge/{id}" to { values ->
            action("ACTION_DEEPLINK_CHALLENGE_DETAIL", "DEEPLINK_CHALLENGE_ID", values.getString("id"))
        },
        "competitions" to { _ -> action("ACTION_DEEPLINK_COMPETITIONS") },
        "competition/{id}" to { values ->
            action("ACTION_DEEPLINK_COMPETITION_SIGN_IN", "DEEPLINK_COMPETITION_ID", values.getString("id"))
        },
        "badge/{id}" to { values ->
            action("ACTION_DEEPLINK_BADGE_DETAIL", "DEEPLINK_BADGE_DETAIL_ID", values.getString("id"))
        },
        "trip/{id}" to { values -> action("ACTION_DEEPLINK_TRIP_DETAIL", "DEEPLINK_TRIP_ID", values.getString("id")) },
        "ride" to { values -> MainActivity.rideOrRouteToIntent(activity, values, true) },
        "route" to { values -> MainActivity.rideOrRouteToIntent(activity, values, false) },
    )

    /** Segments compare without case; every query parameter is added as a string value. */
    private fun match(uri: Uri, route: String): PatternMatch {
        val parts = route.split('/')
        val segments = listOf(uri.authority.orEmpty()) + uri.pathSegments
        if (parts.size != segments.size) return `PatternMatch$NoMatch`.INSTANCE
        val values = Bundle()
        for ((part, segment) in parts.zip(segments)) {
            if (part.startsWith("{") && part.endsWith("}")) {
                values.putString(part.substring(1, part.length - 1), segment)
            } else if (!part.equals(segment, ignoreCase = true)) {
                return `PatternMatch$NoMatch`.INSTANCE
            }
        }
        for (name in uri.queryParameterNames) {
            values.putString(name, uri.getQueryParameter(name))
        }
        return `PatternMatch$Match`(values)
    }
}
