/*
 * Draws one polygon, taken from the inherited data value, as a translucent dark fill with an
 * outline in the primary colour, and feeds both from a single GeoJSON source. onInitialize builds
 * the source and both layers on its first run, binds the source to the style if the style lacks
 * it, and adds both layers. It then asks the delegate provider for the style and writes the
 * current polygon, or an empty collection, into the source. onCleanup removes both layers and then
 * the source.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import com.cyrolix.bikeapp.ui.map.MapStyleLayersKt;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Polygon;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.FillLayer;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.delegates.MapDelegateProvider;
import com.cyrolix.bikeapp.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OfflineMapOverlayLayer extends LayerPlugin {
   public static final OfflineMapOverlayLayer$Companion Companion = new OfflineMapOverlayLayer$Companion();
   public FillLayer fillLayer;
   public LineLayer lineLayer;
   public GeoJsonSource source;
   /**
    * These ids must match the ids given to the layers in onInitialize, or callers looking layers
    * up by id will miss them.
    */
   public final List<String> layerIds = Arrays.asList("offline-map-overlay-fill-layer", "offline-map-overlay-line-layer");

   @Override
   public final List<String> getLayerIds() {
      return layerIds;
   }

   @Override
   public final void onCleanup(MapboxStyleManager manager) {
      // Both layers read from the source, so they are taken off the style before the source is
      // removed.
      MapStyleLayersKt.removeLayer(manager, this.fillLayer);
      MapStyleLayersKt.removeLayer(manager, this.lineLayer);
      MapStyleLayersKt.removeSource(manager, this.source);
   }

   @Override
   public final void onInitialize(MapboxStyleManager style) {
      // A second call, such as after the style reloads, skips this block and reuses the same
      // source and layer objects.
      if (this.source == null || this.fillLayer == null) {
         this.source = (new GeoJsonSource.Builder("offline-map-overlay-source")).build();
         FillLayer layer = new FillLayer("offline-map-overlay-fill-layer", "offline-map-overlay-source");
         // At 0.35 opacity the base map stays visible under the shaded area.
         layer.fillOpacity(0.35);
         int color = getColor(R.color.black_color);
         Expression fillColor = Expression.color(color);
         layer.fillColor(fillColor);
         // Only polygon geometries are filled
         Expression.ExpressionBuilder filterBuilder = new Expression.ExpressionBuilder("==");
         Expression geometryType = (new Expression.ExpressionBuilder("geometry-type")).build();
         filterBuilder.addArgument(geometryType);
         filterBuilder.literal("Polygon");
         Expression filter = filterBuilder.build();
         layer.filter(filter);
         this.fillLayer = layer;
         // The outline layer has no filter; a line layer draws the rings of the polygon as its
         // border.
         LineLayer outlineLayer = new LineLayer("offline-map-overlay-line-layer", "offline-map-overlay-source");
         outlineLayer.lineColor(getColor(R.color.primary));
         this.lineLayer = outlineLayer;
      }

      GeoJsonSource currentSource = this.source;
      if (currentSource != null) {
         // The source is bound only when its id is missing from the style, so a repeat
         // initialization does not add it twice.
         if (!style.styleSourceExists(currentSource.getSourceId())) {
            currentSource.bindTo(style);
         }
      }

      MapStyleLayersKt.addNewPersistentLayer(style, this.fillLayer, null);
      MapStyleLayersKt.addNewPersistentLayer(style, this.lineLayer, null);
      // A null polygon writes an empty feature collection and clears the overlay; otherwise the
      // polygon replaces the source's content.
      Function1 updateData = new Function1() {
         @Override
         public Object invoke(Object styleManager) {
            GeoJsonSource overlaySource = OfflineMapOverlayLayer.this.source;
            if (overlaySource != null) {
               // The cast requires data to hold a Polygon; any other geometry type throws
               // ClassCastException.
               Polygon data = (Polygon)OfflineMapOverlayLayer.this.data;
               if (data == null) {
                  FeatureCollection emptyCollection = FeatureCollection.fromFeatures(Collections.emptyList());
                  overlaySource.featureCollection(emptyCollection);
               } else {
                  overlaySource.geometry(data);
               }
            }
            return Unit.INSTANCE;
         }
      };
      MapDelegateProvider delegateProvider = this.delegateProvider;
      if (delegateProvider != null) {
         // Without a delegate provider no data is written, and the source keeps whatever it last
         // held, which is empty after a fresh build.
         delegateProvider.getStyle(updateData);
      }
   }
}
