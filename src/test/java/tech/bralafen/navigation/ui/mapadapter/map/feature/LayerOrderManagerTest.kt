package tech.bralafen.navigation.ui.mapadapter.map.feature

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SkyLayer
import org.junit.Assert.assertEquals
import org.junit.Test

class LayerOrderManagerTest {

    @Test
    fun layersTakeTheListedOrderWhateverOrderTheyAreAddedIn() {
        val style = Style("test")
        // A layer of the style that the manager does not know stays on top of its layers.
        style.addPersistentLayer(SkyLayer("foreign"))
        val manager = LayerOrderManager(listOf("route", "arrow"), listOf("history"), listOf("edit"))

        manager.addPersistentLayer(style, SkyLayer("history"))
        manager.addPersistentLayer(style, SkyLayer("edit"))
        manager.addPersistentLayer(style, SkyLayer("route"))
        manager.addPersistentLayer(style, SkyLayer("arrow"))
        // Unknown ids and layers already added are not added again.
        manager.addPersistentLayer(style, SkyLayer("unknown"))
        manager.addPersistentLayer(style, SkyLayer("route"))

        assertEquals(
            listOf("foreign", "route", "arrow", "history", "edit"),
            style.styleLayers.map { it.id },
        )
    }
}
