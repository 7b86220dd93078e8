package tech.bralafen.navigation.ui.mapadapter.map.feature

class LayerOrderManager {
    /**
     * Holds an id and an added flag; as a data class it compares by value.
     */
    data class Entry(val id: String, val added: Boolean)
}
