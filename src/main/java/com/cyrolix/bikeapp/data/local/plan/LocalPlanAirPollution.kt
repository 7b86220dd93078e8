/*
 * Air pollution levels L1–L5; segments map unrecognized names to UNKNOWN.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

@Serializable
enum class LocalPlanAirPollution {
    L1,
    L2,
    L3,
    L4,
    L5,
    UNKNOWN
}
