// Stand-in for Mapbox Maps v11 (not served here): the map view. No tiles are rendered: it draws a
// plain background; its MapboxMap keeps the camera and style state.
package com.mapbox.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.gestures.GesturesPlugin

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

    internal val gesturesPlugin = GesturesPlugin()
    private val plugins = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> plugin(id: String, create: () -> T): T = plugins.getOrPut(id, create) as T

    /** Adds a custom plugin: bound to this view's context, given the map, then initialized. */
    fun createPlugin(plugin: com.mapbox.maps.plugin.Plugin) {
        // Plugins other than Plugin.Custom are dropped without error here, unlike Mapbox, which
        // also creates its built-in plugins.
        val custom = plugin as? com.mapbox.maps.plugin.Plugin.Custom ?: return
        val instance = custom.instance
        plugins[plugin.id] = instance
        (instance as? com.mapbox.maps.plugin.ContextBinder)?.bind(context, null, resources.displayMetrics.density)
        instance.onDelegateProvider(
            object : com.mapbox.maps.plugin.delegates.MapDelegateProvider {
                override val mapboxMap: MapboxMap get() = this@MapView.mapboxMap

                override fun getStyle(callback: (Style) -> Unit) {
                    this@MapView.mapboxMap.getStyle { callback(it) }
                }
            },
        )
        instance.initialize()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getPlugin(id: String): T? =
        if (id == com.mapbox.maps.plugin.Plugin.MAPBOX_GESTURES_PLUGIN_ID) gesturesPlugin as T else plugins[id] as T?

    fun removePlugin(id: String) {
        (plugins.remove(id) as? com.mapbox.maps.plugin.MapPlugin)?.cleanup()
    }

    /**
     * Only taps, long presses and one-finger panning are handled; pinch, rotate and double-tap
     * zoom, which Mapbox's gestures plugin provides, do nothing here.
     */
    private val detector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent) = true

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val point = mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
                    return gesturesPlugin.clickListeners.toList().any { it.onMapClick(point) }
                }

                override fun onLongPress(e: MotionEvent) {
                    val point = mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
                    gesturesPlugin.longClickListeners.toList().any { it.onMapLongClick(point) }
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
                    if (!gesturesPlugin.settings.scrollEnabled) return false
                    val center = mapboxMap.coordinateForPixel(ScreenCoordinate(width / 2.0 + dx, height / 2.0 + dy))
                    mapboxMap.setCamera(CameraOptions.Builder().center(center).build())
                    return true
                }
            },
        )

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event) || super.onTouchEvent(event)
}
