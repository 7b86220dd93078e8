// Stand-in for Mapbox Maps v11 (not served here): a raster tile source read from a TileJSON url.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class RasterSource private constructor(sourceId: String) : Source(sourceId) {
    /** The TileJSON url, or null before any is set. */
    var url: String? = null
        private set

    fun url(value: String): RasterSource = apply { url = value }

    class Builder(val sourceId: String) {
        private val source = RasterSource(sourceId)

        fun url(value: String): Builder = apply { source.url(value) }

        fun build(): RasterSource = source
    }
}
