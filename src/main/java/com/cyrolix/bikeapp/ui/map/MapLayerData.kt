/*
 * Pairs a map layer with its optional data string, visibility flag and bitmaps keyed by name.
 */
package com.cyrolix.bikeapp.ui.map

import android.graphics.Bitmap
import com.cyrolix.bikeapp.core.data.model.MapLayer

/**
 * As a data class, its equality, hashing and copy() cover all four properties.
 */
data class MapLayerData(
    val layer: MapLayer,
    val data: String?,
    val isVisible: Boolean,
    val images: Map<String, Bitmap>
)
