package com.cyrolix.bikeapp.api.backend.routing.plan

import kotlinx.serialization.Serializable

/**
 * The mode of one leg of a planned route, as the routing backend names it. A mode the app does not
 * know is read as UNKNOWN (Leg's default).
 */
@Serializable
enum class TransportMode {
    BUS,
    CAR,
    TAXI,
    BIKE,
    WALK,
    TRAM,
    TROLLEYBUS,
    SHARED_BIKE,
    FERRY,
    METRO,
    TRAIN,
    UNKNOWN;

    /** Public transport: the legs with stops and a timetable. */
    fun isPt(): Boolean = this == BUS || this == TRAM || this == TROLLEYBUS || this == FERRY || this == METRO || this == TRAIN
}
