/*
 * Applies one of several map updates to a freshly loaded style, chosen by a byte code. The
 * receiving object and its argument arrive untyped and are cast inside each branch, so a wrong
 * pairing fails with ClassCastException only when the style loads. Branches forward to the
 * navigation adapter or its layers, a plan preview adapter, or a route-choice adapter. The
 * route-choice branches keep that adapter's route map manager, its used-layer list and its
 * selection and coloring state in step with the style.
 */
package tech.bralafen.navigation.ui.mapadapter

import co.touchlab.kermit.Logger
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlanPreviewMapAdapter
import timber.log.Timber
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.ui.mapadapter.map.LayerType
import tech.bralafen.navigation.ui.mapadapter.map.RouteMapManager
import tech.bralafen.navigation.ui.mapadapter.map.feature.LineColoring
import java.util.Locale

/**
 * kind picks the branch. Any value outside 0 to 8 falls to the last branch, which expects a
 * route-choice adapter and a ColoringMode.
 */
class BralafenNavigationStyleListener(
    private val target: Any,
    private val argument: Any,
    private val kind: Byte,
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        when (kind) {
            // The ColoringMode is passed on unchecked, unlike the final branch, which falls back
            // to a default for unsupported modes.
            0.toByte() -> {
                (target as BralafenNavigationAdapter).also {
                    it.navigationLayers.navigationMapManager.switchColorMode(
                        style,
                        argument as ColoringMode
                    )
                }
            }
            1.toByte() -> {
                val mapAdapter = (target as BralafenNavigationLayers)
                Timber.v("setRoutePlanEvent")
                mapAdapter.setRoutePlanEvent(style, argument as String)
            }
            // argument must be a non-null LocationSessionState, and its segments are handed to the
            // confirmed-segments layer. Code 4 does the same from the adapter, and code 5 mirrors
            // code 1 in the same way.
            2.toByte() -> (target as BralafenNavigationLayers).also {
                it.confirmedSegmentsLayer.setPoints(
                    style,
                    (argument as LocationSessionState).segments
                )
            }
            // Writes the plan's feature collection into the plan-preview-source GeoJSON source,
            // creating that source if the style lacks it.
            3.toByte() -> {
                (target as PlanPreviewMapAdapter).also {
                    val featureCollection = (argument as RoutePlan).featureCollectionData.featureCollection
                    style.getGeoJsonSourceOrAdd("plan-preview-source").nullableData(featureCollection)
                }
            }
            4.toByte() -> (target as BralafenNavigationAdapter).also {
                it.navigationLayers.confirmedSegmentsLayer.setPoints(
                    style,
                    (argument as LocationSessionState).segments
                )
            }
            5.toByte() -> {
                (target as BralafenNavigationAdapter).also {
                    it.navigationLayers.setRoutePlanEvent(style, argument as String)
                }
            }
            // A null session state passes an empty list, whereas codes 2 and 4 need a non-null
            // state.
            6.toByte() -> {
                (target as BralafenRouteChoiceAdapter).also { adapter ->
                    adapter.historyLayer.setPoints(
                        style,
                        (argument as LocationSessionState?)?.segments ?: emptyList(),
                    )
                }
            }
            7.toByte() -> {
                (target as BralafenRouteChoiceAdapter).also { bralafenAdapter ->
                    val planIds = argument as List<String>
                    val routeMapManager = bralafenAdapter.routeMapManager
                    // An empty plan list returns before anything changes. The last plan id becomes
                    // the selection, and its layers are also the last ones added, so they draw on
                    // top.
                    val selectedPlanId = planIds.lastOrNull() ?: return
                    routeMapManager.selectedPlanId = selectedPlanId

                    // Layer ids in drawing order, each mapped to the function creating that layer
                    val layerConstructors = LinkedHashMap<String, () -> Layer>()
                    // Example: for plans A and B the list is the dummy id, then A's solid closure,
                    // dash closure, border, one line id per LayerType, coloring, arrow, name and
                    // marker ids, then the same for B. Each plan adds 7 ids plus one per LayerType
                    // entry.
                    val layerIds = buildList {
                        // It has no constructor, so this branch never creates it and uses it only
                        // as a position anchor.
                        add("UMO_DUMMY_LAYER")
                        for (planId in planIds) {
                            val solidClosureLayerId =
                                String.format(Locale.ROOT, "UMO_SOLID_CLOSURE_LINE_LAYER_%s", planId)
                            layerConstructors[solidClosureLayerId] = {
                                routeMapManager.createSolidClosureLineLayer(solidClosureLayerId, planId)
                            }
                            add(solidClosureLayerId)
                            val dashClosureLayerId =
                                String.format(Locale.ROOT, "UMO_DASH_CLOSURE_LINE_LAYER_%s", planId)
                            layerConstructors[dashClosureLayerId] = {
                                routeMapManager.createDashClosureLineLayer(dashClosureLayerId, planId)
                            }
                            add(dashClosureLayerId)
                            val borderLayerId =
                                String.format(Locale.ROOT, "UMO_LINE_BORDER_LAYER_%s", planId)
                            layerConstructors[borderLayerId] = {
                                routeMapManager.createLineBorderLayer(borderLayerId, planId)
                            }
                            add(borderLayerId)
                            for (type in LayerType.entries) {
                                val lineLayerName = RouteMapManager.getLineLayerName(planId, type)
                                layerConstructors[lineLayerName] = {
                                    routeMapManager.createLineLayer(lineLayerName, planId, type)
                                }
                                add(lineLayerName)
                            }
                            val coloringLayerId =
                                String.format(Locale.ROOT, "UMO_LINE_COLORING_LAYER_%s", planId)
                            layerConstructors[coloringLayerId] = {
                                routeMapManager.createLineColoringLayer(coloringLayerId, planId)
                            }
                            add(coloringLayerId)
                            val arrowLayerId =
                                String.format(Locale.ROOT, "UMO_LINE_ARROW_LAYER_%s", planId)
                            layerConstructors[arrowLayerId] = {
                                routeMapManager.createLineArrowLayer(arrowLayerId, planId)
                            }
                            add(arrowLayerId)
                            val nameLayerId =
                                String.format(Locale.ROOT, "UMO_CHOICE_LINE_NAME_LAYER_%s", planId)
                            layerConstructors[nameLayerId] = {
                                routeMapManager.createChoiceLineNameLayer(nameLayerId, planId)
                            }
                            add(nameLayerId)
                            val markerLayerId =
                                String.format(Locale.ROOT, "UMO_MARKER_LAYER_%s", planId)
                            layerConstructors[markerLayerId] = {
                                routeMapManager.createMarkerLayer(markerLayerId, planId)
                            }
                            add(markerLayerId)
                        }
                    }

                    // Add missing layers on top of the last used one
                    if (routeMapManager.usedLayers.size != layerIds.size) {
                        for (layerId in layerIds) {
                            if (!style.styleLayerExists(layerId)) {
                                val constructor = layerConstructors[layerId]
                                if (constructor != null) {
                                    val layer = constructor()
                                    val lastUsedLayer = routeMapManager.usedLayers.lastOrNull()
                                    if (lastUsedLayer != null) {
                                        Logger.v { "Add layer ${layer.layerId} above $lastUsedLayer" }
                                        style.addPersistentLayer(layer, layerPosition(lastUsedLayer))
                                    } else {
                                        Logger.v { "Add layer ${layer.layerId} above dummy UMO_DUMMY_LAYER" }
                                        style.addPersistentLayer(layer, layerPosition("UMO_DUMMY_LAYER"))
                                    }
                                    if (!routeMapManager.usedLayers.contains(layerId)) {
                                        routeMapManager.usedLayers.add(layerId)
                                    }
                                }
                            }
                        }
                    }

                    // Re-add every layer after the first position where the order differs
                    val unchangedLayers = routeMapManager.usedLayers.zip(layerIds)
                        .takeWhile { (used, expected) -> used == expected }
                        .map { it.first }
                    // Example: used [D, a1, a2] and new ids [D, b1, a1, a2]. The first pass adds
                    // b1 above a2 and appends it, giving [D, a1, a2, b1]. Only D matches by
                    // position, so b1, a1 and a2 are removed and re-added in that order.
                    val layersToReadd = layerIds.filter { it !in unchangedLayers }
                    for (layerId in layersToReadd) {
                        if (style.styleLayerExists(layerId)) {
                            style.removeStyleLayer(layerId)
                        }
                        // Every layer is placed above its predecessor in layerIds. Working in list
                        // order means that predecessor has already been put in its final place.
                        val layerBelow = layerIds.getOrNull(layerIds.indexOf(layerId) - 1)
                        Logger.v { "Add layer $layerId again above $layerBelow" }
                        val constructor = layerConstructors[layerId]
                        if (constructor != null) {
                            style.addPersistentLayer(constructor(), layerPosition(layerBelow))
                        } else {
                            Logger.w { "No constructor for layer $layerId" }
                        }
                    }
                    // A fresh ArrayList keeps later add calls on usedLayers from changing
                    // layerIds, so the next call compares against exactly this stack.
                    routeMapManager.usedLayers = ArrayList(layerIds)
                    // Runs after the stack is final, so the new selection's styling reaches layers
                    // that now exist.
                    routeMapManager.updateLayerStyles(style)
                }
            }
            8.toByte() -> {
                (target as BralafenRouteChoiceAdapter).also { bralafenAdapter ->
                    with(bralafenAdapter.routeMapManager) {
                        // Edit mode and the selected plan are set before the refresh reads them.
                        // The two freehand layers are shown only if the style already contains
                        // them.
                        isEditMode = true
                        selectedPlanId = argument as String
                        updateLayerStyles(style)
                    }
                    style.getLayer("FREEHAND_DRAW_LINE_LAYER_ID")?.isVisible(true)
                    style.getLayer("FREEHAND_DRAW_LINE_ARROW_LAYER_ID")?.isVisible(true)
                }
            }
            else -> {
                (target as BralafenRouteChoiceAdapter).also { bralafenAdapter ->
                    bralafenAdapter.historyLayer.visible = argument as ColoringMode != ColoringMode.PEEK
                    val historyLineLayer = if (style.styleLayerExists("HISTORY_LAYER")) {
                        style.getLayerAs<LineLayer>("HISTORY_LAYER")
                    } else {
                        null
                    }
                    historyLineLayer?.isVisible(bralafenAdapter.historyLayer.visible)

                    val mode = argument as ColoringMode
                    with(bralafenAdapter.routeMapManager) {
                        // An unsupported mode falls back to the manager's default, which then sets
                        // both the line coloring and the peek flag. History visibility above still
                        // follows the requested mode, not the fallback.
                        val coloringMode =
                            if (mode in supportedColoringModes) {
                                mode
                            } else {
                                defaultColoringMode
                            }
                        lineColoring = LineColoring.fromColoringMode(coloringMode, supportedColoringModes)
                        isPeek = ColoringMode.isPeek(coloringMode, supportedColoringModes)
                        updateLayerStyles(style)
                    }
                }
            }
        }
    }
}
