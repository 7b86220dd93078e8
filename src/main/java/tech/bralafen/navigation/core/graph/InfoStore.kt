package tech.bralafen.navigation.core.graph

/**
 * A store for info.
 */
internal class InfoStore {
    /**
     * An entry in a info store.
     */
    data class Entry(
        val planId: String,
        val infos: MutableList<Info> = ArrayList(1),
    )
}
