/*
 * Sets up the route-navigation layers on a Mapbox style and feeds route data into the shared
 * source that those layers draw from. The constructor builds a NavigationLayer, a
 * NavigationMapManager and a HistoryLayer. It then passes their layer ids, along with those of
 * GeoJsonSources, to one LayerOrderManager, and that manager adds most of the later layers.
 * onStyleLoaded registers the marker, warning, arrow and location images, then adds the route,
 * manoeuvre, history and current-location layers. setRoutePlanEvent writes GeoJSON into
 * UMO_GEO_JSON_SOURCE, creating that source when the style lacks it.
 */
package tech.bralafen.navigation.ui.mapadapter

import android.content.Context
import android.graphics.Color

import co.touchlab.kermit.Logger

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.cyrolix.bikeapp.R

import tech.bralafen.navigation.ui.mapadapter.map.NavigationMapManager
import tech.bralafen.navigation.ui.mapadapter.map.feature.NavigationLayer
import tech.bralafen.navigation.android.utils.rasterizeTintedDrawable
import tech.bralafen.navigation.android.utils.themeColor
import tech.bralafen.navigation.ui.mapadapter.map.feature.LayerOrderManager
import tech.bralafen.navigation.ui.utils.`WarningUtils$WarningType` as WarningType

/**
 * The constructor arguments other than context go only to NavigationMapManager; context also
 * reaches NavigationLayer, HistoryLayer and GeoJsonSources.
 */
