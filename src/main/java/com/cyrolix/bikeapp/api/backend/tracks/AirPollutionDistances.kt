/*
 * Serializable record of one optional Double per pollution level; levels missing from the input
 * decode as null.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
class AirPollutionDistances(
    val VERY_LOW: Double? = null,
    val LOW: Double? = null,
    val MEDIUM: Double? = null,
    val HIGH: Double? = null,
    val VERY_HIGH: Double? = null,
    val UNKNOWN: Double? = null
)
