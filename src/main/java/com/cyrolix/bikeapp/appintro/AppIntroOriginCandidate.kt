/*
 * Pairs a location with its source; only this module can construct or copy one.
 */
package com.cyrolix.bikeapp.appintro

import tech.bralafen.navigation.base.SimpleLocation

@ConsistentCopyVisibility
data class AppIntroOriginCandidate internal constructor(
    val location: SimpleLocation,
    val source: AppIntroOriginSource,
)
