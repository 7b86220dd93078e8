// Stand-in for Mapbox Maps v11 (not served here): the map view. No tiles are rendered: it draws a
// plain background; its MapboxMap keeps the camera and style state.
package com.mapbox.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    @get:JvmName("mapboxMapProperty")
    val mapboxMap: MapboxMap = MapboxMap(this)

    init {
        setBackgroundColor(Color.rgb(0xEE, 0xEC, 0xE6))
        setWillNotDraw(false)
    }

    fun getMapboxMap(): MapboxMap = mapboxMap
}
