/*
 * Draws a route preview on the map as a line plus marker symbols, both fed by one GeoJSON source.
 * onInitialize runs a one-time step with the context, creates the source and both layers on first
 * use and binds the source if the style lacks it. It then adds both layers and finally hands a
 * callback tied to this plugin to getStyle. onCleanup removes the two layers before the shared
 * source.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import android.content.Context;

import coil3.util.FileSystemsKt;
import coil3.util.IntPair;
import coil3.util.LifecyclesKt;

import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource$Builder;
import com.mapbox.maps.plugin.MapDelegateProviderImpl;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.main.MainActivity$$ExternalSyntheticLambda1;

import java.lang.ref.Reference;
import java.util.List;

import splitties.init.AppCtxKt;

public final class GpxPreviewLayer extends LayerPlugin {
    public static final GpxPreviewLayer$Companion Companion = new GpxPreviewLayer$Companion();
    /**
     * Ids of both layers this plugin adds: the line first, the markers second.
     */
    public final List layerIds = AppCtxKt.listOf(new String[]{"GPX_PREVIEW_LAYER", "GPX_PREVIEW_MARKER_LAYER"});
    public boolean imagesAdded;
    public LineLayer lineLayer;
    public SymbolLayer markerLayer;
    public GeoJsonSource source;

    @Override // com.cyrolix.bikeapp.ui.map.feature.LayerPlugin
    public final void onCleanup(MapboxStyleManager mapboxStyleManager) {
        FileSystemsKt.removeLayer(mapboxStyleManager, this.markerLayer);
        FileSystemsKt.removeLayer(mapboxStyleManager, this.lineLayer);
        FileSystemsKt.removeSource(mapboxStyleManager, this.source);
    }

    @Override // com.cyrolix.bikeapp.ui.map.feature.LayerPlugin
    public final void onInitialize(MapboxStyleManager mapboxStyleManager) {
        // imagesAdded is set only after the context step actually runs, so if the weak context has
        // been cleared, the step is retried on the next onInitialize rather than skipped for good.
        if (!this.imagesAdded) {
            Reference contextReference = this.context;
            if (contextReference != null) {
                Context context = (Context) contextReference.get();
                if (context != null) {
                    LifecyclesKt.addTo(context, mapboxStyleManager);
                    this.imagesAdded = true;
                }
            }
        }
        // The three are built together on first use and reused afterwards; if any one is missing,
        // all three are rebuilt.
        if (this.source == null || this.lineLayer == null || this.markerLayer == null) {
            this.source = new GeoJsonSource$Builder("GPX_PREVIEW_SOURCE").build();
            LineLayer lineLayer = new LineLayer("GPX_PREVIEW_LAYER", "GPX_PREVIEW_SOURCE");
            lineLayer.lineColor(IntPair.getColor(this, R.color.primary));
            lineLayer.lineWidth(8.0d);
            lineLayer.lineOpacity(0.8d);
            this.lineLayer = lineLayer;
            SymbolLayer symbolLayer = new SymbolLayer("GPX_PREVIEW_MARKER_LAYER", "GPX_PREVIEW_SOURCE");
            // The braces make Mapbox read the icon name from each feature's
            // gpx-preview-marker-icon property.
            symbolLayer.iconImage("{gpx-preview-marker-icon}");
            symbolLayer.iconAllowOverlap();
            this.markerLayer = symbolLayer;
        }
        GeoJsonSource geoJsonSource = this.source;
        // The source is bound before the layers that read it are added, and only when the style
        // lacks its id, so repeated initialization does not add it twice.
        if (geoJsonSource != null && !mapboxStyleManager.styleSourceExists(geoJsonSource.sourceId)) {
            geoJsonSource.bindTo(mapboxStyleManager);
        }
        FileSystemsKt.addNewPersistentLayer(mapboxStyleManager, this.lineLayer, null);
        FileSystemsKt.addNewPersistentLayer(mapboxStyleManager, this.markerLayer, null);
        MainActivity$$ExternalSyntheticLambda1 mainActivity$$ExternalSyntheticLambda1 = new MainActivity$$ExternalSyntheticLambda1(this, (byte) 11);
        MapDelegateProviderImpl mapDelegateProviderImpl = this.delegateProvider;
        if (mapDelegateProviderImpl != null) {
            mapDelegateProviderImpl.getStyle(mainActivity$$ExternalSyntheticLambda1);
        }
    }
}
