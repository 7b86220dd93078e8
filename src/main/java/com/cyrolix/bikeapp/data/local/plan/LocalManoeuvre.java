package com.cyrolix.bikeapp.data.local.plan;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Values are serialized by constant name, so renaming or removing a constant stops values written
 * earlier from decoding.
 */
@Serializable
public enum LocalManoeuvre {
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
    NONE;

    public static final Lazy $cachedSerializer$delegate;
    public static final LocalManoeuvre$Companion Companion;

    static {
        Companion = new LocalManoeuvre$Companion();
        // Under PUBLICATION, concurrent first access may run the factory more than once, but only
        // one serializer is kept.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        LocalLeg$$ExternalSyntheticLambda0 serializerFactory = new LocalLeg$$ExternalSyntheticLambda0((byte) 11);
        $cachedSerializer$delegate = ResultKt.lazy(mode, serializerFactory);
    }
}
