/*
 * Implements three composable bodies behind one three-argument function, and classId picks which
 * one runs: a vertical stage pager, a chart canvas with scroll, drag and tap input, and a clipped
 * constraint layout for a map selector. Each branch casts the nine captured slots to the types it
 * expects, so the constructor arguments must match the branch that classId selects, or a cast
 * throws. Every branch first uses the flags to decide whether to run its body or call
 * skipToGroupEnd. It then reads remembered slots in a fixed order and rebuilds a value only when
 * its keys changed or the slot still holds Composer.Empty. The results go to a pager, a Canvas or
 * a layout call. Remembered slots are read by position, so the order and number of rememberedValue
 * calls in each branch must stay the same across recompositions.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec_androidKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.`ButtonKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.internal.`AccessibilityUtilKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.room.util.StringUtil
import com.composables.core.`BottomSheetKt$$ExternalSyntheticLambda8`
import com.composables.core.`ModalBottomSheetKt$ModalBottomSheet$1$5$1$1`
import com.mapbox.geojson.Polygon
import com.patrykandpatrick.vico.compose.cartesian.CartesianChart
import com.patrykandpatrick.vico.compose.cartesian.`ModifierKt$pointerInput$2$1`
import com.patrykandpatrick.vico.compose.cartesian.`ModifierKt$pointerInput$3$1`
import com.patrykandpatrick.vico.compose.cartesian.VicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.VicoZoomState
import com.patrykandpatrick.vico.compose.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.compose.cartesian.layer.MutableCartesianLayerDimensions
import com.patrykandpatrick.vico.compose.common.ValueWrapper
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintMeasurePolicy
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintSetBuilder
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintSemanticsLambda
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorContentLambda
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import tech.bralafen.navigation.base.LatLonLocation

// Several composable lambda bodies share this class; classId selects which one runs.
class IntroFirstRideInputLambda(
    val capturedValue0: Any?,
    val capturedValue1: Any?,
    val capturedValue2: Any?,
    val capturedValue3: Any?,
    val capturedFunction: Function<*>?,
    val capturedValue5: Any?,
    val capturedValue6: Any?,
    val capturedValue7: Any?,
    val capturedValue8: Any?,
    val classId: Byte
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * scope is the receiver of the composable lambda: the box-with-constraints scope in branch 0,
     * PaddingValues in the last branch, and unused in branch 1. Every branch returns Unit after
     * either composing or skipping.
     */
    override fun invoke(scope: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        val composer = composerValue as GapComposer
        var flags = flagsValue as Int
        // policy holds the Composer.Empty marker that rememberedValue returns for a slot not yet
        // written, and every remember block below compares against it by identity.
        val policy: Any = Composer.Empty
        // 0 builds the pager and 1 builds the chart canvas. Any other id falls through to the map
        // selector layout, so an unknown id only succeeds if the captures fit that branch's casts.
        when (classId.toInt()) {
            0 -> {
                val density = capturedValue0 as Density
                val pagerState = capturedValue1 as PagerState
                val snapBehavior = capturedValue2 as SnapFlingBehavior
                val list = capturedValue3 as ImmutableList<*>
                val stageLabelLambda = capturedFunction as `AccessibilityUtilKt$$ExternalSyntheticLambda0`
                val insets = capturedValue5 as WindowInsets
                val scrollState = capturedValue6 as ScrollState
                val pageContent = capturedValue7 as ComposableLambdaImpl
                val stage = capturedValue8 as AppIntroFirstRideInputStage
                val boxScope = scope as BoxWithConstraintsScopeImpl
                // When both bits of mask 6 are clear, the caller did not report whether the box
                // scope changed. It is checked here and recorded as 4 (changed) or 2 (unchanged).
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(boxScope)) 4 else 2)
                }
                // The body runs unless the bits under mask 0x13 equal 18, that is, the scope was
                // reported unchanged (2) with bit 16 set and bit 1 clear. shouldExecute also
                // receives the low bit when deciding.
                if (composer.shouldExecute(if ((flags and 0x13) != 18) true else false, flags and 1)) {
                    // Page height limit in dp is 80% of the box height, so a 600 dp box gives 480.
                    // The same height is converted to pixels with the captured density, so 600 dp
                    // at density 2.0 gives 1200 px, and both values reach every page.
                    val maxHeightDp = boxScope.maxHeight.value * 0.8F
                    val maxHeightPx = density.toPx(boxScope.maxHeight)
                    val element = SizeKt.FillWholeMaxSize
                    // The lambda is rebuilt only on first composition or when the stage list
                    // changes, so recompositions with the same list reuse the remembered instance.
                    val changed = composer.changed(list)
                    var pageFilterLambda = composer.rememberedValue()
                    if (changed || pageFilterLambda === policy) {
                        pageFilterLambda = IntroPhotoCarouselLambda14(list, 1.toByte())
                        composer.updateRememberedValue(pageFilterLambda)
                    }
                    // The pager fills the box, drives paging through the captured pagerState and
                    // snap fling behavior, and composes each page through a remembered
                    // IntroFirstRidePageLambda that receives the list, label provider, both
                    // heights, insets, shared scroll state, page content and current stage.
                    StringUtil.VerticalPager__8jOkeI(
                        pagerState, element, null, null, null, snapBehavior, false,
                        pageFilterLambda as Function1<*, *>, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            870066792, composer,
                            IntroFirstRidePageLambda(
                                list, stageLabelLambda, pagerState, maxHeightPx, maxHeightDp,
                                insets, scrollState, pageContent, stage
                            )
                        ),
                        composer, 100663344
                    )
                } else {
                    // Skipping leaves this group's slots intact, so the remembered lambda is still
                    // there for the next composition that runs the body.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Chart branch: builds a single Modifier chain of horizontal scrolling and up to three
            // pointer-input handlers, then draws the chart in a Canvas.
            1 -> {
                val chart = capturedValue0 as CartesianChart
                val zoomState = capturedValue1 as VicoZoomState
                val scrollState = capturedValue2 as VicoScrollState
                val coroutineScope = capturedValue3 as CoroutineScope
                // touchListener may be null, and that decides below whether a tap handler is
                // installed.
                val touchListener = capturedFunction as Function1<*, *>?
                val canvasState = capturedValue5 as MutableState<*>
                val dimensions = capturedValue6 as MutableCartesianLayerDimensions
                val model = capturedValue7 as CartesianChartModel
                val wrapper = capturedValue8 as ValueWrapper
                // This branch has no receiver to check, so only bits 16 and 1 matter: the body is
                // skipped when the flags under mask 0x11 equal 16.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val element = SizeKt.FillWholeMaxSize
                    // The zoom listener depends on the zoom state, scroll state and coroutine
                    // scope, and a change in any of them replaces it.
                    val zoomKeysChanged = composer.changed(zoomState) or composer.changed(scrollState) or
                        composer.changed(coroutineScope)
                    var zoomListenerValue = composer.rememberedValue()
                    if (zoomKeysChanged || zoomListenerValue === policy) {
                        zoomListenerValue = `ButtonKt$$ExternalSyntheticLambda1`(
                            coroutineScope, zoomState, scrollState, 17.toByte()
                        )
                        composer.updateRememberedValue(zoomListenerValue)
                    }
                    val zoomListener = zoomListenerValue as Function2<*, *, *>?
                    val decayImpl = SplineBasedFloatDecayAnimationSpec_androidKt.rememberSplineBasedDecay(composer)
                    val changed = composer.changed(decayImpl)
                    var flingValue: Any? = composer.rememberedValue()
                    if (changed || flingValue === policy) {
                        flingValue = DefaultFlingBehavior(decayImpl)
                        composer.updateRememberedValue(flingValue)
                    }
                    val fling = flingValue as DefaultFlingBehavior
                    val decayImpl1 = SplineBasedFloatDecayAnimationSpec_androidKt.rememberSplineBasedDecay(composer)
                    // A second slot stores that same fling, keyed on the scroll state, the fling
                    // and a freshly remembered decay spec. When none changed, the previously
                    // stored behavior is reused; otherwise the current fling is written and used.
                    val flingKeysChanged = composer.changed(scrollState) or composer.changed(fling) or
                        composer.changed(decayImpl1)
                    var behaviorValue: Any? = composer.rememberedValue()
                    if (!flingKeysChanged && behaviorValue !== policy) {
                        behaviorValue = behaviorValue
                    } else {
                        composer.updateRememberedValue(fling)
                        behaviorValue = fling
                    }
                    val behavior = behaviorValue as FlingBehavior
                    val scrollableState = scrollState.scrollableState
                    val scrollEnabled = scrollState.scrollEnabled
                    // Horizontal scrolling runs on the chart's own scrollable state, follows its
                    // scrollEnabled flag and uses the fling behavior chosen above.
                    val modifier = ScrollableKt.scrollable(
                        element, scrollableState, Orientation.Horizontal, scrollEnabled, true, behavior, null
                    )
                    // The drag handler is rebuilt when the scroll state instance, zoom listener or
                    // touch listener changes; the constant false key never changes.
                    val dragKeysChanged = composer.changedInstance(scrollState) or composer.changed(zoomListener) or
                        composer.changed(touchListener) or composer.changed(false)
                    var dragHandler = composer.rememberedValue()
                    if (dragKeysChanged || dragHandler === policy) {
                        dragHandler = `ModalBottomSheetKt$ModalBottomSheet$1$5$1$1`(
                            scrollState, zoomListener, touchListener, 1.toByte()
                        )
                        composer.updateRememberedValue(dragHandler)
                    }
                    // Keyed on the zoom and touch listeners, so this pointer input restarts only
                    // when one of them changes.
                    val modifier1 = SuspendingPointerInputFilterKt.pointerInput(
                        modifier, zoomListener, touchListener, dragHandler as PointerInputEventHandler
                    )
                    // modifier2 starts as the empty Modifier and is the base of both optional
                    // handlers. The tap handler and the third handler therefore form separate
                    // chains that are joined onto modifier1 in order.
                    var modifier2: Modifier = Modifier
                    val modifier3: Modifier
                    if (touchListener != null) {
                        // Both sides of this if open a replace group with their own key and close
                        // it, even when empty. The tap handler's remembered slot is then kept
                        // apart from later slots when touchListener switches between null and
                        // non-null.
                        composer.startReplaceGroup(1260207385)
                        val tapKey = false
                        val tapKeysChanged = composer.changed(touchListener) or composer.changed(false)
                        var tapHandler = composer.rememberedValue()
                        if (tapKeysChanged || tapHandler === policy) {
                            tapHandler = `ModifierKt$pointerInput$2$1`(touchListener, 0.toByte())
                            composer.updateRememberedValue(tapHandler)
                        }
                        modifier3 = SuspendingPointerInputFilterKt.pointerInput(
                            modifier2, touchListener, tapKey, tapHandler as PointerInputEventHandler
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1260589894)
                        composer.end(false)
                        modifier3 = modifier2
                    }
                    val modifier4 = modifier1.then(modifier3)
                    // The third handler is added only while scrolling is enabled and a zoom
                    // listener exists. The same paired replace groups keep slots aligned when that
                    // condition flips.
                    if (scrollState.scrollEnabled && zoomListener != null) {
                        composer.startReplaceGroup(1260694798)
                        val scrollKeysChanged = composer.changed(touchListener) or composer.changed(zoomListener)
                        var scrollHandler = composer.rememberedValue()
                        if (scrollKeysChanged || scrollHandler === policy) {
                            scrollHandler = `ModifierKt$pointerInput$3$1`(touchListener, zoomListener, 0.toByte())
                            composer.updateRememberedValue(scrollHandler)
                        }
                        modifier2 = SuspendingPointerInputFilterKt.pointerInput(
                            modifier2, touchListener, zoomListener, scrollHandler as PointerInputEventHandler
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1260934118)
                        composer.end(false)
                    }
                    // Final order: scrollable plus drag input first, then tap input if present,
                    // then the handler keyed on the touch and zoom listeners if present.
                    val modifier5 = modifier4.then(modifier2)
                    // The draw lambda captures the canvas state, dimensions, chart, zoom and
                    // scroll states, coroutine scope and wrapper. It is rebuilt whenever any of
                    // them changes, with most compared by instance.
                    val drawKeysChanged = composer.changed(canvasState) or composer.changedInstance(dimensions) or
                        composer.changed(chart) or composer.changedInstance(zoomState) or
                        composer.changedInstance(scrollState) or composer.changedInstance(model) or
                        composer.changedInstance(wrapper) or composer.changedInstance(coroutineScope) or
                        composer.changedInstance(null)
                    var drawValue = composer.rememberedValue()
                    if (drawKeysChanged || drawValue === policy) {
                        val drawLambda = `BottomSheetKt$$ExternalSyntheticLambda8`(
                            canvasState, dimensions, chart, zoomState, scrollState, model, coroutineScope, wrapper
                        )
                        composer.updateRememberedValue(drawLambda)
                        drawValue = drawLambda
                    }
                    // Canvas receives the whole modifier chain and calls the remembered draw
                    // lambda to paint the chart.
                    ImageKt.Canvas(modifier5, drawValue as Function1<*, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Map selector branch: none of the nine captures is used directly here; all are
                // forwarded unchanged to the content lambda inside MultiMeasureLayout.
                val location = capturedValue0 as LatLonLocation
                val uri = capturedValue1 as MapStyleUri
                val text = capturedValue2 as String
                val provider = capturedValue3 as ManualLocationProvider
                val callback = capturedFunction as Function1<*, *>
                val otherText = capturedValue5 as String
                val otherCallback = capturedValue6 as Function1<*, *>
                val action = capturedValue7 as Function0<*>
                val polygon = capturedValue8 as Polygon
                val paddingValues = scope as PaddingValues
                // Same receiver check as the pager branch, applied to the PaddingValues receiver.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    // Padding is applied before clipping, so the sheetTop shape from
                    // LocalBikeAppShapes clips the padded area rather than the full size.
                    val modifier = BlurKt.clip(
                        OffsetKt.padding(SizeKt.FillWholeMaxSize, paddingValues),
                        (composer.consume(LocalBikeAppShapes) as BikeAppShapes).sheetTop
                    )
                    // This outer replace group stays open through the whole layout and is closed
                    // by the end call after MultiMeasureLayout. The inner group opened next closes
                    // at once and holds no slots.
                    composer.startReplaceGroup(-1003410150)
                    composer.startReplaceGroup(212064437)
                    composer.end(false)
                    val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
                    // The measurer, constraint scope, measured flag, inline constraint set and
                    // refresh state are each remembered without keys. They are created once for
                    // this group and reused for its lifetime, and the measurer keeps the density
                    // it was first built with.
                    var measurerValue = composer.rememberedValue()
                    if (measurerValue === policy) {
                        measurerValue = Measurer2(density)
                        composer.updateRememberedValue(measurerValue)
                    }
                    val measurer = measurerValue as Measurer2
                    var scopeValue = composer.rememberedValue()
                    if (scopeValue === policy) {
                        scopeValue = ConstraintLayoutScope()
                        composer.updateRememberedValue(scopeValue)
                    }
                    val constraintScope = scopeValue as ConstraintLayoutScope
                    var stateValue = composer.rememberedValue()
                    if (stateValue === policy) {
                        // measuredState starts false and is shared by the measure policy and the
                        // constraint-set builder.
                        stateValue = Updater.mutableStateOf(false)
                        composer.updateRememberedValue(stateValue)
                    }
                    val measuredState = stateValue as MutableState<Boolean>
                    var dslValue = composer.rememberedValue()
                    if (dslValue === policy) {
                        dslValue = ConstraintSetForInlineDsl(constraintScope)
                        composer.updateRememberedValue(dslValue)
                    }
                    val dsl = dslValue as ConstraintSetForInlineDsl
                    var slotValue = composer.rememberedValue()
                    if (slotValue === policy) {
                        // With NeverEqualPolicy every write of Unit counts as a change, so this
                        // state works as a signal to its readers even though its value never
                        // differs.
                        val neverEqualPolicy = NeverEqualPolicy
                        val newState = ParcelableSnapshotMutableState(Unit, neverEqualPolicy)
                        composer.updateRememberedValue(newState)
                        slotValue = newState
                    }
                    val refreshState = slotValue as MutableState<Unit>
                    // The measure policy is keyed on the measurer instance and the constant 257.
                    // It ties refreshState, measurer, dsl and measuredState together.
                    val policyKeysChanged = composer.changedInstance(measurer) or composer.changed(257)
                    var measurePolicyValue = composer.rememberedValue()
                    if (policyKeysChanged || measurePolicyValue === policy) {
                        measurePolicyValue = ChoiceRowsConstraintMeasurePolicy(
                            refreshState, measurer, dsl, measuredState, 4.toByte()
                        )
                        composer.updateRememberedValue(measurePolicyValue)
                    }
                    val measurePolicy = measurePolicyValue as MeasurePolicy
                    // The constraint-set builder is remembered with no keys and works from
                    // measuredState and dsl.
                    var setBuilderValue = composer.rememberedValue()
                    if (setBuilderValue === policy) {
                        setBuilderValue = ChoiceRowsConstraintSetBuilder(
                            measuredState, dsl, 5.toByte()
                        )
                        composer.updateRememberedValue(setBuilderValue)
                    }
                    val constraintSetBuilder = setBuilderValue as Function0<*>
                    // The measurer above is remembered without keys, so after the first
                    // composition this key stays the same and the semantics lambda is reused.
                    val changedInstance = composer.changedInstance(measurer)
                    var semanticsValue = composer.rememberedValue()
                    if (changedInstance || semanticsValue === policy) {
                        semanticsValue = ChoiceRowsConstraintSemanticsLambda(measurer, 4.toByte())
                        composer.updateRememberedValue(semanticsValue)
                    }
                    // Receives the clipped modifier with semantics added, a remembered content
                    // lambda carrying the refresh state, constraint scope, set builder and all map
                    // inputs and callbacks, and the measure policy built above.
                    RulerKt.MultiMeasureLayout(
                        SemanticsModifierKt.semantics(modifier, false, semanticsValue as Function1<*, *>),
                        Expect_jvmKt.rememberComposableLambda(
                            1200550679, composer,
                            OfflineMapSelectorContentLambda(
                                refreshState, constraintScope, constraintSetBuilder, location, uri, text, provider,
                                callback, otherText, otherCallback, action, polygon
                            )
                        ),
                        measurePolicy, composer, 48
                    )
                    // Closes the group opened before the remembered constraint objects. It must
                    // come after MultiMeasureLayout so that every slot of this layout sits inside
                    // that group.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
