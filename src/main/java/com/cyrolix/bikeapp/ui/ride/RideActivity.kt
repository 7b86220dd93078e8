/*
 * Defines the ride activity, with companion helpers to build an intent that reopens it and to
 * check id strings. It hosts the ride navigation graph (activity_ride) and starts the ride services
 * once fine location is granted.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.RequestFineLocationPermission
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.location.TrackingUserInput
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import kotlinx.coroutines.CoroutineScope

class RideActivity : AppCompatActivity() {

    lateinit var factory: ViewModelFactory

    lateinit var rideServices: RideServices

    /** Outlives the activity: the services are started from it once the permission is granted. */
    lateinit var applicationScope: CoroutineScope

    val navigationViewModel: NavigationViewModel by viewModels { factory }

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
        handleIntent(intent)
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
    }

    internal fun startTracking(input: TrackingUserInput) {
        startTrackingServiceUserInput = input
        startTrackingLauncher.launch(Unit)
    }

    fun startNavigation(planId: PlanId) {
        startNavigationServicePlanId = planId
        startNavigationLauncher.launch(Unit)
    }

    companion object {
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
