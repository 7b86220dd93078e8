/*
 * Renders either the point of interest detail screen or the route plan detail screen, depending on
 * classId. Both constructors pack their arguments into the same loosely typed fields, and invoke
 * casts them back per branch, so a field's meaning depends on which constructor filled it. The
 * detail branch remembers the map viewport, GeoJSON source and bottom sheet state across
 * recompositions. It then starts two effects that tie the map to the chosen point and to the sheet
 * offset, and lays out a full-size box whose content is a further lambda. The plan branch forwards
 * its values to RoutePlanDetailScreen.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import coil3.util.ContextsKt
import coil3.util.UtilsKt
import com.composables.core.BottomSheetKt
import com.composables.core.SheetDetent
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.common.MainComponentsKt
import com.cyrolix.bikeapp.ui.ingress.GpxImportFragmentKtRememberMapViewportState1
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.ride.choice.ingress.IntermodalComponentsKt
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import kotlinx.collections.immutable.ImmutableList

// Shared composable lambda: 0 = point of interest detail screen content, otherwise route plan detail screen.
class PointOfInterestDetailKtExternalSyntheticLambda31 : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects the point of interest branch; any other value, including the 1 set by the route
     * plan constructor, takes the route plan branch.
     */
    val classId: Int
    /**
     * Holds a MapStyleUri for branch 0 or a PlanId for branch 1. The other overloaded fields
     * follow the same pattern, so each cast in invoke must match the constructor that filled them.
     */
    val styleOrPlan: Any?
    val pointOrNumber: Any?
    val textOrViewModel: Any?
    val firstAction: Function0<Unit>?
    val secondAction: Function0<Unit>?
    val thirdAction: Function0<Unit>?
    val fourthAction: Function0<Unit>?
    val secondTextOrAction: Any?
    val listOrAction: Any?
    val secondListOrAction: Any?
    val stateOrAction: Any?
    val firstHandler: Function1<Any?, Unit>?
    val secondHandler: Function1<Any?, Unit>?
    val contentOrHandler: Function<*>?
    val flag: Boolean

    /**
     * The fifth to eighth actions and the third handler are stored in fields typed Any? or
     * Function<*>. invoke casts them back to Function0 and Function1 in the same order.
     */
    constructor(id: PlanId?, number: Long?, model: RoutePlanDetailViewModel?,
            firstAction: Function0<Unit>?, secondAction: Function0<Unit>?, thirdAction: Function0<Unit>?,
            fourthAction: Function0<Unit>?, fifthAction: Function0<Unit>?, sixthAction: Function0<Unit>?,
            seventhAction: Function0<Unit>?, eighthAction: Function0<Unit>?, firstHandler: Function1<Any?, Unit>?,
            secondHandler: Function1<Any?, Unit>?, thirdHandler: Function1<Any?, Unit>?, flag: Boolean,
            changed: Int) {
        this.classId = 1
        this.styleOrPlan = id
        this.pointOrNumber = number
        this.textOrViewModel = model
        this.firstAction = firstAction
        this.secondAction = secondAction
        this.thirdAction = thirdAction
        this.fourthAction = fourthAction
        this.secondTextOrAction = fifthAction
        this.listOrAction = sixthAction
        this.secondListOrAction = seventhAction
        this.stateOrAction = eighthAction
        this.firstHandler = firstHandler
        this.secondHandler = secondHandler
        this.contentOrHandler = thirdHandler
        this.flag = flag
    }

    /**
     * The text, lists, state and content are stored in the slots that the route plan constructor
     * uses for its model and extra actions.
     */
    constructor(uri: MapStyleUri?, interest: PointOfInterest?, firstAction: Function0<Unit>?, text: String?,
            items: ImmutableList<*>?, state: State<*>?, firstHandler: Function1<Any?, Unit>?, flag: Boolean,
            secondaryText: String?, secondHandler: Function1<Any?, Unit>?, secondaryItems: ImmutableList<*>?,
            secondAction: Function0<Unit>?, thirdAction: Function0<Unit>?, fourthAction: Function0<Unit>?,
            content: ComposableLambdaImpl?) {
        this.classId = 0
        this.styleOrPlan = uri
        this.pointOrNumber = interest
        this.firstAction = firstAction
        this.textOrViewModel = text
        this.listOrAction = items
        this.stateOrAction = state
        this.firstHandler = firstHandler
        this.flag = flag
        this.secondTextOrAction = secondaryText
        this.secondHandler = secondHandler
        this.secondListOrAction = secondaryItems
        this.secondAction = secondAction
        this.thirdAction = thirdAction
        this.fourthAction = fourthAction
        this.contentOrHandler = content
    }

    /**
     * The suppression covers the casts back to generic types such as Function0<Unit> and
     * Function1<Any?, Unit>, whose type arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = classId
        val unit = Unit
        val function = contentOrHandler
        val stateValue = stateOrAction
        val secondListValue = secondListOrAction
        val listValue = listOrAction
        val secondTextValue = secondTextOrAction
        val textValue = textOrViewModel
        val pointValue = pointOrNumber
        val styleValue = styleOrPlan
        when (id) {
            0 -> {
                val uri = styleValue as MapStyleUri?
                val interest = pointValue as PointOfInterest?
                val text = textValue as String?
                val items = listValue as ImmutableList<*>?
                val state = stateValue as State<*>?
                val secondaryText = secondTextValue as String?
                val secondaryItems = secondListValue as ImmutableList<*>?
                val content = function as ComposableLambdaImpl?
                val composer = p1 as Composer
                // p2 carries the caller's changed bits for this group.
                val intValue = p2 as Int
                // Low bits equal to 2 mean nothing changed, so the body may be skipped. For
                // example, p2 = 2 gives false, while p2 = 0, 1 or 3 gives true.
                val shouldRender = (intValue and 3) != 2
                val changedBit = intValue and 1
                val composerImpl = composer as ComposerImpl
                // When the composer declines to execute, skipToGroupEnd skips the whole body and
                // keeps the UI emitted earlier.
                if (composerImpl.shouldExecute(shouldRender, changedBit)) {
                    // Applies the status bar effect for the current map style before any state is
                    // remembered.
                    UtilsKt.MapThemeStatusBarEffect(uri, composerImpl, 0)
                    composerImpl.startReplaceableGroup(-135744814)
                    val viewportSaver = MapViewportState.Saver_2
                    // The viewport state survives recreation through MapViewportState.Saver_2. The
                    // replaceable group around it is closed by end(false) before the next
                    // remembered slot is read.
                    val viewportState = SaverKt.rememberSaveable(arrayOfNulls<Any>(0), viewportSaver, null,
                            GpxImportFragmentKtRememberMapViewportState1(0, 6), composerImpl,
                            72, 0) as MapViewportState
                    composerImpl.end(false)
                    // Composer.Empty in the slot means this is the first composition, so a fresh
                    // GeoJsonSourceState is created and stored. Later passes reuse the same
                    // instance.
                    var sourceStateValue: Any? = composerImpl.rememberedValue()
                    val empty = Composer.Companion.Empty
                    if (sourceStateValue === empty) {
                        sourceStateValue = GeoJsonSourceState()
                        composerImpl.updateRememberedValue(sourceStateValue)
                    }
                    val sourceState = sourceStateValue as GeoJsonSourceState
                    // This location is the key of the first effect; a null interest gives a null
                    // key.
                    val location = if (interest != null) interest.location else null
                    // The effect lambda is rebuilt whenever the interest or the viewport state
                    // changes, even if the location key stays equal.
                    val locationChanged = composerImpl.changed(interest) or composerImpl.changed(viewportState)
                    var locationEffect: Any? = composerImpl.rememberedValue()
                    if (locationChanged || locationEffect === empty) {
                        locationEffect = `PointOfInterestDetailKt$PointOfInterestDetailScreen$1$1$1`(interest,
                                viewportState, sourceState, null)
                        composerImpl.updateRememberedValue(locationEffect)
                    }
                    // The coroutine is cancelled and relaunched whenever location differs from the
                    // value in the previous composition.
                    Updater.LaunchedEffect(composerImpl, location, locationEffect as Function2<Any?, Any?, Any?>)
                    // The sheet has exactly two stops, half and fully expanded, and it starts at
                    // half expanded.
                    val detents = arrayOfNulls<SheetDetent>(2)
                    val detent = MainComponentsKt.HalfExpanded
                    detents[0] = detent
                    detents[1] = SheetDetent.FullyExpanded
                    val sheetState = BottomSheetKt.rememberBottomSheetState(detent,
                            ContextsKt.listOf(detents), null, null, null, null, null, composerImpl, 124)
                    // The offset is the key of the second effect, so every offset change
                    // relaunches it with the current viewport and sheet state.
                    val offset = sheetState.offset
                    // changedInstance compares the sheet state by identity, not by equality.
                    val sheetChanged = composerImpl.changed(viewportState) or composerImpl.changedInstance(sheetState)
                    var offsetEffect: Any? = composerImpl.rememberedValue()
                    if (sheetChanged || offsetEffect === empty) {
                        offsetEffect = `PointOfInterestDetailKt$PointOfInterestDetailScreen$1$2$1`(viewportState,
                                sheetState, null)
                        composerImpl.updateRememberedValue(offsetEffect)
                    }
                    Updater.LaunchedEffect(composerImpl, offset, offsetEffect as Function2<Any?, Any?, Any?>)
                    // Emits a box layout node that fills the available size and aligns its
                    // children to the top start corner.
                    val element = SizeKt.FillWholeMaxSize
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(composerImpl, element)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // The node is created on first composition and reused afterwards; the setters
                    // below then bring the existing node up to date.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, composition locals, key hash and modifier are applied in
                    // this order on every pass through this node.
                    Updater.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composerImpl, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composerImpl, modifier, ComposeUiNode.Companion.SetModifier)
                    // The inner lambda receives every captured value together with the remembered
                    // viewport, sheet and source states, so the sheet content and the map share
                    // one set of state.
                    val surfaceLocal = CoreThemeKt.LocalSurfaceBackground
                    // Provides the surface color as the background for the sheet content.
                    Updater.CompositionLocalProvider(`Key$$ExternalSyntheticOutline0`.m(
                            (composerImpl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).surface,
                            surfaceLocal),
                            Thread_jvmKt.rememberComposableLambda(2073504687, composerImpl,
                            PointOfInterestDetailKtExternalSyntheticLambda33(uri, viewportState, sheetState,
                            sourceState, firstAction, interest, text, items, state, firstHandler, flag,
                            secondaryText, secondHandler, secondaryItems, secondAction, thirdAction, fourthAction,
                            content)), composerImpl,
                            56)
                    // Closes the node opened by startReusableNode.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // The casts follow the order in which the route plan constructor stored its
                // values. A value of the wrong type raises ClassCastException here.
                val planId = styleValue as PlanId?
                val number = pointValue as Long?
                val model = textValue as RoutePlanDetailViewModel?
                val fifthAction = secondTextValue as Function0<Unit>?
                val sixthAction = listValue as Function0<Unit>?
                val seventhAction = secondListValue as Function0<Unit>?
                val eighthAction = stateValue as Function0<Unit>?
                val thirdHandler = function as Function1<Any?, Unit>?
                val composer = p1 as Composer?
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Forwards the plan, number, model, eight actions, three handlers and flag in
                // constructor order, followed by the composer and the bitmask.
                IntermodalComponentsKt.RoutePlanDetailScreen(planId, number, model, firstAction, secondAction,
                        thirdAction, fourthAction, fifthAction, sixthAction, seventhAction, eighthAction,
                        firstHandler, secondHandler, thirdHandler, flag, composer, updateChangedFlags)
                return unit
            }
        }
    }
}
