/*
 * Holds how many route plans are revealed and which plan id list that count belongs to. The update
 * method returns a new state instead of changing this one.
 */
package com.cyrolix.bikeapp.ui.ride.choice

class ProgressiveRouteChoiceRevealState(
    val visibleRoutePlanCount: Int,
    val routePlanIds: List<String>,
) {

    /**
     * Both fields feed hashCode and equals, so two states match only when the count and the id
     * list are both equal.
     */
    override fun hashCode(): Int {
        return Integer.hashCode(this.visibleRoutePlanCount) + (this.routePlanIds.hashCode() * 31)
    }

    override fun toString(): String {
        return "ProgressiveRouteChoiceRevealState(routePlanIds=" + this.routePlanIds + ", visibleRoutePlanCount=" + this.visibleRoutePlanCount + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressiveRouteChoiceRevealState) {
            return false
        }
        if (this.routePlanIds != other.routePlanIds) {
            return false
        }
        return this.visibleRoutePlanCount == other.visibleRoutePlanCount
    }

    fun update(visibleCount: Int, newRoutePlanIds: List<String>): ProgressiveRouteChoiceRevealState {
        if (newRoutePlanIds != this.routePlanIds) {
            // A different set of plans restarts the reveal with the first plan, if there is one
            return ProgressiveRouteChoiceRevealState(if (!newRoutePlanIds.isEmpty()) 1 else 0, newRoutePlanIds)
        }
        // With the same ids, only the count changes, clamped to the list size. With three ids,
        // update(5, ids) gives 3 and update(-1, ids) gives 0.
        return ProgressiveRouteChoiceRevealState(visibleCount.coerceIn(0, newRoutePlanIds.size), this.routePlanIds)
    }
}
