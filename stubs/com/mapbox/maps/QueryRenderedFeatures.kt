// Stand-in for Mapbox Maps v11 (not served here): rendered-feature queries. The stand-in map
// renders nothing, so a query finds no features.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Feature

class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

class RenderedQueryGeometry private constructor(val value: Any) {
    constructor(screenCoordinate: ScreenCoordinate) : this(screenCoordinate as Any)
    constructor(screenBox: ScreenBox) : this(screenBox as Any)
    constructor(shape: List<ScreenCoordinate>) : this(shape as Any)
}

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String?>)

fun interface QueryRenderedFeaturesCallback {
    fun run(features: Expected<String, List<QueriedRenderedFeature>>)
}

fun MapboxMap.queryRenderedFeatures(
    geometry: RenderedQueryGeometry,
    options: RenderedQueryOptions,
    callback: QueryRenderedFeaturesCallback,
): Cancelable {
    // Always an empty result here, and a Cancelable that does nothing; Mapbox returns the features
    // rendered under the geometry.
    callback.run(Expected.value(emptyList()))
    return Cancelable {}
}
