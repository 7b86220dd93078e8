/*
 * Tags for locally stored plans, serialized by constant name, so renaming a constant stops older
 * encoded values from decoding.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

@Serializable
enum class LocalPlanTag {
    FAST,
    BIKE_FRIENDLY,
    WALK_FRIENDLY,
    ALTERNATIVE,
    EXTRA_SAFE,
    CLEANEST_AIR,
    ADDED_LENGTH,
    BIKE,
    WALK,
    SHARED_BIKE,
    BIKE_PT,
    BIKE_RIDE,
    WALK_PT,
    SHARED_BIKE_PT,
    OTHER
}
