/*
 * Serializable set of manoeuvre kinds covering turns, numbered roundabout exits, compass headings,
 * road, sidewalk and cycleway transitions, bike and shared-bike actions and plan points, with NONE
 * last. kotlinx.serialization writes enum constants by name, so renaming one breaks reading values
 * stored under the old name.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

@Serializable
enum class LocalManoeuvre {
    LEFT,
    RIGHT,
    SLIGHTLY_LEFT,
    SLIGHTLY_RIGHT,
    SHARP_LEFT,
    SHARP_RIGHT,
    CONTINUE,
    U_TURN,
    ORIGIN,
    DESTINATION,
    WAYPOINT,
    BOARD_PT,
    LEAVE_PT,
    MOUNT_BIKE,
    DISMOUNT_BIKE,
    TAKE_SHARED_BIKE,
    RETURN_SHARED_BIKE,
    STAY_LEFT,
    STAY_RIGHT,
    EXIT_LEFT,
    EXIT_RIGHT,
    TAKE_THE_FIRST_EXIT,
    TAKE_THE_SECOND_EXIT,
    TAKE_THE_THIRD_EXIT,
    TAKE_THE_FOURTH_EXIT,
    TAKE_THE_FIFTH_EXIT,
    TAKE_THE_SIXTH_EXIT,
    TAKE_THE_SEVENTH_EXIT,
    TAKE_THE_EIGHTH_EXIT,
    TAKE_THE_NINTH_EXIT,
    TAKE_THE_TENTH_EXIT,
    ENTER_ROUNDABOUT,
    LEAVE_ROUNDABOUT,
    NORTHEAST,
    NORTHWEST,
    SOUTHEAST,
    SOUTHWEST,
    NORTH,
    WEST,
    SOUTH,
    EAST,
    LEFT_TO_SIDEWALK,
    RIGHT_TO_SIDEWALK,
    LEFT_TO_CYCLEWAY,
    RIGHT_TO_CYCLEWAY,
    LEFT_TO_ROAD,
    RIGHT_TO_ROAD,
    CROSS_ROAD,
    LEFT_AND_CROSS_ROAD,
    RIGHT_AND_CROSS_ROAD,
    RETURN_TO_PLAN,
    NONE
}
