/*
 * Builds the initial map or viewport state for the GPX map, using a numeric variant to choose
 * which one. Variant 1 gives a MapState with custom gesture settings, and variant 5 gives a plain
 * MapState. Variant 2 gives a MapViewportState preset to zoom 12. Variants 0, 3, 4 and any other
 * value give a plain MapViewportState.
 */
package com.cyrolix.bikeapp.ui.ingress

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

import kotlin.jvm.internal.Lambda

/** Creates the initial map or viewport state; [variant] selects which one. */
class GpxMapViewportStateLambda(arity: Int, private val variant: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> MapViewportState()
            1 -> {
                val state = MapState()
                // The settings are passed by position, so each value binds to the constructor
                // parameter in the same place; reordering them changes which setting gets which
                // value.
                val settings = GesturesSettings(
                    false, true, true, true, true, 3, true, true, true,
                    null, true, true, true, true, true, 1.0f, true,
                )
                // The settings are stored in the state's gesturesState, which replaces the
                // defaults before the state is returned.
                state.gesturesState.value = settings
                state
            }
            2 -> {
                val state = MapViewportState()
                val builder = CameraOptions.Builder()
                // Only zoom is set, so centre, bearing and pitch stay unset in these options.
                builder.zoom(12.0)
                val options = builder.build()
                state.setCameraOptions(options)
                state
            }
            3 -> MapViewportState()
            4 -> MapViewportState()
            5 -> MapState()
            else -> MapViewportState()
        }
    }
}
