package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.KSerializer

/*
 * Enumerations of the routing service's wire format. Each is read by name through its
 * EnumKSerializer subclass, which falls back to the named default for unknown names.
 */

/** Status of a routing reply; anything unknown reads as UNSUPPORTED_STATUS. */
enum class ResponseStatusWire {
    OK, PLAN_NOT_FOUND, MAX_WAYPOINTS_EXCEEDED, INVALID_REQUEST, SERVER_ERROR, SERVICE_UNAVAILABLE,
    REROUTING_NOT_POSSIBLE, ORIGINAL_ROUTE_MISSING, LOCATION_TOO_FAR_FROM_ORIGINAL_ROUTE,
    LOCATION_NOT_FOUND, LOCATIONS_NOT_SAME_ZONE, FORBIDDEN_REQUEST, NOT_AUTHORIZED_REQUEST,
    LIMIT_EXCEEDS, UNSUPPORTED_SETTINGS_REQUEST, UNSUPPORTED_STATUS;

    /** [ResponseStatusSerializer] as an object, for @Serializable(with = ...). */
    object Serializer : KSerializer<ResponseStatusWire> by ResponseStatusSerializer.INSTANCE
}

/** Manoeuvre of a step instruction; unknown ones read as NONE. */
enum class ManoeuvreWire {
    LEFT, RIGHT, SLIGHTLY_LEFT, SLIGHTLY_RIGHT, SHARP_LEFT, SHARP_RIGHT, CONTINUE, U_TURN,
    ORIGIN, DESTINATION, WAYPOINT,
    BOARD_PT, LEAVE_PT, MOUNT_BIKE, DISMOUNT_BIKE, TAKE_SHARED_BIKE, RETURN_SHARED_BIKE,
    STAY_LEFT, STAY_RIGHT, EXIT_LEFT, EXIT_RIGHT,
    TAKE_THE_FIRST_EXIT, TAKE_THE_SECOND_EXIT, TAKE_THE_THIRD_EXIT, TAKE_THE_FOURTH_EXIT,
    TAKE_THE_FIFTH_EXIT, TAKE_THE_SIXTH_EXIT, TAKE_THE_SEVENTH_EXIT, TAKE_THE_EIGHTH_EXIT,
    TAKE_THE_NINTH_EXIT, TAKE_THE_TENTH_EXIT,
    NORTHEAST, NORTHWEST, SOUTHEAST, SOUTHWEST, NORTH, WEST, SOUTH, EAST,
    LEFT_TO_SIDEWALK, RIGHT_TO_SIDEWALK, LEFT_TO_CYCLEWAY, RIGHT_TO_CYCLEWAY, LEFT_TO_ROAD,
    RIGHT_TO_ROAD, CROSS_ROAD, LEFT_AND_CROSS_ROAD, RIGHT_AND_CROSS_ROAD,
    NONE;

    /** [ManoeuvreSerializer] as an object, for @Serializable(with = ...). */
    object Serializer : KSerializer<ManoeuvreWire> by ManoeuvreSerializer.INSTANCE
}

/** Bike type of the routing settings; unknown ones read as UNKNOWN. */
enum class BikeTypeWire {
    CITY_BIKE, ROAD_BIKE, MOUNTAIN_BIKE, FOLDING_BIKE, CARGO_BIKE, FIXIE_BIKE, HYBRID_BIKE,
    GRAVEL_BIKE, RECUMBENT_BIKE, ELECTRIC_CITY_BIKE, ELECTRIC_ROAD_BIKE, ELECTRIC_MOUNTAIN_BIKE,
    ELECTRIC_FOLDING_BIKE, ELECTRIC_CARGO_BIKE, ELECTRIC_FIXIE_BIKE, ELECTRIC_HYBRID_BIKE,
    ELECTRIC_GRAVEL_BIKE, ELECTRIC_RECUMBENT_BIKE, SCOOTER, BIG_WHEEL_SCOOTER, ELECTRIC_SCOOTER,
    WALK, OTHER, UNKNOWN,
}

/** Routing profile of the settings; unknown ones read as OTHER. */
enum class ProfileWire {
    CASUAL_CYCLING, E_CASUAL_CYCLING, COMMUTE_CYCLING, E_COMMUTE_CYCLING, MOUNTAIN_BIKING,
    E_MOUNTAIN_BIKING, ROAD_CYCLING, E_ROAD_CYCLING, GRAVEL_RIDING, E_GRAVEL_RIDING, SAFE_CYCLING,
    E_SAFE_CYCLING, WALKING, CUSTOM, LEGACY, THIRD_PARTY, OTHER,
}

/** How a leg is travelled; unknown ones read as UNKNOWN. */
enum class TransportModeWire {
    BIKE, WALK, SHARED_BIKE, PUBLIC_TRANSPORT, UNKNOWN;

    /** [TransportModeSerializer] as an object, for @Serializable(with = ...). */
    object Serializer : KSerializer<TransportModeWire> by TransportModeSerializer.INSTANCE
}

/** Kind of warning at a planned location; unknown ones read as UNKNOWN. */
enum class WarningType {
    WARNING, STAIRS, HIGH_STRESS, STEEP_UPHILL, FOOTWAY, CROSSING, NO_ENTRY, UNKNOWN;

    /** [WarningTypeSerializer] as an object, for @Serializable(with = ...). */
    object Serializer : KSerializer<WarningType> by WarningTypeSerializer.INSTANCE
}

/** Kind of plan; unknown ones read as OTHER. */
enum class PlanTypeWire {
    TOUR, DIRECT_PROLONGED_WAYPOINT, DIRECT_PROLONGED, DIRECT_WAYPOINT, DIRECT_TRIP, DIRECT,
    TOUR_PROLONGED_WAYPOINT, TOUR_PROLONGED, TOUR_WAYPOINT, OTHER;

    /** [PlanTypeSerializer] as an object, for @Serializable(with = ...). */
    object Serializer : KSerializer<PlanTypeWire> by PlanTypeSerializer.INSTANCE
}
