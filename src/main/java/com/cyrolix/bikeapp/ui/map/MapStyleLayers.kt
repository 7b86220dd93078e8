package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.location.toMapboxPoint
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs

/** Adds the layer unless it is null or the style already has a layer with its id. */
fun MapboxStyleManager.addNewPersistentLayer(layer: Layer?, position: LayerPosition? = null) {
    if (layer != null && !styleLayerExists(layer.layerId)) {
        addPersistentLayer(layer, position)
    }
}

/** Removes the layer from the style if it is there. */
fun MapboxStyleManager.removeLayer(layer: Layer?) {
    if (layer != null && styleLayerExists(layer.layerId)) {
        removeStyleLayer(layer.layerId)
    }
}

/** Removes the source from the style if it is there. */
fun MapboxStyleManager.removeSource(source: Source?) {
    if (source != null && styleSourceExists(source.sourceId)) {
        removeStyleSource(source.sourceId)
    }
}

/** The style's GeoJSON source with this id, added empty first when the style lacks it. */
fun MapboxStyleManager.getGeoJsonSourceOrAdd(sourceId: String): GeoJsonSource =
    getSourceAs<GeoJsonSource>(sourceId)
        ?: GeoJsonSource.Builder(sourceId).build().also { it.bindTo(this) }

/** Sets the GeoJSON text, or an empty feature collection for null, clearing earlier data. */
fun GeoJsonSource.nullableData(data: String?) {
    setData(data ?: FeatureCollection.fromFeatures(emptyList()).toJson(), "")
}

/** The locations in order as a Mapbox line string; fromLngLat takes longitude first. */
fun List<tech.bralafen.navigation.base.LatLonLocation>.toMapboxLineString(): com.mapbox.geojson.LineString =
    com.mapbox.geojson.LineString.fromLngLats(map { it.toMapboxPoint() })
