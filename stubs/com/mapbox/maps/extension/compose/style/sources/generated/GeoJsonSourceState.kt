// Stand-in for Mapbox Maps v11's compose GeoJSON source (not served here): the source data a
// compose layer puts into the hosting map's style.
package com.mapbox.maps.extension.compose.style.sources.generated

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry

class GeoJSONData(val json: String) {
    constructor(feature: Feature) : this(feature.toJson())
    constructor(features: List<Feature>) : this(FeatureCollection.fromFeatures(features).toJson())
    constructor(geometry: Geometry) : this(geometry.toJson())
}

class GeoJsonSourceState(val sourceId: String = "geojson-source-${next++}") {
    var data: GeoJSONData? by mutableStateOf(null)

    private companion object {
        var next = 0
    }
}
