/*
 * Runs one of several map updates once a Mapbox style has finished loading, choosing the update by
 * classId and casting first to the owning adapter, layer set or manager, and second to that
 * update's payload. The caller must pair each classId with the matching types, because every
 * branch casts with as, which throws ClassCastException on a mismatch. Most branches pass the
 * style to a layer or manager helper. Branch 8 instead rebuilds the per-plan route layer stack,
 * using routeMapManager.usedLayers as the record of the order it last placed on the style, so that
 * the next call can compare against it.
 */
package tech.bralafen.navigation.ui.mapadapter

import android.util.Log
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.Layer
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlanPreviewMapAdapter
import java.util.Locale
import tech.bralafen.navigation.base.BralafenLog
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.ui.mapadapter.map.LayerType
import tech.bralafen.navigation.ui.mapadapter.map.RouteMapManager
import timber.log.Timber

internal class StyleLoadedAction(private val classId: Int, private val first: Any, private val second: Any?) :
    Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        // Shared by branches 2 and 4, which both feed the session's segments into a history layer;
        // branch 6 declares its own nullable state instead.
        @Suppress("MoveVariableDeclarationIntoWhen") val state: LocationSessionState?
        when (classId) {
            0 -> {
                // Branch 0: the payload is the colouring mode passed on to the navigation map
                // manager.
                val mode = second as ColoringMode
                (first as BralafenNavigationAdapter).navigationLayers.run {
                    navigationMapManager.switchColorMode(style, mode)
                }
            }

            // Branch 1 hands the route plan event string straight to the navigation layers.
            1 -> {
                Timber.v("setRoutePlanEvent")
                (first as BralafenNavigationLayers).setRoutePlanEvent(style, second as String)
            }

            2 -> {
                // The session's segments replace the points held by the history layer.
                state = second as LocationSessionState
                (first as BralafenNavigationLayers).historyLayer.run {
                    setPoints(style, state.segments)
                }
            }

            3 -> {
                val plan = second as RoutePlan
                (first as PlanPreviewMapAdapter).planPreviewMapManager.run {
                    // Sets the feature data.
                    plan.featureCollectionData.featureCollection.also { data ->
                        val source = style.getGeoJsonSourceOrAdd("plan-preview-source")
                        // The source is looked up under one fixed id, so every plan preview writes
                        // into the same source.
                        source.nullableData(data)
                    }
                }
            }

            4 -> {
                // Branch 4 does the same as branch 2, but reaches the history layer through the
                // adapter's navigationLayers.
                state = second as LocationSessionState
                (first as BralafenNavigationAdapter).navigationLayers.historyLayer.run {
                    setPoints(style, state.segments)
                }
            }

            5 -> {
                (first as BralafenNavigationAdapter).navigationLayers.setRoutePlanEvent(style, second as String)
            }

            6 -> {
                val routeChoiceAdapter = first as BralafenRouteChoiceAdapter
                @Suppress("UnnecessaryVariable")
                val state = second as LocationSessionState?
                routeChoiceAdapter.run {
                    // A null session state sets an empty segment list, so no earlier points stay
                    // on the history layer.
                    historyLayer.setPoints(style, state?.segments.orEmpty())
                }
            }

            7 -> {
                val coloringMode = second as ColoringMode
                val routeChoiceAdapter = first as BralafenRouteChoiceAdapter
                routeChoiceAdapter.run {
                    // History is hidden only in PEEK mode; every other mode shows it.
                    historyLayer.isVisible = coloringMode != ColoringMode.PEEK
                    // HISTORY_LAYER may be absent from the style, so the visibility is copied onto
                    // it only when it exists.
                    val historyLineLayer = if (style.styleLayerExists("HISTORY_LAYER")) {
                        style.getLayerAs<LineLayer>("HISTORY_LAYER")
                    } else {
                        null
                    }
                    historyLineLayer?.isVisible = historyLayer.isVisible
                    routeMapManager.switchColorMode(style, coloringMode)
                }
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val localPlanIds = second as List<String>
                (first as BralafenRouteChoiceAdapter).routeMapManager.run {
                    // An empty plan list returns from onStyleLoaded with nothing changed;
                    // otherwise the last listed plan becomes the selected one.
                    val selectedId = localPlanIds.lastOrNull() ?: return
                    selectedPlanId = selectedId

                    // Maps each layer id to a factory, so a layer object is built only when it has
                    // to be added or re-added.
                    val layerById: MutableMap<String, () -> Layer> = mutableMapOf()
                    // Builds the wanted stack: UMO_DUMMY_LAYER first, then for each plan in list
                    // order the solid closure, dash closure, border, one line layer per LayerType
                    // entry, coloring, arrow, name and marker layers. For two plans and n
                    // LayerType entries this gives 1 + 2 × (7 + n) ids. UMO_DUMMY_LAYER gets no
                    // factory.
                    val newLayers = buildList {
                        add("UMO_DUMMY_LAYER")
                        localPlanIds.forEach { localRoutePlanId ->
                            val layerId = String.format(
                                locale = Locale.ROOT,
                                "UMO_SOLID_CLOSURE_LINE_LAYER_%s",
                                localRoutePlanId,
                            )
                            layerById[layerId] = {
                                solidClosureLineLayer(layerId, localRoutePlanId)
                            }
                            add(layerId)

                            val dashLayerId = String.format(
                                locale = Locale.ROOT,
                                "UMO_DASH_CLOSURE_LINE_LAYER_%s",
                                localRoutePlanId,
                            )
                            layerById[dashLayerId] = {
                                dashClosureLineLayer(dashLayerId, localRoutePlanId)
                            }
                            add(dashLayerId)

                            val borderLayerId = String.format(
                                locale = Locale.ROOT,
                                "UMO_LINE_BORDER_LAYER_%s",
                                localRoutePlanId,
                            )
                            layerById[borderLayerId] = {
                                lineBorderLayer(borderLayerId, localRoutePlanId)
                            }
                            add(borderLayerId)

                            // Line layer ids come from RouteMapManager.getLineLayerName rather
                            // than from a local format string.
                            LayerType.entries.forEach { type ->
                                val id = RouteMapManager.getLineLayerName(localRoutePlanId, type)
                                layerById[id] = {
                                    lineLayer(id, localRoutePlanId, type)
                                }
                                add(id)
                            }

                            val coloringId = String.format(
                                locale = Locale.ROOT,
                                "UMO_LINE_COLORING_LAYER_%s",
                                localRoutePlanId,
                            )
                            layerById[coloringId] = {
                                lineColoringLayer(coloringId, localRoutePlanId)
                            }
                            add(coloringId)

                            val arrowId = String.format(
                                locale = Locale.ROOT,
                                "UMO_LINE_ARROW_LAYER_%s",
                                localRoutePlanId,
                            )
                            layerById[arrowId] = {
                                lineArrowLayer(arrowId, localRoutePlanId)
                            }
                            add(arrowId)

                            val nameId = String.format(
                                locale = Locale.ROOT,
                                "UMO_CHOICE_LINE_NAME_LAYER_%s",
                                localRoutePlanId,
                            )
                            layerById[nameId] = {
                                choiceLineNameLayer(nameId, localRoutePlanId)
                            }
                            add(nameId)

                            val markerId = String.format(
                                locale = Locale.ROOT,
                                "UMO_MARKER_LAYER_%s",
                                localRoutePlanId,
                            )
                            layerById[markerId] = {
                                markerLayer(markerId, localRoutePlanId)
                            }
                            add(markerId)
                        }
                    }

                    // Add layers if any missing
                    if (usedLayers.size != newLayers.size) {
                        // Runs only when the id count differs from usedLayers. Each missing layer
                        // is positioned from the last id in usedLayers, or from UMO_DUMMY_LAYER
                        // when none is recorded, and is then appended to usedLayers, so layers
                        // added in one pass go in one after another in order.
                        newLayers.forEach { layerId ->
                            if (!style.styleLayerExists(layerId)) {
                                // UMO_DUMMY_LAYER has no factory, so it yields null and is skipped
                                // here.
                                layerById[layerId]?.invoke()?.let { layer ->
                                    usedLayers.lastOrNull()?.let { above ->
                                        BralafenLog.log("RouteMapManager", Log.VERBOSE) {
                                            "Adding layer ${layer.layerId} above $above"
                                        }
                                        style.addPersistentLayer(
                                            layer, layerPosition(above),
                                        )
                                    } ?: run {
                                        BralafenLog.log("RouteMapManager", Log.VERBOSE) {
                                            "Adding layer ${layer.layerId} above UMO_DUMMY_LAYER"
                                        }
                                        style.addPersistentLayer(
                                            layer, layerPosition("UMO_DUMMY_LAYER"),
                                        )
                                    }
                                    // The contains check stops duplicates when an id was already
                                    // recorded but its layer had left the style.
                                    if (!usedLayers.contains(layerId))
                                        usedLayers.add(layerId)
                                }
                            }
                        }
                    }

                    // Re-add layers that differ from the previous order
                    usedLayers
                        .zip(newLayers)
                        .takeWhile { (oldId, newId) -> oldId == newId }
                        .map { it.first }
                        .let { unchangedLayers ->
                            // Layers that needs to be replaced.
                            newLayers.filter { id -> id !in unchangedLayers }
                        }.forEach { replacedLayerId ->
                            if (layerById.containsKey(replacedLayerId) && style.styleLayerExists(replacedLayerId)) {
                                // Ids arrive here when they fall after the prefix where usedLayers
                                // and newLayers match position by position. For example, old
                                // [DUMMY, A1, A2] and new [DUMMY, B1, B2, A1, A2] keep only DUMMY
                                // and rebuild B1, B2, A1 and A2 in that order, so each one lands
                                // next to a layer already placed. Layers added by the block above
                                // can be rebuilt again here.
                                style.removeStyleLayer(replacedLayerId)
                            }
                            // The neighbour is taken from newLayers, not from the style; for the
                            // first id, getOrNull(-1) gives null. When usedLayers was empty,
                            // UMO_DUMMY_LAYER itself reaches this step and, having no factory,
                            // only logs the warning.
                            val layerBelow = newLayers.getOrNull(newLayers.indexOf(replacedLayerId) - 1)
                            BralafenLog.log("RouteMapManager", Log.VERBOSE) {
                                "Replacing layer $replacedLayerId above $layerBelow"
                            }
                            layerById[replacedLayerId]?.invoke()?.let { layer ->
                                style.addPersistentLayer(
                                    layer,
                                    layerPosition(layerBelow),
                                )
                            } ?: BralafenLog.log("RouteMapManager", Log.WARN) {
                                "No constructor for layer $replacedLayerId"
                            }
                        }

                    // Layers of plans that are no longer listed are taken off the map.
                    (usedLayers - newLayers.toSet()).forEach { staleId ->
                        if (style.styleLayerExists(staleId)) {
                            // Ids recorded by the previous call but absent now, such as the layers
                            // of a dropped plan, are removed only if the style still holds them.
                            style.removeStyleLayer(staleId)
                        }
                    }

                    // Copied into a mutable ArrayList because the missing-layer step appends to
                    // usedLayers on the next call.
                    usedLayers = ArrayList(newLayers)

                    // Styles are refreshed only after the stack is settled, so they reach layers
                    // that were just added or rebuilt.
                    updateLayerStyles(style)
                }
            }

            else -> {
                (first as BralafenRouteChoiceAdapter).run {
                    // Any classId other than 0 to 8 lands here: it turns on edit mode for the plan
                    // id in second, refreshes the styles and shows the freehand drawing layers.
                    val map = routeMapManager
                    map.isEditMode = true
                    map.selectedPlanId = second as String

                    map.updateLayerStyles(style)
                    // getLayer returns null when a layer is absent, so a missing freehand layer is
                    // skipped rather than failing.
                    style.getLayer("FREEHAND_DRAW_LINE_LAYER_ID")?.isVisible = true
                    style.getLayer("FREEHAND_DRAW_LINE_ARROW_LAYER_ID")?.isVisible = true
                }
            }
        }
    }
}
