// Stand-in for Mapbox Maps v11 (not served here): view annotation options (where a view is pinned
// on the map and which side of it touches the point).
package com.mapbox.maps

import com.mapbox.geojson.Geometry

enum class ViewAnnotationAnchor { CENTER, LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, BOTTOM_RIGHT, TOP_RIGHT, BOTTOM_LEFT }

class ViewAnnotationAnchorConfig private constructor(val anchor: ViewAnnotationAnchor, val offsetX: Double, val offsetY: Double) {
    fun toBuilder() = Builder().anchor(anchor).offsetX(offsetX).offsetY(offsetY)

    class Builder {
        private var anchor = ViewAnnotationAnchor.CENTER
        private var offsetX = 0.0
        private var offsetY = 0.0

        fun anchor(anchor: ViewAnnotationAnchor) = apply { this.anchor = anchor }

        fun offsetX(offsetX: Double) = apply { this.offsetX = offsetX }

        fun offsetY(offsetY: Double) = apply { this.offsetY = offsetY }

        fun build() = ViewAnnotationAnchorConfig(anchor, offsetX, offsetY)
    }
}

class ViewAnnotationOptions private constructor(
    val geometry: Geometry?,
    val width: Double?,
    val height: Double?,
    val allowOverlap: Boolean?,
    val ignoreCameraPadding: Boolean?,
    val visible: Boolean?,
    val variableAnchors: List<ViewAnnotationAnchorConfig>?,
    val priority: Long?,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var width: Double? = null
        private var height: Double? = null
        private var allowOverlap: Boolean? = null
        private var ignoreCameraPadding: Boolean? = null
        private var visible: Boolean? = null
        private var variableAnchors: List<ViewAnnotationAnchorConfig>? = null
        private var priority: Long? = null

        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }

        fun width(width: Double?) = apply { this.width = width }

        fun height(height: Double?) = apply { this.height = height }

        fun allowOverlap(allowOverlap: Boolean?) = apply { this.allowOverlap = allowOverlap }

        fun ignoreCameraPadding(ignore: Boolean?) = apply { ignoreCameraPadding = ignore }

        fun visible(visible: Boolean?) = apply { this.visible = visible }

        fun variableAnchors(anchors: List<ViewAnnotationAnchorConfig>?) = apply { variableAnchors = anchors }

        fun priority(priority: Long?) = apply { this.priority = priority }

        fun build() = ViewAnnotationOptions(geometry, width, height, allowOverlap, ignoreCameraPadding, visible, variableAnchors, priority)
    }
}
