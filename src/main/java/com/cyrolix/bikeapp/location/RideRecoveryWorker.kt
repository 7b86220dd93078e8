package com.cyrolix.bikeapp.location

import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/** Brings back the sessions the datastore still holds after the service was restarted. */
object RideRecoveryWorker {

    /**
     * Resumes the stored tracking (on its saved points) and navigation; with neither stored the
     * service stops again.
     */
    suspend fun checkRideRecovery(service: NavigationService) {
        val tracking = service.rideDatastore.getCurrentTracking().firstOrNull()
        val navigation = service.rideDatastore.getCurrentNavigation().firstOrNull()
        if (tracking != null) {
            Timber.i("Recovering tracking %s", tracking.token)
            service.startTracking(TrackingUserInput(navigation?.planId))
        }
        if (navigation != null) {
            Timber.i("Recovering navigation %s", navigation.token)
            service.startNavigation(navigation.planId)
        }
        if (tracking == null && navigation == null) service.checkForStop()
    }
}
