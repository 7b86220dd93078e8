package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/** Shows or hides a style layer through its visibility property. */
var Layer.isVisible: Boolean
    get() = visibility != Visibility.NONE
    set(value) {
        visibility(if (value) Visibility.VISIBLE else Visibility.NONE)
    }
