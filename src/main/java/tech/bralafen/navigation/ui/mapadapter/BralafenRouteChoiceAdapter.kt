/*
 * Drives a Mapbox map for choosing between route plans. Each style load registers marker images
 * and freehand-drawing layers; setRoutePlans draws the plans through RouteMapManager,
 * switchRoutePlan reorders plan colours around the highlighted id, and setCameraToPlanBounds fits
 * the camera inside the edge insets widened for markers. Map clicks, plan clicks and finished
 * freehand strokes leave through shared flows that keep no replay and drop the oldest event when a
 * collector lags. The order of route, history and edit-route layers is fixed at construction in
 * LayerOrderManager, and the StyleLoaded callback classes work on this adapter's internal members.
 */
package tech.bralafen.navigation.ui.mapadapter

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.view.Gravity

import co.touchlab.kermit.Logger

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SkyLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.logo.logo
import com.cyrolix.bikeapp.R

import tech.bralafen.navigation.android.utils.rasterizeTintedDrawable
import tech.bralafen.navigation.android.utils.themeColor
import tech.bralafen.navigation.ui.utils.dpToPx

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import tech.bralafen.navigation.ui.mapadapter.map.EditRouteLayer
import tech.bralafen.navigation.ui.mapadapter.map.feature.LayerOrderManager

import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.mapadapter.PlanCameraBounds.CustomBox
import tech.bralafen.navigation.ui.mapadapter.PlanCameraBounds.HighlightedPlan
import tech.bralafen.navigation.ui.mapadapter.PlanCameraBounds.NotApplied
import tech.bralafen.navigation.ui.mapadapter.PlanCameraBounds.PlanUnion
import tech.bralafen.navigation.ui.mapadapter.map.RouteMapManager

