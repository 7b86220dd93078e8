package tech.bralafen.navigation.base.routing

import tech.bralafen.navigation.base.BoundingBox
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.routing.BralafenReroutingToken

/**
 * Equality and hashCode compare every field, including the mutable viaPoints, legs and
 * elevationProfile lists. copy() passes those same list references on, so changing a list through
 * a copy also changes the original. Changing the lists also changes the hash of any plan already
 * held in a set or used as a map key.
 */
data class RoutePlan(
    /**
     * A unique identifier for this RoutePlan.
     */
    val id: String,

    /**
     * Token used when rerouting.
     */
    val reroutingToken: BralafenReroutingToken,

    /**
     * The start of this route.
     */
    val start: SimpleLocation,

    /**
     * The end of this route.
     */
    val end: SimpleLocation,

    /**
     * Intermediate waypoints on this route.
     */
    val viaPoints: ArrayList<SimpleLocation.WithMetadata.Via>,

    /**
     * The individual legs of the route plan.
     */
    val legs: ArrayList<Leg>,

    /**
     * The bounding box of this route.
     */
    val boundingBox: BoundingBox?,

    /**
     * The display name of this route plan.
     */
    val displayName: String?,

    /**
     * The tags describing this route.
     */
    val tags: Set<RoutePlanTag>,

    /**
     * The distance of this route.
     */
    val distance: Double,

    /**
     * The expected travel duration for this route.
     */
    val duration: Int,

    /**
     * Some data adding more info about the route in GeoJSON.
     */
    val featureCollectionData: FeatureCollectionData,

    /**
     * Any statistics about this route plan.
     */
    val stats: Map<String, String>,

    /**
     * A structured version of the stats
     * Key = category name
     * Value = pairs of label and value
     */
    val statGroups: Map<String, List<Pair<String, String>>>,

    /**
     * Elevation profile of the route.
     */
    val elevationProfile: ArrayList<Double>,

    /**
     * Named metadata for a route plan.
     */
    val namedTags: Map<String, String>,
)
