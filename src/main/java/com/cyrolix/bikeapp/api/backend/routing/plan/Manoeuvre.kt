/*
 * Lists the instructions a route step can carry: turns, boarding and leaving transport, vehicle
 * pickup and return, lane keeping, roundabout exits and compass headings. Decoding uses
 * ManoeuvreSerializer rather than the default enum serializer.
 */
package com.cyrolix.bikeapp.api.backend.routing.plan

import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.Serializable

@Serializable(with = ManoeuvreSerializer::class)
@NetworkModel
enum class Manoeuvre {
    LEFT,
    RIGHT,
    SLIGHTLY_LEFT,
    SLIGHTLY_RIGHT,
    HARD_LEFT,
    HARD_RIGHT,
    CONTINUE,
    U_TURN,
    ORIGIN,
    DESTINATION,
    WAYPOINT,
    BOARD_PT,
    LEAVE_PT,
    USE_ELEVATOR,
    MOUNT_BIKE,
    DISMOUNT_BIKE,
    TAKE_SHARED_BIKE,
    RETURN_SHARED_BIKE,
    TAKE_SHARED_SCOOTER,
    RETURN_SHARED_SCOOTER,
    TAKE_TAXI,
    LEAVE_TAXI,
    PARK_A_CAR,
    /**
     * Entries from here on cover lane choices, numbered roundabout exits and compass headings.
     */
    STAY_LEFT,
    STAY_RIGHT,
    EXIT_LEFT,
    EXIT_RIGHT,
    TAKE_THE_FIRST_EXIT,
    TAKE_THE_SECOND_EXIT,
    TAKE_THE_THIRD_EXIT,
    TAKE_THE_FOURTH_EXIT,
    TAKE_THE_FITH_EXIT,
    TAKE_THE_SIXTH_EXIT,
    TAKE_THE_SEVENTH_EXIT,
    TAKE_THE_EIGHTH_EXIT,
    TAKE_THE_NINTH_EXIT,
    TAKE_THE_TENTH_EXIT,
    NORTHEAST,
    NORTHWEST,
    SOUTHEAST,
    SOUTHWEST,
    NORTH,
    WEST,
    SOUTH,
    EAST,
    /**
     * NONE is the entry handed to ManoeuvreSerializer.
     */
    NONE,
    RETURN_TO_PLAN,
}
