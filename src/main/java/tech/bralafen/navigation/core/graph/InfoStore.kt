package tech.bralafen.navigation.core.graph

/**
 * A store for info.
 */
class InfoStore : Iterable<InfoStore.Entry> {
    /**
     * An entry in a info store.
     */
    data class Entry(
        val planId: String,
        val infos: MutableList<PlanInfo> = ArrayList(1),
    )

    /** One entry per plan that passes the node. */
    val entries: MutableList<Entry> = ArrayList(1)

    /** The infos of the given plan at this node; an empty entry is made for a plan not seen yet. */
    fun get(planId: String): MutableList<PlanInfo> =
        (entries.firstOrNull { it.planId == planId } ?: Entry(planId).also { entries.add(it) }).infos

    override fun iterator(): Iterator<Entry> = entries.iterator()

    override fun toString(): String = entries.toString()
}
