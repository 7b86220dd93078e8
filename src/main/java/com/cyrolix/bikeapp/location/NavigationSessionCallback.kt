package com.cyrolix.bikeapp.location

import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.LocationSession

/** What a tracking session hands to the service for saving. */
sealed interface NavigationSessionCallback {
    /** A location handled by the session (after any pause downgrade), with the session's totals. */
    data class Location(val location: TimedLocation, val session: LocationSession) : NavigationSessionCallback
}
