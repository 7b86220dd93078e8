/*
 * Draws one GeoJSON ride on a Mapbox style as the line layer "ride", fed by the GeoJSON source
 * "ride_source" and coloured by one of six expressions built once in the constructor. add reuses
 * an existing GeoJsonSource under that id or creates one with a 0.2 tolerance, then replaces its
 * data and picks the expression for the requested type. An existing "ride" line layer only gets
 * the new colour; otherwise a new rounded layer of width 6 is added and its id is recorded in
 * usedLayers. A null geoJson makes add do nothing.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import android.content.Context;

import androidx.collection.ArraySet;

import coil3.util.DrawableUtils;
import coil3.util.FileSystemsKt;
import coil3.util.IntPair;

import com.airbnb.lottie.L;
import com.facebook.FacebookSdk$$ExternalSyntheticLambda0;
import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.expressions.generated.Expression$ExpressionBuilder;
import com.mapbox.maps.extension.style.expressions.generated.Expression$InterpolatorBuilder;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.properties.PropertyValue;
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource$Builder;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils$$ExternalSyntheticLambda0;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.ContinuationKt;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet;

import tech.bralafen.navigation.routing.AirPollutionValues;
import tech.bralafen.navigation.ui.utils.RoutePlanUtils;

import timber.log.Timber;

public final class RideGeoJsonLayer {
    public static final RideGeoJsonLayer$Companion Companion = new RideGeoJsonLayer$Companion();
    /**
     * Built once per instance; each add call reads one of these six expressions, chosen by
     * RideGeoJsonLayer$Type, and sets it as the line colour.
     */
    public final Expression airPollutionLineColor;
    public final Expression defaultLineColor;
    public final Expression stressLineColor;
    public final Expression surfaceLineColor;
    public final Expression slopeLineColor;
    public final Expression speedLineColor;
    /**
     * Ids of layers this instance has added; add records "ride" after creating the layer and reads
     * the first entry to position a new layer.
     */
    public final ArraySet usedLayers;

    public RideGeoJsonLayer(Context context) {
        context.getApplicationContext();
        this.usedLayers = new ArraySet(0);
        // A single constant colour from the violet_recorded resource, applied to every feature of
        // the ride.
        this.defaultLineColor = FileSystemsKt.color(context.getColor(R.color.violet_recorded));
        // Stress uses a step expression, surface a match, and slope and speed interpolate
        // expressions; each lambda receives the context and fills its builder.
        this.stressLineColor = DrawableUtils.step(new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 4));
        this.surfaceLineColor = DrawableUtils.match(new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 6));
        this.slopeLineColor = DrawableUtils.interpolate(new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 7));
        this.speedLineColor = DrawableUtils.interpolate(new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 8));
        // Interpolated NO2 colour where the feature has a value, the "unknown" colour otherwise
        Expression$ExpressionBuilder expressionBuilder = new Expression$ExpressionBuilder("case");
        // The case condition, true for features that carry an airPollutionNo2 property.
        expressionBuilder.has("airPollutionNo2");
        Function1 interpolation = new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 9);
        Expression$ExpressionBuilder expressionBuilder2 = new Expression$InterpolatorBuilder("interpolate");
        interpolation.invoke(expressionBuilder2);
        // The built interpolation becomes the branch value used when the condition holds.
        expressionBuilder.arguments.add(expressionBuilder2.build());
        PersistentOrderedSet basicRouteTags = RoutePlanUtils.basicRouteTags;
        // The last case argument is the fallback, so features without the property get the UNKNOWN
        // air pollution colour.
        expressionBuilder.color(RoutePlanUtils.getColor(AirPollutionValues.UNKNOWN, context));
        this.airPollutionLineColor = expressionBuilder.build();
    }

    /**
     * Sets the source's tolerance property to 0.2, the simplification tolerance Mapbox applies to
     * GeoJSON geometry; add calls it only for a newly created source.
     */
    public static final void setSourceTolerance(GeoJsonSource$Builder builder) {
        builder.getClass();
        builder.properties.put("tolerance", new PropertyValue("tolerance", ContinuationKt.wrapToValue(Double.valueOf(0.2d))));
    }

    /**
     * Each call replaces the whole ride: the source data is overwritten and the layer colour is
     * switched to the expression for type.
     */
    public final void add(Style style, String geoJson, RideGeoJsonLayer$Type type) {
        Expression expression;
        if (geoJson != null) {
            Timber.Forest.v("addLayerSource %s", "ride");
            Source source = null;
            // Reuses an existing source only when it is a GeoJsonSource; a source of another type
            // under "ride_source" is logged twice and then treated as absent.
            if (style.styleSourceExists("ride_source")) {
                source = L.getSource(style, "ride_source");
                if (!(source instanceof GeoJsonSource)) {
                    MapboxLogger.logW("StyleSourcePlugin",
                            "Given sourceId = ride_source is not requested type in getSourceAs.");
                    source = null;
                }
                if (source == null) {
                    Timber.Forest.w("Source %s is already added as different source type", "ride_source");
                }
            }
            if (source == null) {
                GeoJsonSource$Builder builder = new GeoJsonSource$Builder("ride_source");
                setSourceTolerance(builder);
                final GeoJsonSource source2 = builder.build();
                source = source2;
                source2.bindTo(style);
            }
            ((GeoJsonSource) source).setData(geoJson, "");
            Timber.Forest.v("addLineLayer %s", "ride");
            switch (type) {
                case DEFAULT: {
                    expression = this.defaultLineColor;
                    break;
                }
                case STRESS: {
                    expression = this.stressLineColor;
                    break;
                }
                case SURFACE: {
                    expression = this.surfaceLineColor;
                    break;
                }
                case SLOPE: {
                    expression = this.slopeLineColor;
                    break;
                }
                case SPEED: {
                    expression = this.speedLineColor;
                    break;
                }
                case AIR_POLLUTION: {
                    expression = this.airPollutionLineColor;
                    break;
                }
                // Only reached for a constant outside the six handled cases; it returns after the
                // source data is set but before the layer is touched.
                default: {
                    FacebookSdk$$ExternalSyntheticLambda0.m();
                    return;
                }
            }
            Layer layer = IntPair.getLayer(style, "ride");
            LineLayer lineLayer = layer instanceof LineLayer ? (LineLayer) layer : null;
            // Also logs when no layer named "ride" exists yet, since a missing layer is not a
            // LineLayer.
            if (lineLayer == null) {
                MapboxLogger.logW("Mbgl-LayerUtils", "Given layerId = ride is not requested type in Layer");
            }
            // An existing layer only gets the new colour; its cap, join and width keep the values
            // set when it was created.
            if (lineLayer != null) {
                lineLayer.lineColor(expression);
            } else {
                LineLayer lineLayer2 = new LineLayer("ride", "ride_source");
                lineLayer2.lineCap(LineCap.ROUND);
                lineLayer2.lineJoin(LineJoin.ROUND);
                lineLayer2.lineWidth(Double.valueOf(6.0d));
                lineLayer2.lineColor(expression);
                // With usedLayers empty, or with "ride" as its first entry, the layer is added
                // with no position; any other first id places it below that layer. On a first call
                // the set is empty, so the position is null.
                final String str = (String) CollectionsKt.firstOrNull(this.usedLayers);
                if (str == null || str.equals(lineLayer2.layerId)) {
                    FileSystemsKt.addNewPersistentLayer(style, lineLayer2, null);
                } else {
                    FileSystemsKt.addNewPersistentLayer(style, lineLayer2, new LayerPosition(null, str, null));
                }
                this.usedLayers.add("ride");
            }
        }
    }
}
