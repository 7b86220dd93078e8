package tech.bralafen.navigation.ui.mapadapter.map

import android.content.Context
import android.graphics.Color

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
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

class RouteMapManager(
    val context: Context,
    private val supportedTags: Set<String>,
    private val supportedColoringModes: Set<ColoringMode>,
    val defaultColoringMode: ColoringMode,
) {
    private var planTypeDataSet: Set<PlanTypeData> = emptySet()
    var selectedPlanId: String? = null

    var isEditMode = false

    // Coloring
    var lineColoring: LineColoring? = LineColoring.fromColoringMode(defaultColoringMode, supportedColoringModes)
    /**
     * Like lineColoring, this is derived from defaultColoringMode and supportedColoringModes when
     * the manager is created.
     */
    var isPeek = ColoringMode.isPeek(defaultColoringMode, supportedColoringModes)

    var usedLayers: List<String> = mutableListOf(DUMMY_LAYER_ID)

    var lockedPlansIds: Set<String> = setOf()

    /**
     * This replaces the whole previous set, so colours of plans that are no longer passed in fall
     * back to the null-tag lookup.
     */
    fun generatePlanLabels(plans: List<RoutePlan>) {
        planTypeDataSet =
            plans.map { plan -> PlanTypeData(plan.id, RoutePlanUtils.mainTag(plan, supportedTags)) }
                .toSet()
    }

    /**
     * An id that is null or not in the set passes a null tag to getRouteTagColor.
     */
    fun getColorById(id: String?): Int = context.getColor(
        RoutePlanUtils.getRouteTagColor(
            planTypeDataSet.firstOrNull { planTypeData ->
                planTypeData.planId == id
            }?.mainTag,
        ),
    )

    private fun getMarkerLayerName(id: String): String = "UMO_MARKER_LAYER_$id"

    companion object {
        private const val DUMMY_LAYER_ID = "UMO_DUMMY_LAYER"
        private const val LINE_SOURCE_MAIN_ID = "UMO_LINE_SOURCE_"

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
         * Locale.ROOT keeps the id the same on every device locale, giving
         * "UMO_LINE_LAYER_<planId>_<type name>".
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
         * The plan id is appended directly after the trailing underscore, with no other separator.
         */
        fun getLineSourceName(planId: String): String = "$LINE_SOURCE_MAIN_ID$planId"
    }

    /**
     * Sets each plan's line source to the plan's features and adds the plan's layers once: border,
     * line, coloring, the two closure lines, direction arrows and markers. They go below the dummy
     * layer, which the layer order manager placed in the route slot, so plans stay between the
     * layers ordered before and after them. Disabled plans take the locked colour.
     */
    fun addMapLayersToStyle(
        style: MapboxStyleManager,
        layerOrderManager: LayerOrderManager,
        plans: List<RoutePlan>,
        disabledPlanIds: Set<String>,
    ) {
        lockedPlansIds = disabledPlanIds
        val below = LayerPosition(null, if (style.styleLayerExists(DUMMY_LAYER_ID)) DUMMY_LAYER_ID else null, null)
        val added = usedLayers.toMutableList()
        for (plan in plans) {
            val sourceId = getLineSourceName(plan.id)
            val source = style.getSourceAs<GeoJsonSource>(sourceId)
                ?: GeoJsonSource.Builder(sourceId).build().also { it.bindTo(style) }
            source.data(plan.featureCollectionData.featureCollection)

            val layers = listOf(
                LineLayer(getLineLayerBorderName(plan.id), sourceId).apply {
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    lineWidth(1.0)
                    lineGapWidth(6.0)
                    lineColor(context.getColor(R.color.bralafen_sdk_light_selected_plan_border))
                    filter(Expression.has("legIndex"))
                },
                LineLayer(getLineLayerName(plan.id, LayerType.SOLID), sourceId).apply {
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    lineWidth(6.0)
                    lineColor(getColorById(plan.id))
                    filter(Expression.has("legIndex"))
                },
                LineLayer(getLineColoringLayerName(plan.id), sourceId).also { RouteMapLayerStyle(5).invoke(it) },
                LineLayer(getSolidClosureLayerName(plan.id), sourceId).also { RouteMapLayerStyle(4).invoke(it) },
                LineLayer(getDashClosureLayerName(plan.id), sourceId).also { RouteMapLayerStyle(0).invoke(it) },
                SymbolLayer(getLineArrowLayerName(plan.id), sourceId).also { RouteMapLayerStyle(2).invoke(it) },
                SymbolLayer(getMarkerLayerName(plan.id), sourceId).also { RouteMapLayerStyle(3).invoke(it) },
            )
            for (layer in layers) {
                if (!style.styleLayerExists(layer.layerId)) style.addPersistentLayer(layer, below)
                if (layer.layerId !in added) added.add(layer.layerId)
            }
        }
        usedLayers = added
        style.updateLayerStyles()
    }

    /**
     * Restacks the plans' layers in the given order, the last plan on top, and selects that last
     * plan.
     */
    fun changeRoutePlanColor(style: MapboxStyleManager, planOrder: List<String>) {
        selectedPlanId = planOrder.lastOrNull()
        for (planId in planOrder) {
            for (layerId in usedLayers.filter { it.contains(planId) }) {
                val layer = style.getLayer(layerId) ?: continue
                style.removeStyleLayer(layerId)
                style.addPersistentLayer(layer, LayerPosition(null, if (style.styleLayerExists(DUMMY_LAYER_ID)) DUMMY_LAYER_ID else null, null))
            }
        }
        style.updateLayerStyles()
    }

    fun MapboxStyleManager.updateLayerStyles() {
        val planId = selectedPlanId
        // With no selected plan this list and every name below are null or empty, so no layer
        // counts as selected: every route line turns grey and the selection-only layers are
        // hidden.
        val requiredLineLayers: List<String> =
            LayerType.entries.mapNotNull { type -> planId?.let { getLineLayerName(it, type) } }

        val solidClosureLayerName = planId?.let { getSolidClosureLayerName(it) }
        val dashClosureLayerName = planId?.let { getDashClosureLayerName(it) }
        val lineColoringLayerName = planId?.let { getLineColoringLayerName(it) }
        val lineArrowLayerName = planId?.let { getLineArrowLayerName(it) }
        val choiceLayerName = planId?.let { getChoiceLayerName(it) }
        val lineBorderLayerName = planId?.let { getLineLayerBorderName(it) }
        val markerLayerName = planId?.let { getMarkerLayerName(it) }

        // Each id is matched by prefix; ids that match none, such as the dummy entry, are skipped,
        // and ids missing from the style return null and are skipped too. A new prefix that begins
        // with an existing one must be checked before it.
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
                // Borders stay visible for every plan outside peek and edit mode, but the selected
                // plan's border is always shown, 4 wide against 1 for the others, and is dimmed to
                // 0.85 opacity in peek.
                getLayerAs<LineLayer>(layerId)?.let { bordersLayer ->
                    bordersLayer.isVisible = (!isPeek && !isEditMode) || layerId == lineBorderLayerName
                    bordersLayer.lineWidth(if (layerId == lineBorderLayerName) 4.0 else 1.0)
                    bordersLayer.lineOpacity(if (isPeek) 0.85 else 1.0)
                }

            } else if (layerId.startsWith(LINE_COLORING_LAYER_ID)) {
                getLayerAs<LineLayer>(layerId)?.let { lineColoringLayer ->
                    val layerColoringData: LineColoring? = lineColoring
                    // Only the selected plan's coloring layer is shown, and only while a coloring
                    // is set; return@let leaves this layer only.
                    if (layerId != lineColoringLayerName || layerColoringData == null) {
                        lineColoringLayer.visibility(Visibility.NONE)
                        return@let
                    }

                    lineColoringLayer.visibility(Visibility.VISIBLE)
                    lineColoringLayer.lineOpacity(1.0)
                    lineColoringLayer.lineColor(
                        // branches follow the declaration order of LineColoring
                        when (layerColoringData.ordinal) {
                            // A slope above 0 gets color_0, while zero, negative or missing slope
                            // gets color_1.
                            0 -> Expression.switchCase {
                                gt {
                                    get("slope")
                                    literal(0.0)
                                }
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_0))
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_1))
                            }

                            // An elevation below 3.5 gets color_0 and from 3.5 up color_1; for
                            // example 3.4 gives color_0 and 3.5 gives color_1.
                            1 -> Expression.step {
                                get("elevation")
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_0))
                                literal(3.5)
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_1))
                            }

                            // A profile of 0 gives color_0, 1 gives color_1, and any other value
                            // gives color_2.
                            2 -> Expression.match {
                                get("profile")
                                literal(0.0)
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_0))
                                literal(1.0)
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_1))
                                color(context.getColor(R.color.bralafen_sdk_layer_profile_color_2))
                            }

                            // line-progress only works when the GeoJSON source was created with
                            // lineMetrics enabled; the colour runs from color_0 at the start to
                            // color_1 at the end.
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

                            // Segments with a length of 200 or more get color_3; shorter ones get
                            // color_4.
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
                        },
                    )
                }
            } else if (layerId.startsWith(LINE_LAYER_ID)) {
                getLayerAs<LineLayer>(layerId)?.let { lineLayer ->
                    when {
                        isPeek -> {
                            lineLayer.isVisible = false
                        }
                        // In edit mode unselected plans are hidden rather than greyed out.
                        isEditMode -> {
                            // edit mode: hidden while a line coloring is active
                            lineLayer.isVisible =
                                lineColoring == null && requiredLineLayers.contains(layerId)
                        }
                        requiredLineLayers.contains(layerId) -> {
                            if (lineColoring == null) {
                                // A locked selected plan takes the locked colour instead of its
                                // tag colour.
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
                // Marker visibility ignores isPeek, unlike the other selection-only layers.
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
