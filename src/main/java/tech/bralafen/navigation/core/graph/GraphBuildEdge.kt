package tech.bralafen.navigation.core.graph

/**
 * An edge from one [GraphBuildNode] to another.
 */
internal data class GraphBuildEdge(
    val index: Int,
    val start: GraphBuildNode,
    val end: GraphBuildNode,
    val distance: Double,
    val duration: Int,
    val elevationChange: Double?,
) {
    /**
     * Equality depends only on the end nodes; edges that differ only in index, distance, duration
     * or elevation change are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || this.javaClass != other.javaClass) {
            return false
        }

        other as GraphBuildEdge

        if (this.start != other.start) {
            return false
        }

        return this.end == other.end
    }

    override fun hashCode(): Int {
        // Hashes only the end nodes' locations, and start is weighted by 31, so a reversed edge
        // usually hashes differently.
        var result = 31 * start.location.hashCode()
        result += end.location.hashCode()
        return result
    }

    override fun toString(): String {
        // Only include the distance and time in seconds to keep this readable.
        return "e[$distance m, $duration s]"
    }
}
