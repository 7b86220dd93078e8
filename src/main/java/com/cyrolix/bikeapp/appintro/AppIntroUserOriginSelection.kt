/*
 * Models how the intro's starting location was chosen: not at all, from the precise device
 * location, or entered manually. Each variant exposes a candidate that pairs its location with the
 * matching origin source, and None has no candidate.
 */
package com.cyrolix.bikeapp.appintro

import tech.bralafen.navigation.base.SimpleLocation

sealed interface AppIntroUserOriginSelection {
    val candidate: AppIntroOriginCandidate?

    data object None : AppIntroUserOriginSelection {
        override val candidate: AppIntroOriginCandidate? = null
    }

    data class PreciseDevice(val location: SimpleLocation) : AppIntroUserOriginSelection {
        override val candidate: AppIntroOriginCandidate = AppIntroOriginCandidate(
            location = location,
            source = AppIntroOriginSource.PreciseDevice
        )
    }

    data class Manual(val location: SimpleLocation) : AppIntroUserOriginSelection {
        override val candidate: AppIntroOriginCandidate = AppIntroOriginCandidate(
            location = location,
            source = AppIntroOriginSource.Manual
        )
    }
}
