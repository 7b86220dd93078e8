/*
 * Draws route plans on a Mapbox style: each plan's GeoJSON goes into its own line source, and a
 * stack of line and symbol layers per plan reads from that source. addMapLayersToStyle fills the
 * sources and records plan tags and locked ids. changeRoutePlanColor then builds or reorders the
 * layer stack so the selected plan sits on top, and restyles it through updateLayerStyles.
 * updateLayerStyles walks usedLayers, recognises each layer by its id prefix, and sets visibility,
 * width and colour from selectedPlanId, isPeek, isEditMode, lineColoring and lockedPlansIds.
 * Changes to those fields show only after the next restyle.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import android.content.Context
import android.graphics.Color

import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.geojson.FeatureCollection
import android.util.Log
import tech.bralafen.navigation.base.BralafenLog
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import tech.bralafen.navigation.ui.mapadapter.map.feature.LayerOrderManager
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.cyrolix.bikeapp.R

import java.util.Locale

import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.map.feature.LineColoring
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

/**
 * supportedTags limits which tag RoutePlanUtils.mainTag may pick for a plan.
 * supportedColoringModes and defaultColoringMode set the starting lineColoring and isPeek.
 */
class RouteMapManager(
    val context: Context,
    private val supportedTags: Set<String>,
    private val supportedColoringModes: Set<ColoringMode>,
    val defaultColoringMode: ColoringMode,
) {
    /**
     * Filled by generatePlanLabels and read only by getColorById. It is a set, so two plans with
     * the same id and main tag collapse into one entry.
     */
    private var planTypeDataSet: Set<PlanTypeData> = emptySet()
    /**
     * Set by changeRoutePlanColor to the last id it is given. While null, updateLayerStyles treats
     * no plan as selected.
     */
    var selectedPlanId: String? = null

    /**
     * Read by updateLayerStyles. When true, unselected plans lose their line layers and borders,
     * and the selected plan's lines stay visible only while lineColoring is null.
     */
    var isEditMode = false

    // Coloring
    var lineColoring: LineColoring? = LineColoring.fromColoringMode(defaultColoringMode, supportedColoringModes)
    /**
     * When true, updateLayerStyles hides closures, line layers, arrows and names, and leaves only
     * the selected marker and the borders, drawn at 0.85 opacity.
     */
    var isPeek = ColoringMode.isPeek(defaultColoringMode, supportedColoringModes)

    /**
     * Ids in their current bottom-to-top order on the style. It starts with the anchor id, so the
     * first layer stack shares at least that prefix with it.
     */
    var usedLayers: List<String> = mutableListOf(DUMMY_LAYER_ID)

    /**
     * Replaced on each addMapLayersToStyle. If the selected plan is in this set, its line layers
     * get the locked colour instead of its tag colour.
     */
    var lockedPlansIds: Set<String> = setOf()

    /**
     * Must run before getColorById can find a plan, since lookups use only the set built here.
     */
    fun generatePlanLabels(plans: List<RoutePlan>) {
        planTypeDataSet =
            plans.map { plan -> PlanTypeData(plan.id, RoutePlanUtils.mainTag(plan, supportedTags)) }
                .toSet()
    }

    /**
     * Takes the first entry with a matching plan id. A null or unknown id passes a null tag to
     * RoutePlanUtils.getRouteTagColor.
     */
    fun getColorById(id: String?): Int = context.getColor(
        RoutePlanUtils.getRouteTagColor(
            planTypeDataSet.firstOrNull { planTypeData ->
                planTypeData.planId == id
            }?.mainTag,
        ),
    )

    /**
     * Gives the same id as MARKER_LAYER_ID plus the plan id, so updateLayerStyles recognises it by
     * that prefix.
     */
    private fun getMarkerLayerName(id: String): String = "UMO_MARKER_LAYER_$id"

    companion object {
        /**
         * Bottom anchor of the layer stack. No constructor is registered for it, and it is kept
         * only as an id at the start of usedLayers.
         */
        private const val DUMMY_LAYER_ID = "UMO_DUMMY_LAYER"
        /**
         * Also used as a prefix to find this class's sources in the style and to strip them back
         * to a plan id.
         */
        private const val LINE_SOURCE_MAIN_ID = "UMO_LINE_SOURCE_"

        /**
         * The *_ID prefixes are matched with startsWith in updateLayerStyles. The *_FORMAT strings
         * build the full ids from a plan id.
         */
        private const val LINE_LAYER_ID = "UMO_LINE_LAYER_"
        private const val LINE_LAYER_MAIN_FORMAT = "UMO_LINE_LAYER_%s_%s"
        private const val SOLID_CLOSURE_LINE_LAYER_ID = "UMO_SOLID_CLOSURE_LINE_LAYER_"
        private const val SOLID_CLOSURE_LINE_LAYER_FORMAT = "UMO_SOLID_CLOSURE_LINE_LAYER_%s"
        private const val DASH_CLOSURE_LINE_LAYER_ID = "UMO_DASH_CLOSURE_LINE_LAYER_"
        private const val DASH_CLOSURE_LINE_LAYER_FORMAT = "UMO_DASH_CLOSURE_LINE_LAYER_%s"
        private const val LINE_COLORING_LAYER_ID = "UMO_LINE_COLORING_LAYER_"
        private const val LINE_COLORING_LAYER_FORMAT = "UMO_LINE_COLORING_LAYER_%s"
        private const val LINE_ARROW_LAYER_ID = "UMO_LINE_ARROW_LAYER_"
        private const val LINE_ARROW_LAYER_FORMAT = "UMO_LINE_ARROW_LAYER_%s"
        private const val CHOICE_LINE_NAME_LAYER_ID = "UMO_CHOICE_LINE_NAME_LAYER_"
        private const val CHOICE_LINE_NAME_LAYER_FORMAT = "UMO_CHOICE_LINE_NAME_LAYER_%s"
        private const val LINE_LAYER_BORDER_ID = "UMO_LINE_BORDER_LAYER_"
        private const val LINE_LAYER_BORDER_FORMAT = "UMO_LINE_BORDER_LAYER_%s"
        private const val MARKER_LAYER_ID = "UMO_MARKER_LAYER_"

        /**
         * Locale.ROOT keeps the formatting the same whatever the device locale. For example, plan
         * "p1" and LayerType.SOLID give "UMO_LINE_LAYER_p1_SOLID".
         */
        fun getLineLayerName(planId: String, type: LayerType): String =
            String.format(Locale.ROOT, LINE_LAYER_MAIN_FORMAT, planId, type.name)

        private fun getSolidClosureLayerName(planId: String): String =
            String.format(Locale.ROOT, SOLID_CLOSURE_LINE_LAYER_FORMAT, planId)

        private fun getDashClosureLayerName(planId: String): String =
            String.format(Locale.ROOT, DASH_CLOSURE_LINE_LAYER_FORMAT, planId)

        private fun getLineColoringLayerName(planId: String): String =
            String.format(Locale.ROOT, LINE_COLORING_LAYER_FORMAT, planId)

        private fun getLineArrowLayerName(planId: String): String =
            String.format(Locale.ROOT, LINE_ARROW_LAYER_FORMAT, planId)

        private fun getChoiceLayerName(planId: String): String =
            String.format(Locale.ROOT, CHOICE_LINE_NAME_LAYER_FORMAT, planId)

        private fun getLineLayerBorderName(planId: String): String =
            String.format(Locale.ROOT, LINE_LAYER_BORDER_FORMAT, planId)

        /**
         * Plan "p1" gives "UMO_LINE_SOURCE_p1". Every plan layer uses this as its source.
         */
        fun getLineSourceName(planId: String): String = "$LINE_SOURCE_MAIN_ID$planId"
    }

    /**
     * Shows the given route plans, each in a GeoJSON source named from its plan id; disabled plans
     * take the locked colour. The plans' layers are built by changeRoutePlanColor.
     */
    fun addMapLayersToStyle(
        style: MapboxStyleManager,
        layerOrderManager: LayerOrderManager,
        plans: List<RoutePlan>,
        disabledPlanIds: Set<String>,
    ) {
        // Stored before any restyle so updateLayerStyles can pick the locked colour.
        lockedPlansIds = disabledPlanIds
        generatePlanLabels(plans)

        // Clear line sources of plans that are no longer shown; they stay in the style.
        for (info in style.styleSources.filter { it.id.startsWith(LINE_SOURCE_MAIN_ID) }) {
            // The prefix is removed to get the plan id back. Sources whose plan is still in the
            // list are left for the loop below to refill.
            if (plans.any { it.id == info.id.removePrefix(LINE_SOURCE_MAIN_ID) }) continue
            // If the source is not a GeoJsonSource, getSourceAs gives null and the source is left
            // untouched.
            style.getSourceAs<GeoJsonSource>(info.id)?.featureCollection(FeatureCollection.fromFeatures(emptyList()))
        }

        for (plan in plans) {
            val lineSourceName = getLineSourceName(plan.id)
            // A source with this id that is not GeoJSON is logged and replaced by a new one.
            val source = style.getSourceAs<GeoJsonSource>(lineSourceName) ?: run {
                if (style.styleSourceExists(lineSourceName)) {
                    BralafenLog.log("MapUtils", Log.WARN) { "Source $lineSourceName is already added different source type" }
                }
                // lineMetrics(true) is what lets line-progress and line-gradient work. The
                // coloring layer's gradient mode needs both.
                GeoJsonSource.Builder(lineSourceName).lineMetrics(true).build().also { it.bindTo(style) }
            }
            // Each call replaces the whole feature collection. The layers are not touched here.
            source.data(plan.featureCollectionData.featureCollection)
        }
    }

    /**
     * Builds the plans' layers in the given order, bottom to top, the last plan (the selected one)
     * on top, and restyles them. An empty list changes nothing.
     */
    fun changeRoutePlanColor(style: MapboxStyleManager, localPlanIds: List<String>) {
        // An empty list returns before selectedPlanId or any layer changes.
        val selectedId = localPlanIds.lastOrNull() ?: return
        selectedPlanId = selectedId

        // Layers are stored as factories, so only the ones that are missing or have to be
        // re-placed are ever built.
        val layerById: MutableMap<String, () -> Layer> = mutableMapOf()
        // Bottom-to-top order: the anchor UMO_DUMMY_LAYER, then for each plan the solid closure,
        // dash closure and border layers, one line layer per LayerType, then coloring, arrow, name
        // and marker.
        val newLayers = buildList {
            add(DUMMY_LAYER_ID)
            localPlanIds.forEach { planId ->
                getSolidClosureLayerName(planId).let { id -> layerById[id] = { solidClosureLineLayer(id, planId) }; add(id) }
                getDashClosureLayerName(planId).let { id -> layerById[id] = { dashClosureLineLayer(id, planId) }; add(id) }
                getLineLayerBorderName(planId).let { id -> layerById[id] = { lineBorderLayer(id, planId) }; add(id) }
                LayerType.entries.forEach { type ->
                    getLineLayerName(planId, type).let { id -> layerById[id] = { lineLayer(id, planId, type) }; add(id) }
                }
                getLineColoringLayerName(planId).let { id -> layerById[id] = { lineColoringLayer(id, planId) }; add(id) }
                getLineArrowLayerName(planId).let { id -> layerById[id] = { lineArrowLayer(id, planId) }; add(id) }
                // The name layer has no constructor here; it is named so its place is kept.
                add(getChoiceLayerName(planId))
                getMarkerLayerName(planId).let { id -> layerById[id] = { markerLayer(id, planId) }; add(id) }
            }
        }

        // This is a working copy of the previous order. Layers added below are appended to it so
        // the prefix comparison sees them.
        val used = usedLayers.toMutableList()
        // Add layers if any missing
        if (used.size != newLayers.size) {
            // Each missing layer goes above the current top of used, so layers keep the order of
            // newLayers as they are added.
            newLayers.forEach { layerId ->
                if (!style.styleLayerExists(layerId)) {
                    layerById[layerId]?.invoke()?.let { layer ->
                        val above = used.lastOrNull() ?: DUMMY_LAYER_ID
                        BralafenLog.log("RouteMapManager", Log.VERBOSE) { "Adding layer ${layer.layerId} above $above" }
                        style.addPersistentLayer(layer, LayerPosition(above, null, null))
                        // The check keeps the list free of duplicates.
                        if (!used.contains(layerId)) used.add(layerId)
                    }
                }
            }
        }

        // Re-add layers that differ from the previous order
        val unchangedLayers = used.zip(newLayers).takeWhile { (oldId, newId) -> oldId == newId }.map { it.first }
        // Layers are handled in the order of newLayers, so the layer each one is placed above has
        // already been put in its final position.
        newLayers.filter { id -> id !in unchangedLayers }.forEach { replacedLayerId ->
            if (style.styleLayerExists(replacedLayerId)) style.removeStyleLayer(replacedLayerId)
            // For the first id the index is -1, so getOrNull gives null and LayerPosition has no
            // anchor.
            val layerBelow = newLayers.getOrNull(newLayers.indexOf(replacedLayerId) - 1)
            BralafenLog.log("RouteMapManager", Log.VERBOSE) { "Replacing layer $replacedLayerId above $layerBelow" }
            // Ids with no factory, such as the name layer, are removed but not added back. Only a
            // warning is logged for them.
            layerById[replacedLayerId]?.invoke()?.let { layer ->
                style.addPersistentLayer(layer, LayerPosition(layerBelow, null, null))
            } ?: BralafenLog.log("RouteMapManager", Log.WARN) { "No constructor for layer $replacedLayerId" }
        }

        // The stored list is a copy of newLayers, not the mutable builder result.
        usedLayers = ArrayList(newLayers)

        // Runs after usedLayers is updated, because updateLayerStyles iterates that list.
        style.updateLayerStyles()
    }

    // The plan layers; every one reads the plan's line source.
    private fun solidClosureLineLayer(id: String, planId: String) = LineLayer(id, getLineSourceName(planId)).also { RouteMapLayerStyle(4).invoke(it) }

    /**
     * Styling here and in the neighbouring layer factories comes from RouteMapLayerStyle, using
     * the number given in each call.
     */
    private fun dashClosureLineLayer(id: String, planId: String) = LineLayer(id, getLineSourceName(planId)).also { RouteMapLayerStyle(0).invoke(it) }

    private fun lineColoringLayer(id: String, planId: String) = LineLayer(id, getLineSourceName(planId)).also { RouteMapLayerStyle(5).invoke(it) }

    private fun lineArrowLayer(id: String, planId: String) = SymbolLayer(id, getLineSourceName(planId)).also { RouteMapLayerStyle(2).invoke(it) }

    private fun markerLayer(id: String, planId: String) = SymbolLayer(id, getLineSourceName(planId)).also { RouteMapLayerStyle(3).invoke(it) }

    /** Width, opacity and visibility are set by updateLayerStyles. */
    private fun lineBorderLayer(id: String, planId: String) = LineLayer(id, getLineSourceName(planId)).apply {
        // lineGapWidth 6.0 matches the 6.0 width of the plan's line layers. The border is
        // therefore drawn as two strokes just outside the line's edges.
        lineCap(LineCap.ROUND)
        lineJoin(LineJoin.ROUND)
        lineGapWidth(6.0)
        lineColor(context.getColor(R.color.bralafen_sdk_light_selected_plan_border))
        // Only features that have a legIndex property get a border.
        filter(Expression.has("legIndex"))
    }

    /**
     * The plan's legs of one kind: walked legs dashed, public transport dotted, the rest solid.
     * Colour and visibility are set by updateLayerStyles.
     */
    private fun lineLayer(id: String, planId: String, type: LayerType) = LineLayer(id, getLineSourceName(planId)).apply {
        // Leg properties come from the features in the plan's line source.
        lineJoin(LineJoin.ROUND)
        lineWidth(6.0)
        val mode = Expression.get("legTransportMode")
        val walk = Expression.eq(mode, Expression.literal("WALK"))
        val publicTransport = Expression.eq(mode, Expression.literal("PUBLIC_TRANSPORT"))
        when (type) {
            LayerType.SOLID -> {
                lineCap(LineCap.ROUND)
                // SOLID takes features that have a legIndex and whose mode is neither WALK nor
                // PUBLIC_TRANSPORT. A leg with no legTransportMode also counts as solid.
                filter(Expression.ExpressionBuilder("all").apply {
                    addArgument(Expression.has("legIndex"))
                    addArgument(Expression.ExpressionBuilder("!").addArgument(walk).build())
                    addArgument(Expression.ExpressionBuilder("!").addArgument(publicTransport).build())
                }.build())
            }
            LayerType.DASHED -> {
                // Dash lengths are in units of line width. With width 6 that gives 6-pixel dashes
                // and 6-pixel gaps; the square cap lengthens each dash.
                lineCap(LineCap.SQUARE)
                lineDasharray(listOf(1.0, 1.0))
                filter(walk)
            }
            LayerType.DOTTED -> {
                lineCap(LineCap.ROUND)
                // A zero-length dash with a round cap draws a dot, one per two line widths.
                lineDasharray(listOf(0.0, 2.0))
                filter(publicTransport)
            }
        }
    }

    /**
     * This is a member extension, so callers need both this manager and a style in scope. It
     * restyles only the layers listed in usedLayers that exist on the style.
     */
    fun MapboxStyleManager.updateLayerStyles() {
        // Read once so all comparisons below use the same id. If it is null, every selected name
        // below is null and no layer matches it.
        val planId = selectedPlanId
        val requiredLineLayers: List<String> =
            LayerType.entries.mapNotNull { type -> planId?.let { getLineLayerName(it, type) } }

        val solidClosureLayerName = planId?.let { getSolidClosureLayerName(it) }
        val dashClosureLayerName = planId?.let { getDashClosureLayerName(it) }
        val lineColoringLayerName = planId?.let { getLineColoringLayerName(it) }
        val lineArrowLayerName = planId?.let { getLineArrowLayerName(it) }
        val choiceLayerName = planId?.let { getChoiceLayerName(it) }
        val lineBorderLayerName = planId?.let { getLineLayerBorderName(it) }
        val markerLayerName = planId?.let { getMarkerLayerName(it) }

        for (layerId in usedLayers) {
            if (layerId.startsWith(SOLID_CLOSURE_LINE_LAYER_ID)) {
                getLayerAs<LineLayer>(layerId)?.let { solidClosureLayer ->
                    solidClosureLayer.isVisible = !isPeek && layerId == solidClosureLayerName
                }
            } else if (layerId.startsWith(DASH_CLOSURE_LINE_LAYER_ID)) {
                getLayerAs<LineLayer>(layerId)?.let { dashClosuresLayer ->
                    dashClosuresLayer.isVisible = !isPeek && layerId == dashClosureLayerName
                }
            } else if (layerId.startsWith(LINE_LAYER_BORDER_ID)) {
                getLayerAs<LineLayer>(layerId)?.let { bordersLayer ->
                    bordersLayer.isVisible = (!isPeek && !isEditMode) || layerId == lineBorderLayerName
                    bordersLayer.lineWidth(if (layerId == lineBorderLayerName) 4.0 else 1.0)
                    bordersLayer.lineOpacity(if (isPeek) 0.85 else 1.0)
                }

            } else if (layerId.startsWith(LINE_COLORING_LAYER_ID)) {
                getLayerAs<LineLayer>(layerId)?.let { lineColoringLayer ->
                    val layerColoringData: LineColoring? = lineColoring
                    // Coloring is drawn only for the selected plan and only while lineColoring is
                    // set. All other coloring layers are hidden.
                    if (layerId != lineColoringLayerName || layerColoringData == null) {
                        lineColoringLayer.visibility(Visibility.NONE)
                        return@let
                    }

                    lineColoringLayer.visibility(Visibility.VISIBLE)
                    lineColoringLayer.lineOpacity(1.0)
                    val coloring =
                        // branches follow the declaration order of LineColoring
                        when (layerColoringData.ordinal) {
                            0 -> Expression.switchCase {
                                gt {
                                    get("slope")
                                    literal(0.0)
                                }
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_0))
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_1))
                            }

                            1 -> Expression.step {
                                get("elevation")
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_0))
                                literal(3.5)
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_1))
                            }

                            2 -> Expression.match {
                                get("profile")
                                literal(0.0)
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_0))
                                literal(1.0)
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_1))
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_2))
                            }

                            3 -> Expression.interpolate {
                                linear()
                                lineProgress()
                                stop {
                                    literal(0.0)
                                    color(context.getColor(R.color.bralafen_sdk_layer_profile_color_0))
                                }
                                stop {
                                    literal(1.0)
                                    color(context.getColor(R.color.bralafen_sdk_layer_profile_color_1))
                                }
                            }

                            4 -> Expression.switchCase {
                                ge {
                                    get("length")
                                    literal(200.0)
                                }
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_3))
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_4))
                            }

                            5 -> Expression.color(Color.WHITE)

                            else -> throw NoWhenBranchMatchedException()
                        }
                    // line-progress is read only by line-gradient, which, once set, is drawn instead
                    // of line-color: the other colorings reset it.
                    if (layerColoringData.ordinal == 3) {
                        lineColoringLayer.lineGradient(coloring)
                    } else {
                        // The raw property is set to null because a gradient left from an earlier
                        // coloring would still be drawn.
                        setStyleLayerProperty(layerId, "line-gradient", Value.nullValue())
                        lineColoringLayer.lineColor(coloring)
                    }
                }
            } else if (layerId.startsWith(LINE_LAYER_ID)) {
                // The plan line ids are checked last among the line layers. None of the other
                // prefixes begins with "UMO_LINE_LAYER_", so those ids never reach this branch.
                getLayerAs<LineLayer>(layerId)?.let { lineLayer ->
                    when {
                        // The order of these branches matters: peek wins over edit mode, and edit
                        // mode wins over the selected and unselected colouring.
                        isPeek -> {
                            lineLayer.isVisible = false
                        }
                        isEditMode -> {
                            // edit mode: hidden while a line coloring is active
                            lineLayer.isVisible =
                                lineColoring == null && requiredLineLayers.contains(layerId)
                        }
                        requiredLineLayers.contains(layerId) -> {
                            if (lineColoring == null) {
                                // The locked colour takes priority over the plan's tag colour.
                                if (lockedPlansIds.contains(selectedPlanId)) {
                                    lineLayer.lineColor(context.getColor(R.color.bralafen_sdk_locked_coloring))
                                } else {
                                    lineLayer.lineColor(getColorById(selectedPlanId))
                                }
                                lineLayer.isVisible = true
                            } else {
                                lineLayer.isVisible = false
                            }
                        }
                        else -> {
                            lineLayer.lineColor(context.getColor(R.color.bralafen_sdk_grey_coloring)) // grey out
                            lineLayer.isVisible = true
                        }
                    }
                }
            } else if (layerId.startsWith(LINE_ARROW_LAYER_ID)) {
                getLayer(layerId)?.let { symbolLayer ->
                    symbolLayer.isVisible = !isPeek && layerId == lineArrowLayerName
                }
            } else if (layerId.startsWith(CHOICE_LINE_NAME_LAYER_ID)) {
                getLayer(layerId)?.let { choiceLayer ->
                    choiceLayer.isVisible = !isPeek && layerId == choiceLayerName
                }
            } else if (layerId.startsWith(MARKER_LAYER_ID)) {
                getLayer(layerId)?.let { markerLayer ->
                    markerLayer.isVisible = layerId == markerLayerName
                }
            }
        }
    }

    /**
     * Main tag of a plan, by plan id
     */
    private data class PlanTypeData(val planId: String, val mainTag: String?)
}
