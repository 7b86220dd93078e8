/*
 * An abstract map layer whose Data pairs a string payload with bitmaps keyed by string.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.graphics.Bitmap

abstract class BikeSharingLayer : LayerPlugin() {
    data class Data(val data: String, val images: Map<String, Bitmap>) {}

    companion object {}
}
