/*
 * Road surfaces from paved excellent to unpaved impassable; segments map unrecognized names to
 * UNKNOWN.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

@Serializable
enum class LocalPlanSurface {
    PAVED_EXCELLENT,
    PAVED_GOOD,
    PAVED_INTERMEDIATE,
    PAVED_BAD,
    UNPAVED_INTERMEDIATE,
    UNPAVED_BAD,
    UNPAVED_HORRIBLE,
    UNPAVED_IMPASSABLE,
    UNKNOWN
}
