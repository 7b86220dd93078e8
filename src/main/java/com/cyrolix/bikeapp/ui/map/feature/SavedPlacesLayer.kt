/*
 * Shows saved places as icons from one symbol layer on its own GeoJSON source, visible from zoom
 * 10 with overlap allowed. The four icon images are registered with the style once, when a context
 * is first available. The source and layer are created lazily and added again on each initialize,
 * while onCleanup removes them but leaves the images and imagesAdded untouched.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.content.Context
import android.graphics.Bitmap

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.cyrolix.bikeapp.ui.map.addNewPersistentLayer
import com.cyrolix.bikeapp.ui.map.nullableData
import com.cyrolix.bikeapp.ui.map.removeLayer
import com.cyrolix.bikeapp.ui.map.removeSource

import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.cyrolix.bikeapp.R

class SavedPlacesLayer :
    LayerPlugin() {
    private var imagesAdded: Boolean = false
    private var source: GeoJsonSource? = null
    private var layer: SymbolLayer? = null

    override val layerIds = listOf("saved-places-layer")

    override fun onInitialize(styleManager: MapboxStyleManager) {
        // If no context is available, the flag stays false and the images are tried again on the
        // next initialize.
        if (!imagesAdded) {
            context?.get()?.apply {
                styleManager.run {
                    addImage("SAVED_CUSTOM_ICON", loadIcon(R.drawable.place_custom_color, this@apply))
                    addImage("SAVED_HOME_ICON", loadIcon(R.drawable.place_home_color, this@apply))
                    addImage("SAVED_WORK_ICON", loadIcon(R.drawable.place_work_color, this@apply))
                    addImage("SAVED_SCHOOL_ICON", loadIcon(R.drawable.place_school_color, this@apply))
                }
                imagesAdded = true
            }
        }

        if (layer == null || source == null) {
            source = geoJsonSource("saved-places-source")
            layer =
                symbolLayer("saved-places-layer", "saved-places-source") {
                    // Each feature uses the image named by its markerSymbol property; a value of
                    // SAVED_HOME_ICON, for example, shows the home drawable.
                    iconImage("{markerSymbol}")
                    iconAllowOverlap(true)
                    this.minZoom(10.0)
                }
        }

        if (source != null && !styleManager.styleSourceExists(source!!.sourceId)) source!!.bindTo(
            styleManager,
        )
        styleManager.addNewPersistentLayer(layer, null)

        // data must be a String or null; the cast throws otherwise.
        delegateProvider?.getStyle {
            source?.nullableData(data as String?)
        }
    }

    override fun onCleanup(styleManager: MapboxStyleManager) {
        styleManager.removeLayer(layer)
        styleManager.removeSource(source)
    }

    companion object {
        private fun loadIcon(
            drawableId: Int,
            context: Context,
        ): Bitmap {
            // Throws if the drawable can't be resolved; the bitmap takes the drawable's intrinsic
            // size.
            return ContextCompat.getDrawable(context, drawableId)!!.toBitmap()
        }
    }
}
