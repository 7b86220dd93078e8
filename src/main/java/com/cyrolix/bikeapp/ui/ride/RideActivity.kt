/*
 * Defines the ride activity, with companion helpers to build an intent that reopens it and to
 * check id strings.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.RideServices
import kotlinx.coroutines.launch

class RideActivity : AppCompatActivity() {

    lateinit var rideServices: RideServices

    /**
     * The ride graph's start depends on the VIEW extra: 1 opens the route choice on the response
     * (RESPONSE_ID, SELECTED_PLAN) or on the chat's plans (CHAT_ROUTE_CHOICE).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rideServices = (application as BikeApp).component.rideServicesProvider.get() as RideServices
        setContentView(R.layout.activity_ride)
        if (savedInstanceState != null) return
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.navigation_graph)
        when (intent.getIntExtra("$EXTRA.VIEW", 0)) {
            1 -> {
                val mode = IntentCompat.getParcelableExtra(intent, "$EXTRA.CHAT_ROUTE_CHOICE", RouteChoiceMode.Chat::class.java)
                    ?: RouteChoiceMode.Default(
                        responseId = intent.getStringExtra("$EXTRA.RESPONSE_ID") ?: "-1",
                        planId = intent.getStringExtra("$EXTRA.SELECTED_PLAN"),
                        planSpec = null,
                        showPostIntroRouteReadySnackbar =
                            intent.getBooleanExtra("$EXTRA.SHOW_POST_INTRO_ROUTE_READY_SNACKBAR", false),
                    )
                (graph.findNode(R.id.mapGraph) as NavGraph).setStartDestination(R.id.routeChoiceFragment)
                navController.setGraph(graph, RouteChoiceFragmentArgs(mode).toBundle())
            }
            else -> navController.setGraph(graph, null)
        }
    }

    /** Starts turn-by-turn navigation on the plan and shows the in-ride screen. */
    fun startNavigation(planId: PlanId, fromRouteChoice: Boolean) {
        lifecycleScope.launch {
            rideServices.startNavigation(this@RideActivity, planId)
            val navController =
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            navController.navigate(if (fromRouteChoice) R.id.navigationInterstitial else R.id.navigationFragment)
        }
    }

    companion object {
        private const val EXTRA = "com.cyrolix.bikeapp.ui.ride.RideActivity"

        fun buildResolvingIntent(context: Context, showStopDialog: Boolean): Intent {
            return Intent(context, RideActivity::class.java).apply {
                putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 2)
                putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.STOP_DIALOG", showStopDialog)
                // Together, CLEAR_TOP and SINGLE_TOP reuse an existing instance: activities above
                // it are finished and it receives the intent through onNewIntent instead of being
                // recreated.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        /**
         * Null, "-1" and "-2" are rejected, and any other string, such as "42", counts as valid.
         */
        fun isIdValid(id: String?): Boolean = !(id == null || id == "-1" || id == "-2")
    }
}