class BralafenNavigationLayers(
    context: Context,
    supportedTags: Set<String>,
    indicatorsMode: RouteDirectionIndicatorsMode,
    supportedColoringModes: Set<ColoringMode>,
    coloringMode: ColoringMode,
) {

    val navigationLayer = NavigationLayer(context)
    val navigationMapManager = NavigationMapManager(
        context = context,
        supportedTags = supportedTags,
        arrowLayerMode = indicatorsMode,
        supportedColoringModes = supportedColoringModes,
        defaultColoringMode = coloringMode,
    )
    val historyLayer = HistoryLayer(context)

    /**
     * This is assigned in init because it needs the two properties declared just above it, so the
     * init block must stay below historyLayer and navigationLayer.
     */
    val layerOrderManager: LayerOrderManager

    init {
        // The GeoJsonSources object is used here only for its layersIds and is not kept.
        val sources = GeoJsonSources(context)
        // The four id lists are passed in this fixed order: manager layers, source layers, history
        // layers, then navigation layers.
        layerOrderManager = LayerOrderManager(
            navigationMapManager.usedLayers.toList(),
            sources.layersIds,
            historyLayer.layersIds,
            navigationLayer.layerIds,
        )
    }

    fun onStyleLoaded(style: Style) {
        val context = navigationMapManager.context

        val markerIcon = rasterizeTintedDrawable(
            context,
            icon = R.drawable.bralafen_sdk_point_marker,
            widthDp = 24,
            heightDp = 40,
            defaultTintColor = themeColor(
                context, R.attr.bralafen_sdk_colorMarkerPrimary,
                R.color.bralafen_sdk_marker_primary_fallback
            )
        )
        // If the marker cannot be rasterized, this throws IllegalArgumentException and the rest of
        // the style setup is skipped.
        requireNotNull(markerIcon) { "Incompatible resource" }
        style.addImage("ICON_MARKER_EMPTY", markerIcon)

        // This registers seven warning icons, one per WarningType, under ids that the warning
        // symbol layer can reference.
        navigationMapManager.addWarningAsync(style, "ICON_WARNING_DEFAULT", WarningType.WARNING)
        navigationMapManager.addWarningAsync(style, "ICON_WARNING_STEPS", WarningType.STEPS)
        navigationMapManager.addWarningAsync(style, "ICON_WARNING_HIGH_STRESS", WarningType.HIGH_STRESS)
        navigationMapManager.addWarningAsync(style, "ICON_WARNING_STEEP_UPHILL", WarningType.STEEP_UPHILL)
        navigationMapManager.addWarningAsync(style, "ICON_WARNING_FOOTWAY", WarningType.FOOTWAY)
        navigationMapManager.addWarningAsync(style, "ICON_WARNING_CROSSING", WarningType.CROSSING)
        navigationMapManager.addWarningAsync(style, "ICON_WARNING_NO_ENTRY", WarningType.NO_ENTRY)

        // LINE
        val arrowIconBlack = rasterizeTintedDrawable(
            context,
            icon = R.drawable.bralafen_sdk_arrow_right_direction,
            widthDp = 20,
            heightDp = 10,
            defaultTintColor = Color.BLACK
        )
        // Unlike the marker, a null arrow bitmap is skipped without error, so that arrow image
        // stays unregistered.
        if (arrowIconBlack != null) style.addImage("ICON_LINE_ARROW_BLACK", arrowIconBlack)
        val arrowIconWhite = rasterizeTintedDrawable(
            context,
            icon = R.drawable.bralafen_sdk_arrow_right_direction,
            widthDp = 20,
            heightDp = 10,
            defaultTintColor = Color.WHITE
        )
        if (arrowIconWhite != null) style.addImage("ICON_LINE_ARROW_WHITE", arrowIconWhite)
        // The border, base line and coloring line are three line layers on the same source, added
        // one after another.
        layerOrderManager.addPersistentLayer(
            style,
            lineLayer("UMO_LINE_BORDER_LAYER", "UMO_GEO_JSON_SOURCE") {
                withLineBorder(navigationMapManager)
            }
        )
        layerOrderManager.addPersistentLayer(
            style,
            lineLayer("UMO_LINE_LAYER", "UMO_GEO_JSON_SOURCE") {
                withLine(navigationMapManager)
            }
        )
        layerOrderManager.addPersistentLayer(
            style,
            lineLayer("UMO_LINE_COLORING_UNIVERSAL_LAYER", "UMO_GEO_JSON_SOURCE") {
                withColoringLine()
            }
        )

        // ARROW (added only if the style does not have it yet)
        if (style.getLayerAs<SymbolLayer>("UMO_LINE_ARROW_LAYER") == null) {
            // This and the warning and choice layers below are added only when the style does not
            // already hold a symbol layer with that id, so a second call on the same style does
            // not add them twice.
            layerOrderManager.addPersistentLayer(
                style,
                symbolLayer("UMO_LINE_ARROW_LAYER", "UMO_GEO_JSON_SOURCE") {
                    withArrow(navigationMapManager)
                }
            )
        }

        // WARNINGS
        if (style.getLayerAs<SymbolLayer>("UMO_WARNING_MARKER_LAYER") == null) {
            layerOrderManager.addPersistentLayer(
                style,
                symbolLayer("UMO_WARNING_MARKER_LAYER", "UMO_GEO_JSON_SOURCE") {
                    withWarningSymbol()
                }
            )
        }

        // CHOICES
        if (style.getLayerAs<SymbolLayer>("UMO_CHOICE_MARKER_LAYER") == null) {
            // This layer is added straight through the style, so layerOrderManager does not place
            // it, unlike its neighbours.
            style.addPersistentLayer(
                symbolLayer("UMO_CHOICE_MARKER_LAYER", "UMO_GEO_JSON_SOURCE") {
                    withChoices()
                }
            )
        }

        // Runs after the line layers exist, so the current coloring mode can be applied to them.
        navigationMapManager.switchColorMode(style, navigationMapManager.coloringMode, false)

        // Maneuver point
        layerOrderManager.addPersistentLayer(
            style, CircleLayer("MANOEUVRE_LAYER", "MANOEUVRE_SOURCE").apply {
                // A white circle of radius 5 at the manoeuvre point; MAP pitch alignment keeps it
                // flat on the ground when the map is tilted.
                circleRadius(5.0)
                circleColor(Color.WHITE)
                circlePitchAlignment(CirclePitchAlignment.MAP)
            }
        )

        // History layers are positioned by the same layerOrderManager as the route layers.
        historyLayer.addToMap(style, layerOrderManager)

        // Current Location
        val navigationContext = navigationLayer.context
        // The direction icon stacks a tinted background drawable and a tinted foreground drawable,
        // 42 by 48.
        val directionIcon = rasterizeTintedDrawable(
            navigationContext,
            R.drawable.bralafen_sdk_current_location_arrow_background,
            themeColor(
                navigationContext, R.attr.bralafen_sdk_colorMarkerSymbol,
                R.color.bralafen_sdk_marker_secondary_fallback
            ),
            R.drawable.bralafen_sdk_current_location_arrow_foreground,
            themeColor(
                navigationContext, R.attr.bralafen_sdk_colorMarkerSecondary,
                R.color.bralafen_sdk_marker_symbol_fallback
            ),
            42,
            48
        )
        requireNotNull(directionIcon) { "Incompatible resource" }
        style.addImage("ICON_DIRECTION", directionIcon)
        layerOrderManager.addPersistentLayer(
            style, CircleLayer("ACCURACY_LAYER", "DIRECTION_SOURCE").apply {
                // The radius is read from each feature's ACCURACY_VALUE property in
                // DIRECTION_SOURCE, drawn at 15% opacity.
                circleRadius(Expression.get("ACCURACY_VALUE"))
                circleOpacity(0.15)
                circleColor(navigationLayer.colorSecondary)
            }
        )
        layerOrderManager.addPersistentLayer(
            style,
            symbolLayer("DIRECTION_LAYER", "DIRECTION_SOURCE") {
                withDirection()
            }
        )
    }

    fun setRoutePlanEvent(style: Style, data: String?) {
        // Uses the existing GeoJsonSource when there is one. If the id exists with another source
        // type, it logs a warning and binds a fresh source. If the id is absent, it creates and
        // binds a new source.
        val source = if (style.styleSourceExists("UMO_GEO_JSON_SOURCE")) {
            style.getSourceAs<GeoJsonSource>("UMO_GEO_JSON_SOURCE") ?: run {
                Logger.w { "Source UMO_GEO_JSON_SOURCE is already added different source type" }
                GeoJsonSource.Builder("UMO_GEO_JSON_SOURCE").build().also { it.bindTo(style) }
            }
        } else {
            GeoJsonSource.Builder("UMO_GEO_JSON_SOURCE").build().also { it.bindTo(style) }
        }
        // A null route empties the source with an empty FeatureCollection instead of removing it,
        // so the layers reading UMO_GEO_JSON_SOURCE still have their source.
        if (data != null) {
            source.data(data)
        } else {
            source.featureCollection(FeatureCollection.fromFeatures(emptyList()))
        }
    }

}
