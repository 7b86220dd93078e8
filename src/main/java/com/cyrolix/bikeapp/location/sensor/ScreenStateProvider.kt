/*
 * Models the screen being on or off as a sealed state type, with each variant carrying a
 * timestamp.
 */
package com.cyrolix.bikeapp.location.sensor

import kotlin.time.Instant

class ScreenStateProvider(
) {
    sealed interface ScreenState {
        val timestamp: Instant

        data class On(
            override val timestamp: Instant,
        ) : ScreenState

        data class Off(
            override val timestamp: Instant,
        ) : ScreenState
    }
}
