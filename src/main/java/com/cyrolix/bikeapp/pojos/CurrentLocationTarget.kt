package com.cyrolix.bikeapp.pojos

import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Stateless singleton target. Every instance equals every other, so copies recreated through
 * CREATOR still match INSTANCE.
 */
@Parcelize
@Serializable
data object CurrentLocationTarget : RouteTarget {
    /** A placeholder position for places that need one before the real location is known. */
    val dummyLocation = SimpleSerializableLocation(3.0, 3.0)

    override val dbId: Long
        get() = -3L
}
