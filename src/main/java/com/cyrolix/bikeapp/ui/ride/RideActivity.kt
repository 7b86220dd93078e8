/*
 * Defines the ride activity, with companion helpers to build an intent that reopens it and to
 * check id strings. It hosts the ride navigation graph (activity_ride) and starts the ride services
 * once fine location is granted.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.core.utils.ParcelableLong
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideFragmentArgs
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.google.android.material.slider.Slider
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.RequestFineLocationPermission
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.location.TrackingUserInput
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RideActivity : AppCompatActivity() {

    lateinit var factory: ViewModelFactory

    lateinit var rideServices: RideServices

    /** Outlives the activity: the services are started from it once the permission is granted. */
    lateinit var applicationScope: CoroutineScope

    val navigationViewModel: NavigationViewModel by viewModels { factory }

    /** The screen (activity_ride); its fragmentToolbar holds the replay controls (replay_controls). */
    lateinit var binding: AppbarBinding

    /** Held while the fine-location request for a tracking start is pending. */
    internal var startTrackingServiceUserInput: TrackingUserInput? = null

    /** Held while the fine-location request for a navigation start is pending. */
    var startNavigationServicePlanId: PlanId? = null

    private val startTrackingLauncher =
        registerForActivityResult(RequestFineLocationPermission(), RideActivityLambda1(this, 0))

    private val startNavigationLauncher =
        registerForActivityResult(RequestFineLocationPermission(), RideActivityLambda1(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = (application as BikeApp).component
        factory = component.viewModelFactory()
        rideServices = component.rideServicesProvider.get() as RideServices
        applicationScope = component.provideCoroutineScopeProvider.get() as CoroutineScope
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ride)
        binding = AppbarBinding(requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup, TripItemBinding(
            findViewById<ConstraintLayout>(R.id.replay_controls), findViewById<ImageButton>(R.id.replay_play),
            findViewById<ImageButton>(R.id.replay_stop), findViewById<Slider>(R.id.replay_slider), findViewById<TextView>(R.id.replay_progress)))
        if (savedInstanceState == null) setRideGraph()
        // While shown: logs the ride graph's destinations; shows the replay controls while a replay (mocking) runs.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(block = RideActivityOnCreateLambda(this@RideActivity, 0))
                launch(block = RideActivityOnCreateLambda(this@RideActivity, 1))
            }
        }
        handleIntent(intent)
    }

    private val navController get() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * The ride graph's start depends on the VIEW extra: 1 opens the route choice on the response
     * (RESPONSE_ID, SELECTED_PLAN) or on the chat's plans (CHAT_ROUTE_CHOICE).
     */
    private fun setRideGraph() {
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
            // A saved plan (planned ride) opens its screen by local or remote id.
            4 -> {
                graph.setStartDestination(R.id.plannedRideFragment)
                val localId = intent.getLongExtra("$EXTRA.SCHEDULED_TRIP_LOCAL_ID", -1L).takeIf { it != -1L }?.let(::ParcelableLong)
                navController.setGraph(graph, PlannedRideFragmentArgs(localId, intent.getStringExtra("$EXTRA.SCHEDULED_TRIP_REMOTE_ID")).toBundle())
            }
            else -> navController.setGraph(graph, null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        if (intent.getBooleanExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.STOP_DIALOG", false)) {
            navigationViewModel.isStopDialogToShow = true
        }
        // Removed once read, so a recreated activity does not start a second ride.
        if (intent.getBooleanExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING", false)) {
            intent.removeExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING")
            startTracking(TrackingUserInput())
        }
        startReplay(intent)
    }

    internal fun startTracking(input: TrackingUserInput) {
        startTrackingServiceUserInput = input
        startTrackingLauncher.launch(Unit)
    }

    /** Held with the pending plan: from the route choice, the in-ride screen may follow the Plus interstitial. */
    private var navigationFromRouteChoice = false

    fun startNavigation(planId: PlanId, fromRouteChoice: Boolean = false) {
        startNavigationServicePlanId = planId
        navigationFromRouteChoice = fromRouteChoice
        startNavigationLauncher.launch(Unit)
    }

    /** Shows the in-ride screen once navigation has been started. */
    internal fun showNavigation() {
        // The route choice opened the ride graph (VIEW=1); from now on the graph leads to the in-ride screen.
        (navController.graph.findNode(R.id.mapGraph) as NavGraph).setStartDestination(R.id.navigationFragment)
        if (!navigationFromRouteChoice) return navController.navigate(R.id.navigationFragment)
        lifecycleScope.launch {
            navController.navigate(if (navigationViewModel.takeNavigationInterstitial()) R.id.navigationInterstitial else R.id.navigationFragment)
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

        /**
         * Replays the recorded ride [headerId]: with [mock] its fixes become the device location; a ride
         * that followed a plan opens the route choice on its original response and plan.
         */
        fun buildTrackReplayIntent(
            context: Context, headerId: Long, originalResponseId: String?, originalPlanId: Int?,
            mock: Boolean, showStopDialog: Boolean,
        ): Intent = Intent(context, RideActivity::class.java)
            .putExtra("$EXTRA.VIEW", if (isIdValid(originalResponseId)) 1 else 0)
            .putExtra("$EXTRA.RESPONSE_ID", originalResponseId)
            .putExtra("$EXTRA.SELECTED_PLAN", originalPlanId?.toString())
            .putExtra("$EXTRA.STOP_DIALOG", showStopDialog)
            .putExtra("$EXTRA.REPLAY_HEADER_ID", if (mock) headerId else -1L)
    }

    /** Starts mocking the ride of a replay intent (removed once read, as START_TRACKING). */
    private fun startReplay(intent: Intent) {
        val headerId = intent.getLongExtra("$EXTRA.REPLAY_HEADER_ID", -1L).takeIf { it != -1L } ?: return
        intent.removeExtra("$EXTRA.REPLAY_HEADER_ID")
        applicationScope.launch { rideServices.startMocking(applicationContext, headerId) }
    }
}
