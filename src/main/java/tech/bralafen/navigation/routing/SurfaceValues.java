package tech.bralafen.navigation.routing;

/**
 * Surface classes for route segments, paved first and unpaved after, each from best to worst.
 */
public enum SurfaceValues {

    // Paved supertype and values
    PAVED_EXCELLENT,
    PAVED_GOOD,
    PAVED_INTERMEDIATE,
    PAVED_BAD,

    // Unpaved supertype and values
    UNPAVED_INTERMEDIATE,
    UNPAVED_BAD,
    UNPAVED_HORRIBLE,
    UNPAVED_IMPASSABLE,

    // Catch all
    UNKNOWN
}
