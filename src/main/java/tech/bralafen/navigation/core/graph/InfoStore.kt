package tech.bralafen.navigation.core.graph

/**
 * A store for info.
 */
class InfoStore {
    /**
     * An entry in a info store.
     */
    data class Entry(
        val planId: String,
        val infos: MutableList<PlanInfo> = ArrayList(1),
    )

    /** One entry per plan that passes the node. */
    val entries: MutableList<Entry> = ArrayList(1)

    /** The infos of the given plan at this node; empty when the plan does not pass it. */
    fun get(planId: String): List<PlanInfo> =
        entries.firstOrNull { it.planId == planId }?.infos ?: emptyList()
}
