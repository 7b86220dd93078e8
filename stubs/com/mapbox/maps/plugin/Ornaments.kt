// Stand-in for Mapbox Maps v11 (not served here): the logo, attribution, scale bar and compass
// plugins. No ornament is drawn; the settings the callers make are kept.
package com.mapbox.maps.plugin


open class OrnamentSettings(position: Int) {
    var enabled: Boolean = true
    var position: Int = position
    var marginLeft: Float = 0f
    var marginTop: Float = 0f
    var marginRight: Float = 0f
    var marginBottom: Float = 0f
}

open class OrnamentPlugin<S : OrnamentSettings> internal constructor(val settings: S) {
    var enabled: Boolean
        get() = settings.enabled
        set(value) {
            settings.enabled = value
        }

    var position: Int
        get() = settings.position
        set(value) {
            settings.position = value
        }

    fun updateSettings(block: S.() -> Unit) {
        settings.block()
    }
}
