// Stand-in for Mapbox Maps v11 (not served here): a GeoJSON source keeping its data.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(sourceId: String) : Source(sourceId) {
    /** The data as GeoJSON text, or null before any is set. */
    var data: String? = null
        private set

    fun data(value: String): GeoJsonSource = apply { data = value }

    /** Whether points are clustered, and the cluster radius in pixels. */
    var cluster: Boolean = false
        private set
    var clusterRadius: Long = 50
        private set

    /** Whether line distances are computed (what line-progress reads). */
    var lineMetrics: Boolean = false
        private set

    /** Replaces the data; dataId tags the update. */
    fun setData(value: String, dataId: String = "") {
        data(value)
    }

    fun featureCollection(value: FeatureCollection): GeoJsonSource = data(value.toJson())

    fun feature(value: Feature): GeoJsonSource = data(value.toJson())

    fun geometry(value: Geometry): GeoJsonSource = data(value.toJson())

    class Builder(val sourceId: String) {
        private val source = GeoJsonSource(sourceId)

        fun data(value: String): Builder = apply { source.data(value) }

        fun featureCollection(value: FeatureCollection): Builder = apply { source.featureCollection(value) }

        fun feature(value: Feature): Builder = apply { source.feature(value) }

        fun geometry(value: Geometry): Builder = apply { source.geometry(value) }

        fun cluster(value: Boolean): Builder = apply { source.cluster = value }

        fun clusterRadius(value: Long): Builder = apply { source.clusterRadius = value }

        fun lineMetrics(value: Boolean): Builder = apply { source.lineMetrics = value }

        fun build(): GeoJsonSource = source
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource = GeoJsonSource.Builder(id).apply(block).build()
