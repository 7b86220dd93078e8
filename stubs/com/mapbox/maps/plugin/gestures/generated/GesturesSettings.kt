// Stand-in for Mapbox Maps v11 (not served here): the gestures settings and their Builder.
package com.mapbox.maps.plugin.gestures.generated

/**
 * Unlike the library's settings, these have no scrollMode or focalPoint.
 */
open class GesturesSettings internal constructor() : java.io.Serializable {
    var rotateEnabled: Boolean = true
    var pinchToZoomEnabled: Boolean = true
    var scrollEnabled: Boolean = true
    var simultaneousRotateAndPinchToZoomEnabled: Boolean = true
    var pitchEnabled: Boolean = true
    var doubleTapToZoomInEnabled: Boolean = true
    var doubleTouchToZoomOutEnabled: Boolean = true
    var quickZoomEnabled: Boolean = true
    var rotateDecelerationEnabled: Boolean = true
    var pinchToZoomDecelerationEnabled: Boolean = true
    var scrollDecelerationEnabled: Boolean = true
    var increaseRotateThresholdWhenPinchingToZoom: Boolean = true
    var increasePinchToZoomThresholdWhenRotating: Boolean = true
    var zoomAnimationAmount: Float = 1f
    var pinchScrollEnabled: Boolean = true

    fun toBuilder(): Builder = Builder().also { b ->
        b.rotateEnabled = rotateEnabled
        b.pinchToZoomEnabled = pinchToZoomEnabled
        b.scrollEnabled = scrollEnabled
        b.simultaneousRotateAndPinchToZoomEnabled = simultaneousRotateAndPinchToZoomEnabled
        b.pitchEnabled = pitchEnabled
        b.doubleTapToZoomInEnabled = doubleTapToZoomInEnabled
        b.doubleTouchToZoomOutEnabled = doubleTouchToZoomOutEnabled
        b.quickZoomEnabled = quickZoomEnabled
        b.rotateDecelerationEnabled = rotateDecelerationEnabled
        b.pinchToZoomDecelerationEnabled = pinchToZoomDecelerationEnabled
        b.scrollDecelerationEnabled = scrollDecelerationEnabled
        b.increaseRotateThresholdWhenPinchingToZoom = increaseRotateThresholdWhenPinchingToZoom
        b.increasePinchToZoomThresholdWhenRotating = increasePinchToZoomThresholdWhenRotating
        b.zoomAnimationAmount = zoomAnimationAmount
        b.pinchScrollEnabled = pinchScrollEnabled
    }

    class Builder : GesturesSettings() {
        fun setPitchEnabled(enabled: Boolean) = apply { pitchEnabled = enabled }

        fun setRotateEnabled(enabled: Boolean) = apply { rotateEnabled = enabled }

        fun setScrollEnabled(enabled: Boolean) = apply { scrollEnabled = enabled }

        fun build(): GesturesSettings = toBuilder()
    }
}
