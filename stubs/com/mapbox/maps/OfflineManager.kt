// Stand-in for Mapbox Maps v11's OfflineManager (not served here): builds tileset descriptors for
// the stand-in tile store; no style packs are downloaded.
package com.mapbox.maps

import com.mapbox.bindgen.Value
import com.mapbox.common.TilesetDescriptor

enum class GlyphsRasterizationMode { NO_GLYPHS_RASTERIZED_LOCALLY, IDEOGRAPHS_RASTERIZED_LOCALLY, ALL_GLYPHS_RASTERIZED_LOCALLY }

class StylePackLoadOptions private constructor(
    val glyphsRasterizationMode: GlyphsRasterizationMode?,
    val metadata: Value?,
    val acceptExpired: Boolean,
) {
    class Builder {
        private var mode: GlyphsRasterizationMode? = null
        private var metadata: Value? = null
        private var acceptExpired = false

        fun glyphsRasterizationMode(mode: GlyphsRasterizationMode?) = apply { this.mode = mode }

        fun metadata(metadata: Value?) = apply { this.metadata = metadata }

        fun acceptExpired(acceptExpired: Boolean) = apply { this.acceptExpired = acceptExpired }

        fun build() = StylePackLoadOptions(mode, metadata, acceptExpired)
    }
}

class TilesetDescriptorOptions private constructor(
    val styleURI: String,
    val minZoom: Byte,
    val maxZoom: Byte,
    val stylePackOptions: StylePackLoadOptions?,
) {
    class Builder {
        private var styleURI = ""
        private var minZoom: Byte = 0
        private var maxZoom: Byte = 16
        private var stylePackOptions: StylePackLoadOptions? = null

        fun styleURI(styleURI: String) = apply { this.styleURI = styleURI }

        fun minZoom(minZoom: Byte) = apply { this.minZoom = minZoom }

        fun maxZoom(maxZoom: Byte) = apply { this.maxZoom = maxZoom }

        fun stylePackOptions(options: StylePackLoadOptions?) = apply { stylePackOptions = options }

        fun build() = TilesetDescriptorOptions(styleURI, minZoom, maxZoom, stylePackOptions)
    }
}

class OfflineManager {
    /**
     * The descriptor keeps only the style URI and zooms, and stylePackOptions is dropped; with
     * Mapbox, those options also make the style pack load with the tile region.
     */
    fun createTilesetDescriptor(options: TilesetDescriptorOptions): TilesetDescriptor =
        TilesetDescriptor(options.styleURI, options.minZoom, options.maxZoom)
}
