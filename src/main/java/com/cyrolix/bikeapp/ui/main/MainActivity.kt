/*
 * Builds the Intents that start MainActivity. They cover a home tab, a planner inner tab, the
 * profile screen with optional editing, a route plan from a location deep link, an arbitrary
 * navigation action, and the individual or team leaderboards. Every builder targets MainActivity
 * explicitly and carries its request only as extras or an action string, so the keys used here are
 * the contract with whatever reads the intent. PostIntroRouteContinuation pairs a response id with
 * a plan id.
 */
package com.cyrolix.bikeapp.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDirections
import androidx.room.coroutines.FlowUtil
import com.mapbox.turf.TurfMeta
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeopleWire
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriodWire
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.ui.activities.DeepLinkActivity
import timber.log.Timber

class MainActivity {
    data class PostIntroRouteContinuation(
        val responseId: String,
        val planId: String,
    )

    companion object {
        /**
         * Keys are prefixed with the fully qualified class name, so they cannot collide with short
         * extra names. NOTIFICATION is public because the message collector reads it back from the
         * activity's intent.
         */
        private const val PAGE = "com.cyrolix.bikeapp.ui.main.MainActivity.PAGE"
        private const val PLAN_SPEC = "com.cyrolix.bikeapp.ui.main.MainActivity.PLAN_SPEC"
        private const val OPEN_PROFILE = "com.cyrolix.bikeapp.ui.main.MainActivity.OPEN_PROFILE"
        private const val EDIT_PROFILE = "com.cyrolix.bikeapp.ui.main.MainActivity.EDIT_PROFILE"
        const val NOTIFICATION = "com.cyrolix.bikeapp.ui.main.MainActivity.NOTIFICATION"

        private const val START_SEARCH = "com.cyrolix.bikeapp.ui.main.MainActivity.START_SEARCH"

        /**
         * A null page leaves the PAGE extra absent instead of storing null.
         */
        fun buildOpenTabIntent(context: Context, page: HomeFragment.Tab?): Intent {
            return Intent(context, MainActivity::class.java).apply {
                page?.let { putExtra(PAGE, it) }
            }
        }

        fun buildPlannerIntent(context: Context, innerTab: NestedTabsListeners.InnerTab): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(PAGE, HomeFragment.Tab.Planner)
                // The inner tab travels under a plain literal key, unlike PAGE, so a reader must
                // use exactly this string.
                putExtra("inner-tab", innerTab)
            }
        }

        fun buildProfileIntent(context: Context, shouldEdit: Boolean): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(OPEN_PROFILE, true)
                putExtra(EDIT_PROFILE, shouldEdit)
            }
        }

        fun rideOrRouteToIntent(
            activity: DeepLinkActivity,
            bundle: Bundle,
            startSearch: Boolean,
        ): Intent {
            // Both dlat and dlon must be present and parse as doubles. For example, "50.08" and
            // "14.42" give PointTarget(50.08, 14.42) on the Map tab. Any other input falls back to
            // opening the Map tab with no plan.
            val lat = bundle.getString("dlat")
            val lon = bundle.getString("dlon")
            if (lat != null && lon != null) {
                try {
                    val dlat = lat.toDouble()
                    val dlon = lon.toDouble()
                    val spec = PlanSpecification.Builder().apply {
                        destination = PointTarget(dlat, dlon)
                        // sourceId marks the plan as coming from a location deep link.
                        sourceId = "LocationDeepLink"
                    }.build()

                    return Intent(activity, MainActivity::class.java).apply {
                        putExtra(PAGE, HomeFragment.Tab.Map)
                        putExtra(PLAN_SPEC, spec)
                        putExtra(START_SEARCH, !startSearch)
                    }
                } catch (t: NumberFormatException) {
                    Timber.w(t)
                }
            }
            return buildOpenTabIntent(activity, HomeFragment.Tab.Map)
        }

        /** Construct an Intent that will open [MainActivity] and navigate to the
         * specified directions. */
        fun buildOpenMainDirections(
            context: Context,
            directions: NavDirections,
            addNavFragments: Boolean,
        ): Intent = Intent(context, MainActivity::class.java).apply {
            // The action id, its argument Bundle and the keep-default-page flag are stored as
            // three separate extras that belong together, so a reader needs all three keys.
            putExtra("main-navigation-graph-action-id", directions.actionId)
            putExtra("main-navigation-graph-arguments", directions.arguments)
            putExtra("main-navigation-graph-keep-default-page", addNavFragments)
        }
    }

    object MainDeeplinkIntents {

        fun deepLinkIntentLeaderboards(
            context: Context,
            bundle: Bundle? = null,
            removeHome: Boolean = false,
        ): Intent {
            val mainIntent = Intent(context, MainActivity::class.java).apply {
                action = "ACTION_DEEPLINK_LEADERBOARDS"
                if (bundle != null) {
                    val peopleStr = bundle.getString("people")
                    // A missing people string, or one that fromString does not recognize, yields
                    // null.
                    val people = if (peopleStr != null) {
                        LeaderboardPeopleWire.fromString(peopleStr)?.let { TurfMeta.toLeaderboardPeople(it) }
                    } else {
                        null
                    }

                    val periodStr = bundle.getString("period")
                    val period = if (periodStr != null) {
                        LeaderboardPeriodWire.fromString(periodStr)?.let { FlowUtil.toLeaderboardPeriod(it) }
                    } else {
                        null
                    }
                    // Once a bundle is given, both extras are always written, even when they are
                    // null. Without a bundle, neither extra is set.
                    putExtra("DEEPLINK_LEADERBOARD_PEOPLE", people)
                    putExtra("DEEPLINK_LEADERBOARD_PERIOD", period)
                }
            }
            // This flag is set whether or not a bundle exists. It is the only thing that tells
            // this intent apart from the team variant, which uses the same action string.
            mainIntent.putExtra("DEEPLINK_LEADERBOARD_IS_INDIVIDUAL", true)
            if (removeHome) {
                // The skip-home flag is written only when removeHome is true; it is never stored
                // as false.
                mainIntent.putExtra("DEEPLINK_SKIP_HOME", true)
            }
            return mainIntent
        }

        /**
         * Works like the individual leaderboard intent, but it has no people filter and sets the
         * individual flag to false.
         */
        fun deepLinkIntentTeamLeaderboards(
            context: Context,
            bundle: Bundle? = null,
            removeHome: Boolean = false,
        ): Intent {
            val mainIntent = Intent(context, MainActivity::class.java).apply {
                action = "ACTION_DEEPLINK_LEADERBOARDS"

                if (bundle != null) {
                    val periodStr = bundle.getString("period")
                    val period = if (periodStr != null) {
                        LeaderboardPeriodWire.fromString(periodStr)?.let { FlowUtil.toLeaderboardPeriod(it) }
                    } else {
                        null
                    }
                    putExtra("DEEPLINK_LEADERBOARD_PERIOD", period)
                }
            }

            mainIntent.putExtra("DEEPLINK_LEADERBOARD_IS_INDIVIDUAL", false)
            if (removeHome) {
                mainIntent.putExtra("DEEPLINK_SKIP_HOME", true)
            }
            return mainIntent
        }
    }
}
