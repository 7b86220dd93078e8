/*
 * Draws a raster overlay at 0.7 opacity from a tileset chosen by the hour held in the inherited
 * data field. onInitialize builds the source and layer on first use, binds the source when the
 * style lacks it and adds the layer anchored to a label layer if one exists. A style callback then
 * points the source at the current hour; with no hour, onInitialize removes both instead.
 * onCleanup takes both off the style.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import com.cyrolix.bikeapp.ui.map.MapStyleLayersKt;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.LayerKt;
import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.sources.generated.RasterSource;
import com.mapbox.maps.plugin.delegates.MapDelegateProvider;
import com.cyrolix.bikeapp.preferences.HourInDay;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public final class AirPollutionLayer extends LayerPlugin {
    /**
     * The single layer id this plugin owns, returned by getLayerIds.
     */
    public final List<String> layerIds = Collections.singletonList("air-pollution-layer");
    public RasterLayer layer;
    public RasterSource source;
    public static final AirPollutionLayer$Companion Companion_2 = new AirPollutionLayer$Companion();

    public static void addAirPollution(MapView mapView) {
        AirPollutionLayer$Companion.addAirPollution(mapView);
    }

    public static AirPollutionLayer getAirPollution(MapView mapView) {
        return AirPollutionLayer$Companion.getAirPollution(mapView);
    }

    @Override
    public final List<String> getLayerIds() {
        return layerIds;
    }

    @Override // com.cyrolix.bikeapp.ui.map.feature.LayerPlugin
    public final void onCleanup(MapboxStyleManager mapboxStyleManager) {
        // The layer is removed before its source, since a style source still used by a layer
        // cannot be removed.
        MapStyleLayersKt.removeLayer(mapboxStyleManager, this.layer);
        MapStyleLayersKt.removeSource(mapboxStyleManager, this.source);
    }

    @Override // com.cyrolix.bikeapp.ui.map.feature.LayerPlugin
    public final void onInitialize(MapboxStyleManager mapboxStyleManager) {
        // The cast is unchecked: data holding anything other than an HourInDay or null throws
        // here.
        HourInDay hourInDay = (HourInDay) this.data;
        Timber.Forest.v("onInitialize - data: %s", hourInDay);
        if (hourInDay != null) {
            // Source and layer are built once and reused. Later calls re-add them to the current
            // style, and the style pass at the end points the source at the current hour.
            if (this.source == null || this.layer == null) {
                this.source = new RasterSource.Builder("air-pollution-source")
                        .url(AirPollutionLayer$Companion.getSourceValue(hourInDay)).build();
                this.layer = new RasterLayer("air-pollution-layer", "air-pollution-source").rasterOpacity(0.7d);
            }
            RasterSource imageSource2 = this.source;
            // Binding only when the id is absent stops a second onInitialize on the same style
            // from adding a duplicate source.
            if (imageSource2 != null && !mapboxStyleManager.styleSourceExists(imageSource2.getSourceId())) {
                imageSource2.bindTo(mapboxStyleManager);
            }
            // Anchor choice: the subdivision label layer if the style has it, otherwise the
            // village layer; with neither, layerPosition stays null.
            Layer layer = LayerKt.getLayer(mapboxStyleManager, "settlement-subdivision-label");
            Layer layer2 = LayerKt.getLayer(mapboxStyleManager, "place-village");
            LayerPosition layerPosition = null;
            if (layer != null) {
                String layerId = layer.getLayerId();
                if (layerId != null) {
                    layerPosition = new LayerPosition(layerId, null, null);
                }
            } else if (layer2 != null) {
                String layerId2 = layer2.getLayerId();
                if (layerId2 != null) {
                    layerPosition = new LayerPosition(layerId2, null, null);
                }
            }
            MapStyleLayersKt.addNewPersistentLayer(mapboxStyleManager, this.layer, layerPosition);
            MapDelegateProvider mapDelegateProviderImpl = this.delegateProvider;
            if (mapDelegateProviderImpl != null) {
                // Runs once the style is available and retargets the reused source; for example, a
                // source built for hour 7 moves to hour 8 when this call's hour is 8.
                mapDelegateProviderImpl.getStyle(style -> {
                    RasterSource current = this.source;
                    if (current != null) {
                        current.url(AirPollutionLayer$Companion.getSourceValue(hourInDay));
                    }
                    return Unit.INSTANCE;
                });
                return;
            }
            return;
        }
        // Null data hides the overlay; the source and layer objects stay in their fields and are
        // reused by a later onInitialize that has an hour.
        onCleanup(mapboxStyleManager);
    }
}
