// Stand-in for Mapbox Maps v11 (not served here): camera animation options and easeTo, which
// moves the camera at once (no animation frames) and reports the end to the listener.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.TimeInterpolator
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(
    val duration: Long?,
    val startDelay: Long?,
    val interpolator: TimeInterpolator? = null,
) {
    class Builder {
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var interpolator: TimeInterpolator? = null

        fun duration(duration: Long) = apply { this.duration = duration }

        fun startDelay(startDelay: Long) = apply { this.startDelay = startDelay }

        fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

        fun build() = MapAnimationOptions(duration, startDelay, interpolator)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

fun MapboxMap.easeTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null,
    animatorListener: Animator.AnimatorListener? = null,
): Cancelable {
    setCamera(cameraOptions)
    animatorListener?.onAnimationEnd(android.animation.ValueAnimator())
    return Cancelable {}
}

/** The camera plugin of a map view: its easeTo moves that view's map as MapboxMap.easeTo does. */
class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    fun easeTo(
        cameraOptions: CameraOptions,
        animationOptions: MapAnimationOptions? = null,
        animatorListener: Animator.AnimatorListener? = null,
    ): Cancelable = map.easeTo(cameraOptions, animationOptions, animatorListener)
}

val com.mapbox.maps.MapView.camera: CameraAnimationsPlugin get() = CameraAnimationsPlugin(mapboxMap)
