package tech.bralafen.navigation.base.navigation

/**
 * What a colouring property of a plan's feature collection shows.
 */
enum class ColorAttribute {
    IS_MATCH,
    STRESS,
    SURFACE,
    SLOPE,
    AIR_POLLUTION,
}
