package com.cyrolix.bikeapp.ui.map.feature;

import coil3.util.FileSystemsKt;
import coil3.util.IntPair;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.generated.SkyLayer;
import com.mapbox.maps.extension.style.layers.properties.PropertyValue;
import com.mapbox.maps.extension.style.sources.generated.ImageSource;
import com.mapbox.maps.plugin.MapDelegateProviderImpl;
import com.cyrolix.bikeapp.data.local.TripDao_Impl$$ExternalSyntheticLambda1;
import com.cyrolix.bikeapp.preferences.HourInDay;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.ContinuationKt;

import splitties.init.AppCtxKt;

import timber.log.Timber;

/**
 * Shows an hourly air-pollution raster image. data holds the HourInDay to show; null removes the
 * layer and source.
 */
public final class AirPollutionLayer extends LayerPlugin {
    public final List layerIds = AppCtxKt.listOf("air-pollution-layer");
    public SkyLayer layer;
    public ImageSource source;
    public static final AirPollutionLayer$Companion Companion_2 = new AirPollutionLayer$Companion();

    @Override // com.cyrolix.bikeapp.ui.map.feature.LayerPlugin
    public final void onCleanup(MapboxStyleManager mapboxStyleManager) {
        FileSystemsKt.removeLayer(mapboxStyleManager, this.layer);
        FileSystemsKt.removeSource(mapboxStyleManager, this.source);
    }

    @Override // com.cyrolix.bikeapp.ui.map.feature.LayerPlugin
    public final void onInitialize(MapboxStyleManager mapboxStyleManager) {
        HourInDay hourInDay = (HourInDay) this.data;
        Timber.Forest.v("onInitialize - data: %s", hourInDay);
        if (hourInDay != null) {
            // Source and layer are built once and reused. Later calls only re-add them to the
            // current style, so the URL reflects the hour present when they were first built.
            if (this.source == null || this.layer == null) {
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                hashMap.put("url", new PropertyValue("url", ContinuationKt.wrapToValue(AirPollutionLayer$Companion.getSourceValue(hourInDay))));
                // This source id must equal the source id given to the layer below.
                ImageSource imageSource = new ImageSource("air-pollution-source", (byte) 4);
                imageSource.getSourceProperties$extension_style_release().putAll(hashMap);
                imageSource.getVolatileSourceProperties$extension_style_release().putAll(hashMap2);
                this.source = imageSource;
                SkyLayer skyLayer = new SkyLayer("air-pollution-layer", "air-pollution-source", (byte) 8);
                // 0.7 opacity leaves the base map readable under the raster.
                skyLayer.setProperty$extension_style_release(new PropertyValue("raster-opacity", Double.valueOf(0.7d)));
                this.layer = skyLayer;
            }
            ImageSource imageSource2 = this.source;
            // Only binds when the current style lacks the source, which avoids adding a duplicate
            // source id after repeated initialization.
            if (imageSource2 != null && !mapboxStyleManager.styleSourceExists(imageSource2.sourceId)) {
                imageSource2.bindTo(mapboxStyleManager);
            }
            // Places the raster below the first label layer found, preferring
            // settlement-subdivision-label over place-village. If neither exists, the position
            // stays null and the layer is added with no anchor.
            Layer layer = IntPair.getLayer(mapboxStyleManager, "settlement-subdivision-label");
            Layer layer2 = IntPair.getLayer(mapboxStyleManager, "place-village");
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
            FileSystemsKt.addNewPersistentLayer(mapboxStyleManager, this.layer, layerPosition);
            TripDao_Impl$$ExternalSyntheticLambda1 tripDao_Impl$$ExternalSyntheticLambda1 = new TripDao_Impl$$ExternalSyntheticLambda1(this, hourInDay, (byte) 29);
            MapDelegateProviderImpl mapDelegateProviderImpl = this.delegateProvider;
            if (mapDelegateProviderImpl != null) {
                mapDelegateProviderImpl.getStyle(tripDao_Impl$$ExternalSyntheticLambda1);
                return;
            }
            return;
        }
        // Null data takes the same path as cleanup.
        onCleanup(mapboxStyleManager);
    }
}
