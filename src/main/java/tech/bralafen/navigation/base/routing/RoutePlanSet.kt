package tech.bralafen.navigation.base.routing

/**
 * Groups alternative plans for one request; planSetId may be null.
 */
public data class RoutePlanSet(
        /**
         * List of possible alternative solutions
         */
        val plans: List<RoutePlan>,
        val planSetId: String? // Some ID to identify plan set
)
