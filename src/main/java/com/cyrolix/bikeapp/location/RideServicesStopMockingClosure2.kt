package com.cyrolix.bikeapp.location

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Coroutine body of the stop actions of [RideServices]; [kind] selects stopping the mocking (0),
 * finishing the tracking (1) or stopping the navigation (any other value).
 */
class RideServicesStopMockingClosure2(
    private val context: Context,
    private val services: RideServices,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns Unit for kinds 0 and 2, and a TrackingSaving or null for kind 1.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            0 -> stopMocking()
            1 -> finishTracking()
            else -> stopNavigation()
        }

    private suspend fun stopMocking() {
        Timber.i("stopMocking")
        val binder = connectToService()
        binder.service.stopMocking()
    }

    // NB: this can return null
    private suspend fun finishTracking(): TrackingSaving? {
        Timber.i("finishTracking")
        return try {
            val binder = connectToService()
            binder.endTracking()
        } catch (e: IllegalStateException) {
            // the service may not be startable from the background
            Timber.e(e, "Tracking finish from background")
            null
        }
    }

    private suspend fun stopNavigation() {
        Timber.i("stopNavigation")
        try {
            val binder = connectToService()
            binder.endNavigation()
        } catch (e: IllegalStateException) {
            // the service may not be startable from the background
            Timber.e(e, "Navigation stop from background")
        }
    }

    private suspend fun connectToService(): NavigationService.RideBinder {
        // Starting the service with the check intent keeps it alive after the binding below is
        // released.
        context.startService(NavigationService.buildCheckIntent(context))
        val (binder, connection) = RideServices.getBinderForAction(context)
        // The binder outlives the unbinding because the started service keeps running.
        context.unbindService(connection)
        return binder
    }
}
