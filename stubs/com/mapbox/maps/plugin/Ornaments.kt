// Stand-in for Mapbox Maps v11 (not served here): the logo, attribution, scale bar and compass
// plugins. No ornament is drawn; the settings the callers make are kept. Each settings class has a
// Builder (the v11 shape: updateSettings { } edits a Builder).
package com.mapbox.maps.plugin

open class OrnamentSettings(position: Int) : java.io.Serializable {
    var enabled: Boolean = true
    var position: Int = position
    var marginLeft: Float = 0f
    var marginTop: Float = 0f
    var marginRight: Float = 0f
    var marginBottom: Float = 0f
}

open class OrnamentPlugin<S : OrnamentSettings, B : S> internal constructor(protected val builder: B) {
    /** The current settings (the plugin edits one settings object in place). */
    fun getSettings(): S = builder

    var enabled: Boolean
        get() = builder.enabled
        set(value) {
            builder.enabled = value
        }

    var position: Int
        get() = builder.position
        set(value) {
            builder.position = value
        }

    var marginBottom: Float
        get() = builder.marginBottom
        set(value) {
            builder.marginBottom = value
        }

    fun updateSettings(block: B.() -> Unit) {
        builder.block()
    }
}

/** The units a scale bar shows. */
enum class DistanceUnits { METRIC, IMPERIAL, NAUTICAL }
