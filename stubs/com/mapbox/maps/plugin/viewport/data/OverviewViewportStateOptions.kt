// Stand-in for Mapbox Maps v11 (not served here): options of the overview viewport state (the
// camera that fits a geometry).
package com.mapbox.maps.plugin.viewport.data

import com.mapbox.geojson.Geometry
import com.mapbox.maps.EdgeInsets

class OverviewViewportStateOptions private constructor(
    val geometry: Geometry,
    val padding: EdgeInsets,
    val geometryPadding: EdgeInsets,
    val bearing: Double?,
    val pitch: Double?,
    val maxZoom: Double?,
    val animationDurationMs: Long,
) {
    /**
     * The library's builder also takes a screen offset, which this one lacks.
     */
    class Builder {
        private var geometry: Geometry? = null
        private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
        private var geometryPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
        private var bearing: Double? = 0.0
        private var pitch: Double? = 0.0
        private var maxZoom: Double? = null
        private var animationDurationMs = 1000L

        fun geometry(geometry: Geometry) = apply { this.geometry = geometry }

        fun padding(padding: EdgeInsets) = apply { this.padding = padding }

        fun geometryPadding(padding: EdgeInsets) = apply { geometryPadding = padding }

        fun bearing(bearing: Double?) = apply { this.bearing = bearing }

        fun pitch(pitch: Double?) = apply { this.pitch = pitch }

        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }

        fun animationDurationMs(duration: Long) = apply { animationDurationMs = duration }

        fun build() = OverviewViewportStateOptions(
            requireNotNull(geometry) { "geometry must be set" }, padding, geometryPadding, bearing, pitch, maxZoom, animationDurationMs,
        )
    }
}
