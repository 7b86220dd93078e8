/*
 * Defines a no-argument lambda whose body depends on `$r8$classId`. One body logs and then
 * launches a coroutine that repositions a pin nudge using the selector, manager and target rect
 * state. The other two create an annotation manager on the applier's map view, build one polygon
 * or polyline annotation from the captured points, register it with the manager and wrap it in a
 * node. These two bodies write the manager and then the node into two state holders and return the
 * node.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.MutableState
import androidx.paging.`FlowExtKt$simpleScan$1`
import androidx.room.util.`TableInfo$$ExternalSyntheticOutline0`

import coil.util._Lifecycles

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.google.gson.JsonObject
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxAnnotationException
import com.mapbox.maps.extension.compose.annotation.generated.PolygonAnnotationState
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotationState
import com.mapbox.maps.extension.compose.annotation.internal.generated.PolygonAnnotationNode
import com.mapbox.maps.extension.compose.annotation.internal.generated.PolylineAnnotationNode
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

import java.util.ArrayList

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * `$r8$classId` picks the body: 0 repositions a pin nudge, 1 creates a polygon annotation node,
 * any other value creates a polyline annotation node.
 */
@Suppress("UNCHECKED_CAST")
class `PinViewKt$PinView$2$subscriber$1` private constructor(
    @JvmField val `$r8$classId`: Int,
    @JvmField val `$nudge`: Any?,
    @JvmField val `$step`: Any?,
    @JvmField val `$coroutineScope`: CoroutineScope,
    @JvmField val `$selector`: Any?,
    @JvmField val `$nudgeViewManager`: Any?,
    @JvmField val `$targetRect$delegate`: MutableState<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {

  /**
   * Reposition body, id 0. Each argument lands in the field of the same name.
   */
  constructor(
      targetRect: MutableState<Any?>,
      nudge: Nudge,
      step: NudgeStep,
      nudgeViewManager: NudgeViewManager,
      selector: String,
      coroutineScope: CoroutineScope,
  ) : this(0, nudge, step, coroutineScope, selector, nudgeViewManager, targetRect)

  /**
   * Annotation body; the caller supplies the id, with 1 meaning polygon and any other value
   * polyline. The applier goes in `$nudge`, the points in `$step`, the annotation state in
   * `$selector`, the node state in `$nudgeViewManager` and the manager state in
   * `$targetRect$delegate`.
   */
  constructor(
      applier: MapApplier,
      points: List<*>,
      annotationState: Any?,
      coroutineScope: CoroutineScope,
      managerState: MutableState<Any?>,
      nodeState: MutableState<Any?>,
      classId: Int,
  ) : this(classId, applier, points, coroutineScope, annotationState, nodeState, managerState)

  override operator fun invoke(): Any? {
    val state = `$targetRect$delegate`
    val coroutineScope = `$coroutineScope`
    return when (`$r8$classId`) {
      0 -> {
        val nudge = `$nudge` as Nudge
        val step = `$step` as NudgeStep
        AmplitudeEngagementImpl.logger.debug("Repositioning Nudge ${nudge.variantId} for step: ${step.title}")
        // The block gets the selector, manager, target rect state and fixed id 17, and invoke
        // returns Unit without waiting for it.
        coroutineScope.launch(
            block =
                `FlowExtKt$simpleScan$1`(
                    `$selector` as String,
                    `$nudgeViewManager` as NudgeViewManager,
                    state,
                    null,
                    17,
                    false,
                ) as suspend CoroutineScope.() -> Unit
        )
        Unit
      }
      1 -> {
        val mapView = (`$nudge` as MapApplier).mapView
        // The polygon body passes 1 to createAnnotationManager and the polyline body passes 2;
        // each casts the result to its own manager type.
        val manager =
            _Lifecycles.getAnnotations(mapView).createAnnotationManager(1) as PolygonAnnotationManager
        // The manager is published before the geometry check, so the state keeps it even if the
        // exception below is thrown.
        state.value = manager
        val polygon = Polygon.fromLngLats(`$step` as List<List<Point>>)
        val isDraggable = (`$selector` as PolygonAnnotationState).interactionsState.isDraggable
        val id = `TableInfo$$ExternalSyntheticOutline0`.m()
        // If fromLngLats returns null, this throws and no annotation or node is created.
        if (polygon == null) {
          throw MapboxAnnotationException("geometry field is required")
        }
        val data = JsonObject()
        val annotation = PolygonAnnotation(id, manager, data, polygon)
        annotation.isDraggable = isDraggable
        data.add("custom_data", null)
        // The annotation is keyed by its id in annotationMap before updateSource runs, and the
        // node is built only after both steps.
        manager.annotationMap[annotation.id] = annotation
        manager.updateSource()
        val node = PolygonAnnotationNode(mapView.getMapboxMap(), manager, annotation, coroutineScope)
        (`$nudgeViewManager` as MutableState<Any?>).value = node
        node
      }
      else -> {
        val mapView = (`$nudge` as MapApplier).mapView
        val manager =
            _Lifecycles.getAnnotations(mapView).createAnnotationManager(2) as PolylineAnnotationManager
        state.value = manager
        // This mirrors the polygon body, but the points are cast to an ArrayList of Point and a
        // LineString is built from them.
        val lineString = LineString.fromLngLats(`$step` as ArrayList<Point>)
        val isDraggable = (`$selector` as PolylineAnnotationState).interactionsState.isDraggable
        val id = `TableInfo$$ExternalSyntheticOutline0`.m()
        if (lineString == null) {
          throw MapboxAnnotationException("geometry field is required")
        }
        val data = JsonObject()
        val annotation = PolylineAnnotation(id, manager, data, lineString)
        annotation.isDraggable = isDraggable
        data.add("custom_data", null)
        manager.annotationMap[annotation.id] = annotation
        manager.updateSource()
        val node = PolylineAnnotationNode(mapView.getMapboxMap(), manager, annotation, coroutineScope)
        (`$nudgeViewManager` as MutableState<Any?>).value = node
        node
      }
    }
  }
}
