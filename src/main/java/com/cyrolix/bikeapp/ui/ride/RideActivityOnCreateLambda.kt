/*
 * Holds three coroutine bodies used by RideActivity, picked by classId. One logs every navigation
 * back-stack change, one follows the navigation view model's mockingClient flow, and one stops
 * mocking on the activity's rideServices.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.navigation.Navigation

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.RideServicesStopMockingClosure2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class RideActivityOnCreateLambda(private val activity: RideActivity, private val classId: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId.toInt()) {
            0 -> {
                val flow =
                    Navigation.findNavController(activity, R.id.nav_host_fragment).currentBackStackEntryFlow
                // The back-stack entry flow is collected with the shared logging collector, so
                // this call stays suspended for as long as the flow keeps emitting.
                flow.collect(RideActivityNavigationCollector.INSTANCE)
            }

            1 -> {
                val mockingFlow = activity.navigationViewModel.mockingClient
                val mockingCollector = RideActivityOnCreate2Lambda(activity, 0)
                // collectLatest cancels any block still running for an older value when a newer
                // one arrives, so only the latest emission is handled.
                mockingFlow.collectLatest(mockingCollector)
                // This line runs only if collectLatest returns, which the message rules out for a
                // SharedFlow.
                error("SharedFlow never completes, this call should never return.")
            }

            else -> {
                var servicesClient = activity.rideServices
                // NonCancellable lets the stop work finish even when the calling scope is being
                // cancelled.
                withContext(NonCancellable,
                    RideServicesStopMockingClosure2(activity, servicesClient, 0) as suspend CoroutineScope.() -> Any?)
            }
        }
    }
}
