/*
 * Turns an incoming link into an intent for the main screen, may mark a notification read, then
 * finishes. http and https links to deeplink.example with a single path segment are mapped
 * directly. Any other link goes to the second branch, which accepts ucapp links and https links on
 * open.deeplink.example. That branch rewrites the https links to ucapp and hands them to the main
 * activity's deep link dispatcher.
 */
package com.cyrolix.bikeapp.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.ui.main.`DeepLinkDispatcher$DispatchScopeImpl`
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.MainActivityDeepLinkLambda
import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider
import timber.log.Timber

class DeepLinkActivity : Activity() {
    lateinit var cycleNowWork: Lazy<CycleNowWork>

    @Suppress("SameParameterValue")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ucappScheme = "ucapp".lowercase()
        val openLinkHost = "open.deeplink.example".lowercase()

        // Matches only http or https links to deeplink.example whose path is exactly one segment.
        // Anything else yields null and falls through to the ucapp handling.
        val uriToRedirect = intent.data?.let { uri ->
            when {
                uri.scheme?.lowercase() in listOf("http", "https") -> {
                    if (uri.host?.lowercase() == "deeplink.example" && uri.pathSegments.size == 1) {
                        // A null segment still reaches the when and ends in else.
                        uri.lastPathSegment?.lowercase().let {
                            when {
                                it == "competitions.php" -> {
                                    // Example: competitions.php?c=12&u=7 gives competition 12 and
                                    // user 7. A missing parameter is sent as BADDEEPLINK, so both
                                    // extras are always present.
                                    val competitionId = uri.getQueryParameter("c")
                                    val userId = uri.getQueryParameter("u")
                                    Timber.d("DPNK parsed %s %s", competitionId, userId)
                                    Intent(this, MainActivity::class.java).apply {
                                        action = "ACTION_DEEPLINK_COMPETITIONS_IF_SIGN_IN"
                                        putExtra("DEEPLINK_COMPETITION_ID", competitionId ?: "BADDEEPLINK")
                                        putExtra("DEEPLINK_USER_ID", userId ?: "BADDEEPLINK")
                                    }
                                }

                                // Any segment starting with open-app, such as open-app.html, opens
                                // the map tab.
                                it?.startsWith("open-app") == true -> {
                                    MainActivity.buildOpenTabIntent(this, HomeFragment.Tab.Map)
                                }

                                else -> null
                            }
                        }
                    } else {
                        null
                    }
                }

                else -> {
                    null
                }
            }
        }

        if (uriToRedirect != null) {
            startActivity(uriToRedirect)
        } else {
            // Keeps ucapp links and https links on open.deeplink.example and drops all others.
            val uri = intent.data
                ?.takeIf {
                    val scheme = it.scheme?.lowercase()
                    scheme == ucappScheme || (scheme == "https" && it.host?.lowercase() == openLinkHost)
                }
                ?.let { uri ->
                    if (uri.scheme?.lowercase() == ucappScheme) {
                        uri
                    } else {
                        // Convert the https link into a ucapp link, the first path segment becoming the authority
                        val segments = uri.pathSegments
                        if (segments.isNotEmpty()) {
                            val builder = Uri.Builder()
                                .scheme(ucappScheme)
                                .authority(segments.first())
                            for (segment in segments.drop(1)) {
                                builder.appendPath(segment)
                            }
                            // Query and fragment are copied in encoded form so their escaping
                            // stays unchanged.
                            builder
                                .encodedQuery(uri.encodedQuery)
                                .encodedFragment(uri.encodedFragment)
                                .build()
                        } else {
                            null
                        }
                    }
                }

            val intentToRedirect = uri?.let { uriToRedirect ->
                MainActivityDeepLinkLambda(this@DeepLinkActivity)
                    .takeIf { uriToRedirect.scheme?.lowercase() == ucappScheme }
                    ?.invoke(`DeepLinkDispatcher$DispatchScopeImpl`(uriToRedirect))
            }
            // The dispatcher may return null, in which case no activity is started.
            if (intentToRedirect != null) {
                startActivity(intentToRedirect)
            }
        }

        val app = application as BikeApp
        // DoubleCheck.lazy builds CycleNowWork on the first get() only, here only when a
        // notification id is present.
        cycleNowWork =
            DoubleCheck.lazy(app.component.cycleNowWorkProvider as Provider<CycleNowWork>)

        // Runs whether or not any link matched, so opening from a notification marks it read even
        // without a link.
        if (intent.hasExtra("com.cyrolix.bikeapp.notifications.MessagingService.NOTIFICATION_ID")) {
            val id = intent.getStringExtra("com.cyrolix.bikeapp.notifications.MessagingService.NOTIFICATION_ID")

            if (id != null) {
                cycleNowWork.get().markNotificationRead(id.toString())
            }
        }

        // Reached on every path, including when no intent was started.
        finish()
    }
}
