/*
 * Bundles seven unrelated callbacks behind one function object: three captured values and a
 * selector number decide which behavior runs when it is invoked with one argument. The map cases
 * set the status bar icon tint from the map style, move the map camera to a camera event, and
 * style a route line layer with a type filter. The other cases save an ambient ride layout or a
 * cropped profile image in a coroutine, emit area list items, or decide which crop handle a touch
 * grabs. Each case casts its captured values and its argument to the classes it expects, so a
 * value of the wrong class fails at the cast. Apart from case 0, every case returns Unit.
 */
package com.cyrolix.bikeapp.ui.map

import android.app.Activity
import com.cyrolix.bikeapp.location.toMapboxPoint
import android.net.Uri
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideLayoutSettingsFragment
import com.cyrolix.bikeapp.ui.user.profile.AreaChooserItem
import com.cyrolix.bikeapp.ui.user.profile.CropProfileImageFragment
import com.cyrolix.bikeapp.ui.user.profile.DragHandle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.navigation.CameraEvent
import tech.bralafen.navigation.ui.mapadapter.map.LayerType
import tech.bralafen.navigation.ui.mapadapter.map.RouteMapManager
import timber.log.Timber

/**
 * first, second and third hold captured values whose meaning depends on classId; values 0 to 5
 * pick a case, and any other value falls through to the line-layer styling case.
 */
class MapThemeStatusBarEffectLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val classId: Int,
) : (Any?) -> Any? {

    /**
     * input is the per-call argument, depending on classId: an effect scope, a layout
     * configuration, a viewport state, a lazy list scope, a crop rectangle, a touch offset or a
     * line layer.
     */
    override fun invoke(input: Any?): Any? {
        when (classId) {
            0 -> {
                val mapStyle = first as MapStyleUri?
                val context = second as Activity?
                val view = third as View
                val effectScope = input as LifecycleResumePauseEffectScope
                val styleId = mapStyle?.id
                // Maps the style id to 1 (first style), 2 (second style), 0 (any other) or -1 (no style)
                val styleCase: Int
                if (styleId != null) {
                    styleCase =
                        if (styleId.ordinal == 0) {
                            1
                        } else {
                            if (styleId.ordinal == 1) {
                                2
                            } else {
                                0
                            }
                        }
                } else {
                    styleCase = -1
                }
                // No style and the first style get light status bar icons, and the second style
                // gets dark ones; a style whose ordinal is 2 or higher yields case 0 and throws
                // here, so each new style value needs its own case in this mapping.
                val isLightFlavor =
                    if (styleCase != -1 && styleCase != 1) {
                        if (styleCase != 2) {
                            throw NoWhenBranchMatchedException()
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                // Without an activity there is no window, so the status bar is left unchanged.
                if (context != null) {
                    val window = context.window
                    val insetsController = WindowInsetsControllerCompat(window, view)
                    insetsController.isAppearanceLightStatusBars = isLightFlavor
                }
                // The pause/dispose handler is empty, so the appearance set on resume is not
                // restored when the effect pauses or leaves.
                return effectScope.onPauseOrDispose { }
            }

            1 -> {
                val scope = first as CoroutineScope
                val settingsFragment = second as AmbientRideLayoutSettingsFragment
                val selectionState = third as MutableState<Boolean?>
                val ambientRideLayoutConfiguration = input as AmbientRideLayoutConfiguration
                // The save runs in the given scope and this call returns at once; the selection
                // state is handed to the fragment together with the configuration.
                scope.launch {
                    settingsFragment.saveLayoutConfiguration(
                        ambientRideLayoutConfiguration,
                        selectionState,
                    )
                }
                return Unit
            }

            2 -> {
                val cameraEventState = first as State<CameraEvent?>
                val zoomState = second as State<Double>
                val is3DEnabled = third as State<Boolean>
                val mapViewportState = input as MapViewportState
                val forest = Timber.Forest
                val initialEvent = cameraEventState.value
                forest.d("initCamera %s", initialEvent)
                val cameraEvent = cameraEventState.value
                // With no camera event yet, the viewport is not touched and the camera keeps its
                // previous position.
                if (cameraEvent != null) {
                    val builder = CameraOptions.Builder()
                    // Center and bearing come from the event, but zoom comes from the separate
                    // zoom state.
                    builder.center(cameraEvent.toMapboxPoint())
                    builder.bearing(cameraEvent.bearing)
                    builder.zoom(zoomState.value)
                    // 3D mode tilts the camera to a 50 degree pitch; otherwise the camera looks
                    // straight down.
                    val pitch = if (is3DEnabled.value) 50.0 else 0.0
                    builder.pitch(pitch)
                    val cameraOpt = builder.build()
                    mapViewportState.setCameraOptions(cameraOpt)
                }
                return Unit
            }

            3 -> {
                val areas = first as ImmutableList<Area>
                val selectedArea = second as Area?
                val onAreaSelected = third as Function1<Area, Unit>
                val listItems = input as LazyListScope
                // Rows are keyed by area id so item state follows each area across list changes;
                // Compose lazy lists throw if two areas share an id.
                listItems.items(areas, key = { it.id }) { area ->
                    AreaChooserItem(area, selectedArea, onAreaSelected)
                }
                return Unit
            }

            4 -> {
                val coroutineScope = first as CoroutineScope
                val cropProfileImageFragment = second as CropProfileImageFragment
                val imageState = third as State<Uri?>
                val cropRect = input as Rect
                // Cropping and saving run on the IO dispatcher, off the main thread, and this call
                // returns without waiting.
                coroutineScope.launch(Dispatchers.IO) {
                    cropProfileImageFragment.cropAndSaveImage(
                        cropRect,
                        imageState,
                    )
                }
                return Unit
            }

            5 -> {
                val dragOffset = first as MutableState<Offset>
                val cropSize = second as MutableFloatState
                val dragHandleState = third as MutableState<DragHandle>
                val touchPoint = input as Offset
                // Offset packs x into the high 32 bits and y into the low 32 bits of packedValue
                // as float bits, so these shifts recover the touch point and, below, the crop
                // square's top-left corner.
                val touchX = Float.fromBits((touchPoint.packedValue shr 32).toInt())
                val touchY = Float.fromBits((touchPoint.packedValue and 0xFFFFFFFFL).toInt())
                val rectLeft = Float.fromBits((dragOffset.value.packedValue shr 32).toInt())
                val rectTop = Float.fromBits((dragOffset.value.packedValue and 0xFFFFFFFFL).toInt())
                // The crop area is a square: one size gives both its width and its height.
                val rectRight = rectLeft + cropSize.floatValue
                val rectBottom = rectTop + cropSize.floatValue
                val threshold = 40f
                // Corner distances stay squared and are compared with the squared radius, which
                // avoids a square root.
                val distToTopLeft = (touchX - rectLeft) * (touchX - rectLeft) + (touchY - rectTop) * (touchY - rectTop)
                val distToTopRight = (touchX - rectRight) * (touchX - rectRight) + (touchY - rectTop) * (touchY - rectTop)
                val distToBottomLeft = (touchX - rectLeft) * (touchX - rectLeft) + (touchY - rectBottom) * (touchY - rectBottom)
                val distToBottomRight = (touchX - rectRight) * (touchX - rectRight) + (touchY - rectBottom) * (touchY - rectBottom)
                val cornerDetectionRadiusSq = 40f * 40f
                // The order of the tests sets priority: corners, then the top, bottom, left and
                // right edges, then the body. Example: square at (100,100) with size 200, touch at
                // (120,130): the top-left distance is 20²+30²=1300 ≤ 1600, so the result is
                // TOP_LEFT, even though the touch is also within 40 of the top edge. Touch at
                // (200,110): every corner is over 1600 away, |110−100|=10 < 40 and 100<200<300, so
                // the result is TOP.
                val newDragHandle = 
                    if (distToTopLeft <= cornerDetectionRadiusSq) {
                        DragHandle.TOP_LEFT
                    } else if (distToTopRight <= cornerDetectionRadiusSq) {
                        DragHandle.TOP_RIGHT
                    } else if (distToBottomLeft <= cornerDetectionRadiusSq) {
                        DragHandle.BOTTOM_LEFT
                    } else if (distToBottomRight <= cornerDetectionRadiusSq) {
                        DragHandle.BOTTOM_RIGHT
                    } else if (kotlin.math.abs(touchY - rectTop) < threshold && touchX > rectLeft && touchX < rectRight) {
                        DragHandle.TOP
                    } else if (kotlin.math.abs(touchY - rectBottom) < threshold && touchX > rectLeft && touchX < rectRight) {
                        DragHandle.BOTTOM
                    } else if (kotlin.math.abs(touchX - rectLeft) < threshold && touchY > rectTop && touchY < rectBottom) {
                        DragHandle.LEFT
                    } else if (kotlin.math.abs(touchX - rectRight) < threshold && touchY > rectTop && touchY < rectBottom) {
                        DragHandle.RIGHT
                    } else if (touchX > rectLeft && touchX < rectRight && touchY > rectTop && touchY < rectBottom) {
                        // Only interior points at least 40 units from every edge reach BODY, so a
                        // square narrower than 80 has no body zone at all.
                        DragHandle.BODY
                    } else {
                        DragHandle.NONE
                    }
                // The state is written on every call, NONE included, so a touch away from the
                // square clears any earlier handle.
                dragHandleState.value = newDragHandle
                return Unit
            }

            else -> {
                val routeMapManager = first as RouteMapManager
                val colorId = second as String
                val layerType = third as LayerType
                val lineLayer = input as LineLayer
                // Width 6 with round caps and joins is the base look; the dashed case later swaps
                // the cap for a square one.
                lineLayer.lineWidth(6.0)
                lineLayer.lineCap(LineCap.ROUND)
                lineLayer.lineJoin(LineJoin.ROUND)
                lineLayer.lineColor(routeMapManager.getColorById(colorId))
                val filterBlock: Expression.ExpressionBuilder.() -> Unit = {
                    eq {
                        get("type")
                        literal(layerType.name)
                    }
                }
                // The filter becomes all(==(get("type"), layerType.name)), so the layer draws only
                // features whose "type" property equals this layer type's enum name.
                val expressionBuilder = Expression.ExpressionBuilder("all")
                filterBlock.invoke(expressionBuilder)
                lineLayer.filter(expressionBuilder.build())
                if (layerType == LayerType.DOTTED) {
                    // Dash lengths are multiples of the line width, so at width 6 this gives
                    // dashes of 3 units with gaps of 6.
                    lineLayer.lineDasharray(listOf(0.5, 1.0))
                }
                if (layerType == LayerType.DASHED) {
                    // At width 6 this gives dashes of 12 units with gaps of 6, and square caps
                    // replace the round ones so the dash ends are not rounded.
                    lineLayer.lineDasharray(listOf(2.0, 1.0))
                    lineLayer.lineCap(LineCap.SQUARE)
                }
                return Unit
            }
        }
    }
}