class BralafenRouteChoiceAdapter(
    builder: RouteChoiceAdapterConfig
) {
    private val mapView: MapView = builder.mapView
    /**
     * A new EdgeInsets is built from the builder's values, and later changes go through
     * setEdgeInsets, which also re-applies the logo and attribution margins.
     */
    var edgeInsets: EdgeInsets =
        builder.edgeInsets.let { EdgeInsets(it.top, it.left, it.bottom, it.right) }
        private set
    /**
     * A camera with no fields set, used as the base camera when fitting bounds; only CustomBox
     * adds something to it, a bearing.
     */
    private val noCameraChange: CameraOptions = CameraOptions.Builder().build()
    private val cameraLogger = Logger(Logger.config, "RouteChoiceCamera")
    internal val routeMapManager = RouteMapManager(
        mapView.context,
        builder.supportedTags,
        builder.supportedColoringModes,
        builder.coloringMode,
    )
    internal val editRouteLayer = EditRouteLayer(mapView.context)
    internal val historyLayer = HistoryLayer(mapView.context)
    /**
     * Layers are added in this order: builder.routeLayersFirst puts route layers before history layers,
     * otherwise history comes first, and edit-route layers always come last.
     */
    private val layerOrderManager = LayerOrderManager(
            buildList {
                val historyLayers = historyLayer.layersIds
                if (builder.routeLayersFirst) {
                    addAll(routeMapManager.usedLayers.toList())
                    addAll(historyLayers)
                } else {
                    addAll(historyLayers)
                    addAll(routeMapManager.usedLayers.toList())
                }
                addAll(editRouteLayer.layerIds)
            },
    )
    private var isEditMode = false
    private var routePlans = emptyList<RoutePlan>()
    private var disabledRoutePlanIds = emptySet<String>()
    /**
     * Holds the last easeTo animation. It starts as a no-op so cancel() can be called before the
     * first camera move.
     */
    private var cameraCancelable: Cancelable = Cancelable {}
    /**
     * Counted up on each camera request only to tag log lines, so overlapping requests and their
     * asynchronous fit results can be matched in the logs.
     */
    private var cameraRequestSequence = 0L

    /**
     * Null until switchRoutePlan is first called. It survives setRoutePlans so the highlight can
     * be re-applied to new plans.
     */
    private val _highlightedPlanId = MutableStateFlow<String?>(null)
    val highlightedPlanId = _highlightedPlanId.asStateFlow()

    /**
     * Fed by the map click listener and by RenderedFeatureClickCallback when no plan line was hit.
     * With extraBufferCapacity 1 and DROP_OLDEST, tryEmit never suspends or fails, and only
     * collectors active at emit time get the event.
     */
    internal val _mapClickedFlow =
        MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val mapClickedFlow = _mapClickedFlow.asSharedFlow()

    val markerClickedFlow =
        MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        ).asSharedFlow()

    /**
     * Carries the plan id from RenderedFeatureClickCallback. If a collector falls behind, the
     * one-slot buffer keeps only the newest id.
     */
    internal val _routePlanClickedFlow =
        MutableSharedFlow<String>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val routePlanClickedFlow = _routePlanClickedFlow.asSharedFlow()

    /**
     * Map coordinates of the current freehand stroke in touch order. They are cleared by a
     * rejected gesture or by clearMapDrawing, and drawn through StyleLoadedRouteLayerReset2.
     */
    internal val drawingPoints = ArrayList<Point>()
    /**
     * Emits the whole stroke as latitude/longitude once a single-finger drag ends with at least
     * one recorded point.
     */
    private val _drawnSegmentToInclude =
        MutableSharedFlow<List<SimpleLocation>>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val drawnSegmentToInclude = _drawnSegmentToInclude.asSharedFlow()

    /**
     * A drag that starts and stays single-pointer records each touch position. A second pointer at
     * any moment cancels drawing for the rest of the gesture and wipes the points gathered so far,
     * so onMoveEnd then finds the list empty and emits nothing.
     */
    val editDrawingListener =
        object : OnMoveListener {
            var isGestureDrawing = false

            private fun applyDrawingPoint(detector: MoveGestureDetector) {
                if (isGestureDrawing) {
                    val event = detector.currentEvent
                    drawingPoints.add(
                        mapView.mapboxMap.coordinateForPixel(
                            ScreenCoordinate(event.x.toDouble(), event.y.toDouble()),
                        ),
                    )
                } else {
                    drawingPoints.clear()
                }

                // Runs on every move event, including one that just cleared the points, so the
                // drawn line follows the finger or disappears once the style is ready.
                mapView.mapboxMap.getStyle(StyleLoadedRouteLayerReset2(this@BralafenRouteChoiceAdapter))
            }

            override fun onMoveBegin(detector: MoveGestureDetector) {
                // A gesture that starts with two or more pointers, such as a pinch, never draws.
                isGestureDrawing = detector.pointersCount < 2
                applyDrawingPoint(detector)
            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                isGestureDrawing = isGestureDrawing && detector.pointersCount < 2
                applyDrawingPoint(detector)
                // Returning true while drawing tells the gestures plugin the move was handled, so
                // the map does not pan under the stroke. Once drawing is cancelled, the map pans
                // normally.
                return isGestureDrawing
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                isGestureDrawing = isGestureDrawing && detector.pointersCount < 2
                applyDrawingPoint(detector)
                if (drawingPoints.isNotEmpty()) {
                    // The listener removes itself after a non-empty stroke, so each registration
                    // yields at most one segment. The points stay in drawingPoints, and on the
                    // map, until clearMapDrawing, and a later stroke would append to them.
                    mapView.getPlugin<GesturesPlugin>("MAPBOX_GESTURES_PLUGIN_ID")?.removeOnMoveListener(this)
                    _drawnSegmentToInclude.tryEmit(
                        value = drawingPoints.map {
                            SimpleLocation(it.latitude(), it.longitude())
                        },
                    )
                }
            }
        }

    /**
     * The steps run in this order: margins go onto the logo and attribution, then a click listener
     * reports every map click and returns true to consume it, then the style loads and registers
     * the managed layers, and last the camera jumps to the initial location at zoom 12.
     */
    init {
        applyInsets()
        mapView.mapboxMap.addOnMapClickListener {
            _mapClickedFlow.tryEmit(value = Unit)
            true
        }

        // Without a styleUri no managed images or layers are added until setMapStyle is called.
        builder.styleUri?.let { setMapStyle(it) }

        builder.initialLocation?.let {
            mapView.mapboxMap.setCamera(
                CameraOptions
                    .Builder()
                    .center(Point.fromLngLat(it.lon, it.lat))
                    .zoom(12.0)
                    .build(),
            )
        }
    }

    /**
     * Runs on every style load or reuse. It registers the marker, circle and arrow images and adds
     * the SkyLayer, history and freehand layers through layerOrderManager. The id checks keep a
     * repeat call on the same style from adding those layers twice, but the images are added again
     * each time. A drawable that cannot be rasterized throws, and the rest of the setup is
     * skipped.
     */
    private fun addManagedLayersToMap(style: Style) {
        val context = routeMapManager.context
        val img = rasterizeTintedDrawable(
            context,
            icon = R.drawable.bralafen_sdk_point_marker,
            widthDp = 24,
            heightDp = 40,
            defaultTintColor = themeColor(
                context, R.attr.bralafen_sdk_colorMarkerPrimary,
                R.color.bralafen_sdk_marker_primary_fallback,
            ),
        ) ?: error("Incompatible resource")
        style.addImage("ICON_MARKER_EMPTY", img)
        style.addImage(
            "ICON_CIRCLE",
            rasterizeTintedDrawable(
                context,
                R.drawable.bralafen_sdk_pin_background,
                themeColor(
                    context, R.attr.bralafen_sdk_colorMarkerPrimary,
                    R.color.bralafen_sdk_marker_primary_fallback,
                ),
                R.drawable.bralafen_sdk_pin_symbol_dot,
                themeColor(
                    context, R.attr.bralafen_sdk_colorMarkerSymbol,
                    R.color.bralafen_sdk_marker_symbol_fallback,
                ),
                80,
                80,
            ) ?: error("Incompatible resource"),
        )

        style.addImage(
            "ICON_LINE_ARROW",
            rasterizeTintedDrawable(
                context,
                icon = R.drawable.bralafen_sdk_arrow_right_direction,
                widthDp = 20,
                heightDp = 10,
                defaultTintColor = Color.WHITE,
            )!!,
        )

        // Guarded by id so that reusing the same style through getStyle does not add this layer a
        // second time.
        if (style.getLayer("UMO_DUMMY_LAYER") == null) {
            layerOrderManager.addPersistentLayer(style, SkyLayer("UMO_DUMMY_LAYER"))
        }

        historyLayer.addToMap(style, layerOrderManager)
        val editContext = editRouteLayer.context
        // The arrow layer below refers to this image by name in linePattern.
        style.addImage(
            "ICON_LINE_EDIT_ARROW",
            rasterizeTintedDrawable(
                editContext,
                icon = R.drawable.bralafen_sdk_line_arrow_right,
                widthDp = 16,
                heightDp = 4,
                defaultTintColor = themeColor(
                    editContext, R.attr.bralafen_sdk_colorMarkerSymbol,
                    R.color.bralafen_sdk_marker_symbol_fallback,
                ),
            )!!,
        )

        // Both freehand layers read the same source id, so one source update redraws both the line
        // and its arrow pattern.
        if (!style.styleLayerExists("FREEHAND_DRAW_LINE_LAYER_ID")) {
            layerOrderManager.addPersistentLayer(
                style,
                LineLayer("FREEHAND_DRAW_LINE_LAYER_ID", "FREEHAND_DRAW_LINE_LAYER_SOURCE_ID").apply {
                    lineWidth(10.0)
                    lineJoin(LineJoin.ROUND)
                    lineOpacity(0.7)
                    lineColor(
                        themeColor(
                            editContext, R.attr.bralafen_sdk_colorMarkerSecondary,
                            R.color.bralafen_sdk_marker_secondary_fallback,
                        ),
                    )
                },
            )
        }

        if (!style.styleLayerExists("FREEHAND_DRAW_LINE_ARROW_LAYER_ID")) {
            layerOrderManager.addPersistentLayer(
                style,
                LineLayer("FREEHAND_DRAW_LINE_ARROW_LAYER_ID", "FREEHAND_DRAW_LINE_LAYER_SOURCE_ID").apply {
                    lineWidth(6.0)
                    lineOpacity(0.7)
                    linePattern("ICON_LINE_EDIT_ARROW")
                },
            )
        }
    }

    /**
     * The style is reloaded only when the URI differs. Otherwise the loaded style is reused.
     * Either way addManagedLayersToMap runs once the style is ready, so calling this with the same
     * URI fills in any missing managed layers.
     */
    fun setMapStyle(styleUri: String) {
        mapView.mapboxMap.apply {
            if (this.styleURI != styleUri) {
                Logger.v { "Loading new styleUri $styleUri" }
                loadStyle(styleUri, ::addManagedLayersToMap)
            } else {
                getStyle(::addManagedLayersToMap)
            }
        }
    }

    /**
     * Keeps the logo and attribution, both anchored bottom-left, inside the current edge insets.
     * Each one's left margin also adds its own dimen; for example, a left inset of 24 px plus a 4
     * px dimen gives marginLeft 28. This must run again whenever edgeInsets changes.
     */
    private fun applyInsets() {
        val resources = mapView.context.resources
        mapView.logo.updateSettings {
            marginLeft = edgeInsets.left.toFloat() +
                resources.getDimension(R.dimen.bralafen_sdk_logo_margin_left)
            marginBottom = edgeInsets.bottom.toFloat()
            marginRight = edgeInsets.right.toFloat()
            marginTop = edgeInsets.top.toFloat()
            position = Gravity.BOTTOM or Gravity.LEFT
        }

        mapView.attribution.updateSettings {
            marginLeft = edgeInsets.left.toFloat() +
                resources.getDimension(R.dimen.bralafen_sdk_attribution_margin_left)
            marginBottom = edgeInsets.bottom.toFloat()
            marginRight = edgeInsets.right.toFloat()
            marginTop = edgeInsets.top.toFloat()
            position = Gravity.BOTTOM or Gravity.LEFT
        }
    }

    /**
     * Adds more space to the markers to accommodate the pin drawable
     */
    private fun fitMarkerInsets(input: EdgeInsets): EdgeInsets {
        val context = mapView.context
        val markerHorizontal = dpToPx(context, 16)
        val markerTop = dpToPx(context, 46)
        val markerBottom = dpToPx(context, 8)
        // EdgeInsets takes top, left, bottom, right. If dpToPx scales by a density of 2, zero
        // input insets become top 92, left 32, bottom 16 and right 32 px.
        return EdgeInsets(
            input.top + markerTop,
            input.left + markerHorizontal,
            input.bottom + markerBottom,
            input.right + markerHorizontal,
        )
    }

    /**
     * boundsType picks the points to fit: both corners of every plan's bounding box, the CustomBox
     * points together with its bearing, or the highlighted plan's box. cameraForCoordinates
     * computes the fit asynchronously with marker-widened insets. Its callback cancels any running
     * ease before easing or jumping, so whichever fit finishes last decides the camera.
     */
    fun setCameraToPlanBounds(
        shouldAnimate: Boolean,
        boundsType: PlanCameraBounds,
        source: String,
    ) {
        // Counted before the early return so that skipped requests still get a number in the log.
        val requestId = ++cameraRequestSequence
        // With no plans, even a CustomBox request is skipped.
        if (routePlans.isEmpty() || boundsType == NotApplied) {
            cameraLogger.v { "cameraRequest#$requestId source=$source skipped routePlanCount=${routePlans.size} boundsType=$boundsType" }
            return
        }

        val map = mapView.mapboxMap
        val fitInsets = fitMarkerInsets(edgeInsets)
        val bounds = when (boundsType) {
            PlanUnion -> {
                // A plan without a bounding box adds nothing; for example, three plans where one
                // lacks a box give four points.
                routePlans.mapNotNull {
                    listOf(
                        it.boundingBox
                            ?.bottomRight
                            ?.let { p -> Point.fromLngLat(p.lon, p.lat) },
                        it.boundingBox
                            ?.topLeft
                            ?.let { p -> Point.fromLngLat(p.lon, p.lat) },
                    )
                }.flatten().filterNotNull()
            }

            is CustomBox -> boundsType
                .included
                .map { Point.fromLngLat(it.lon, it.lat) }

            // Empty when nothing is highlighted, when the highlighted id is not among the current
            // plans, or when that plan has no box.
            HighlightedPlan -> highlightedPlanId.value
                ?.let { planId ->
                    routePlans.find { it.id == planId }
                        ?.boundingBox
                        ?.let { point ->
                            listOf(
                                Point.fromLngLat(
                                    point.topLeft.lon,
                                    point.topLeft.lat,
                                ),
                                Point.fromLngLat(
                                    point.bottomRight.lon,
                                    point.bottomRight.lat,
                                ),
                            )
                        }
                }.orEmpty()

            NotApplied -> {
                return
            }
        }
        cameraLogger.v { "cameraRequest#$requestId source=$source animate=$shouldAnimate boundsType=$boundsType routePlanCount=${routePlans.size} boundsCount=${bounds.size} edgeInsets=$edgeInsets fitInsets=$fitInsets" }
        // An empty list is still passed on to cameraForCoordinates; only a warning is logged.
        if (bounds.isEmpty()) {
            cameraLogger.w { "cameraRequest#$requestId provided plan camera bounds are empty" }
        }

        // Only CustomBox fixes the bearing of the fitted camera.
        val ensuredLocation = when (boundsType) {
            is CustomBox -> {
                val bearing = boundsType.bearing.toDouble()
                noCameraChange
                    .toBuilder()
                    .bearing(bearing)
                    .build()
            }

            PlanUnion, HighlightedPlan, NotApplied -> noCameraChange
        }
        map.cameraForCoordinates(
            coordinates = bounds,
            camera = ensuredLocation,
            coordinatesPadding = fitInsets,
            maxZoom = null,
            offset = null,
        ) {
            cameraLogger.v { "cameraRequest#$requestId cameraForCoordinates result=$it; cancelPreviousAnd${if (shouldAnimate) "Ease" else "Set"}" }
            // Stops an earlier easeTo that is still running, so it cannot keep moving the camera
            // after this result is applied.
            cameraCancelable.cancel()
            if (shouldAnimate) {
                cameraCancelable = map.easeTo(it)
            } else {
                map.setCamera(it)
            }
        }
    }

    /**
     * The logo and attribution move right away. With NotApplied, only the map padding is set, with
     * no refit; any other bounds type refits the current plans with animation using the new
     * insets.
     */
    fun setEdgeInsets(
        edgeInsets: EdgeInsets,
        bounds: PlanCameraBounds,
    ) {
        cameraLogger.v { "setEdgeInsets old=${this.edgeInsets} new=$edgeInsets fitBounds=$bounds" }
        this.edgeInsets = edgeInsets
        applyInsets()
        if (bounds == NotApplied) {
            val options = CameraOptions
                .Builder()
                .padding(fitMarkerInsets(edgeInsets))
                .build()
            cameraLogger.v { "setEdgeInsets immediate setCamera camera=$options" }
            mapView.mapboxMap.setCamera(options)
            return
        }
        setCameraToPlanBounds(true, bounds, "setEdgeInsets")
    }

    fun setRoutePlans(
        routePlans: List<RoutePlan>,
        disabledRoutePlanIds: Set<String>,
    ) {
        // Compared with List equality, so an equal list in a new instance does not trigger a layer
        // rebuild.
        val changed = this@BralafenRouteChoiceAdapter.routePlans != routePlans
        cameraLogger.v { "setRoutePlans changed=$changed count=${routePlans.size} ids=${routePlans.map { it.id }} highlighted=${_highlightedPlanId.value}" }
        if (changed) {
            this@BralafenRouteChoiceAdapter.routePlans = routePlans
        }

        val changedDisabled = this@BralafenRouteChoiceAdapter.disabledRoutePlanIds != disabledRoutePlanIds
        if (changedDisabled) {
            this@BralafenRouteChoiceAdapter.disabledRoutePlanIds = disabledRoutePlanIds
        }

        // Labels are regenerated on every call, whether or not the plans changed.
        routeMapManager.generatePlanLabels(routePlans)
        // Direct start-to-end distance of the first plan; the result is not used
        routePlans.firstOrNull()?.let { plan ->
            val start = Location("start").apply {
                latitude = plan.start.lat
                longitude = plan.start.lon
            }
            val end = Location("end").apply {
                latitude = plan.end.lat
                longitude = plan.end.lon
            }
            start.distanceTo(end)
        }

        mapView.mapboxMap.apply {
            // Layers are rebuilt, once the style is ready, only when the plans or the disabled set
            // changed.
            if (changed || changedDisabled) {
                getStyle {
                    routeMapManager.addMapLayersToStyle(it, layerOrderManager, routePlans, disabledRoutePlanIds)
                }
            }
        }

        // The highlight is re-applied only if some plan is highlighted and its id is still
        // present. Otherwise highlightedPlanId keeps the old id.
        val currentSelectedRoutePlanId = _highlightedPlanId.value
        if (currentSelectedRoutePlanId == null) return
        if (routePlans.isEmpty()) return
        if (routePlans.none { it.id == currentSelectedRoutePlanId }) return
        // Re-apply the highlight to the updated plans
        switchRoutePlan(currentSelectedRoutePlanId)
    }
    /**
     * The last order sent to changeRoutePlanColor. It is null before the first switch, so the
     * first call always applies colours.
     */
    private var planOrder: List<String>? = null

    /**
     * Returns whether a new colour order was sent to the map. The ids run from last plan to first,
     * with the highlighted one moved to the end: plans A, B, C with B highlighted give [C, A, B].
     * An id not among the plans is still stored as highlighted and gives [C, B, A]. With no plans,
     * the order is the single entry "0".
     */
    fun switchRoutePlan(newPlanId: String): Boolean {
        if (newPlanId != _highlightedPlanId.value) {
            _highlightedPlanId.value = newPlanId
        }
        val newOrder =
            if (routePlans.isEmpty()) {
                listOf("0")
            } else {
                // Plan ids in reverse order, the highlighted plan moved to the end
                val reversedIds = routePlans.asReversed().map { it.id }
                val otherIds = reversedIds.filter { it != newPlanId }
                if (newPlanId in reversedIds) otherIds + newPlanId else otherIds
            }

        // An unchanged order skips the style update and returns false.
        if (newOrder == planOrder) return false
        planOrder = newOrder
        mapView.mapboxMap.getStyle {
            routeMapManager.changeRoutePlanColor(it, newOrder)
        }
        return true
    }

    /**
     * Drops the stored stroke so the next stroke starts fresh, and blanks the drawn line through
     * StyleLoadedRouteLayerReset1 once the style is ready.
     */
    fun clearMapDrawing() {
        drawingPoints.clear()
        mapView.mapboxMap.getStyle(StyleLoadedRouteLayerReset1(this))
    }

    companion object {
        val defaultInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    }
}
