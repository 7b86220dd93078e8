// Stand-in for Mapbox Maps v11 (not served here): the view annotation Kotlin helpers.
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.geojson.Geometry
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions

interface OnViewAnnotationUpdatedListener {
    fun onViewAnnotationPositionUpdated(view: View, leftTopCoordinate: com.mapbox.maps.ScreenCoordinate, width: Double, height: Double) {}

    fun onViewAnnotationVisibilityUpdated(view: View, visible: Boolean) {}

    fun onViewAnnotationAnchorUpdated(view: View, anchor: ViewAnnotationAnchorConfig) {}
}

fun ViewAnnotationOptions.Builder.geometry(geometry: Geometry): ViewAnnotationOptions.Builder = geometry(geometry as Geometry?)

inline fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()
