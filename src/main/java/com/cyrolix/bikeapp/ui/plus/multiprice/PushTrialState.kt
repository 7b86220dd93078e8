/*
 * Wraps a single Instant, until, as an immutable data value.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import kotlin.time.Instant

data class PushTrialState(
    val until: Instant,
)
