/*
 * Serializable holder of five optional distances; any field missing from the input decodes as
 * null.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
class StressDistances(
    val L1: Double? = null,
    val L2: Double? = null,
    val L3: Double? = null,
    val L4: Double? = null,
    val L5: Double? = null,
)
