/*
 * Builds the route-editing area of the route choice screen in Compose, with the same two roles as
 * its sibling: classId 0 applies the app theme and classId 1 renders. The renderer emits a column
 * layout node by hand: it starts a reusable node, creates or reuses it, and writes the measure
 * policy, locals, key hash and modifier. The node is closed only after the toolbar, spacer and
 * route card have been emitted into it. Five view-model and discovery flows are collected with
 * lifecycle awareness. A local menu flag, a launched effect, a disposable effect and the click
 * callbacks are all kept in remembered slots and rebuilt only when their inputs change.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import coil.util._Lifecycles

import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.ride.choice.MapMatchedRouteCardKt
import com.cyrolix.bikeapp.ui.user.UserSearchFragmentLambda5

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.`FlowKt__DelayKt$sample$2$1$1`
import kotlinx.coroutines.flow.StateFlowImpl

import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`

import tech.bralafen.navigation.android.utils.ValueAndUnit

/**
 * The s, unit and list values are passed unchanged to the route card, and id keys its click
 * callback.
 */
class RouteChoiceFragmentLambda33(
    val fragment: RouteChoiceFragment,
    val s: String,
    val unit: ValueAndUnit,
    val list: ImmutableList<*>,
    val id: PlanId,
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {

    // Class id 0 wraps the content in the app theme; any other id renders the edit toolbar and route card.
    override fun invoke(composer: Any?, changed: Any?): Any {
        when (classId.toInt()) {
            0 -> {
                val composer2 = composer as GapComposer
                val changedFlags = changed as Int
                // The low two bits of changedFlags decide whether the body runs; otherwise
                // skipToGroupEnd reuses the previous output.
                if (composer2.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // The themed content is a copy of this instance with classId 1, so it runs the
                    // rendering branch.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            -328147977, composer2,
                            RouteChoiceFragmentLambda33(fragment, s, unit, list, id, 1)
                        ),
                        composer2, 6
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer3 = composer as GapComposer
                val changedFlags = changed as Int
                if (composer3.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    composer3.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    val companion: Modifier.Companion = Modifier.Companion
                    // The result has 16 dp horizontal and 8 dp vertical padding; each call's
                    // trailing mask marks the dimension it doesn't set as defaulted.
                    val columnModifier: Modifier = OffsetKt.`padding_VpY3zN4$default`(
                        OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2), 0.0f, 8.0f, 1
                    )
                    // Children stack from the top and are aligned to the start edge.
                    val measurePolicy: ColumnMeasurePolicy =
                        ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer3, 0)
                    val compositeKeyHash = composer3.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer3.currentCompositionLocalScope()
                    val materializedModifier: Modifier = ZIndexModifierKt.materializeModifier(composer3, columnModifier)
                    // A new node is created only while the composer is inserting, and an existing
                    // one is reused otherwise. The set_impl calls after it target that current
                    // node, so they must follow this choice.
                    composer3.startReusableNode()
                    if (composer3.inserting) {
                        composer3.createNode(LayoutNode.Constructor)
                    } else {
                        composer3.useNode()
                    }
                    Updater.set_impl(composer3, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer3, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer3, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer3)
                    Updater.set_impl(composer3, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // Flows given false start as false until they emit, while
                    // hasRouteEditAvailable starts as true, so editing counts as available before
                    // its first value arrives.
                    val editRequestInProgress: StateFlowImpl = fragment.routeChoiceViewModel.editRequestInProgress
                    val falseValue = false
                    val editRequestState: State<*> =
                        _Lifecycles.collectAsStateWithLifecycle(editRequestInProgress, falseValue, composer3, 48)
                    val editBackState: State<*> = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.routeChoiceViewModel.isEditBack, falseValue, composer3, 48
                    )
                    val editForwardState: State<*> = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.routeChoiceViewModel.isEditForward, falseValue, composer3, 48
                    )
                    val routeEditAvailableState: MutableState<*> = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.routeChoiceViewModel.hasRouteEditAvailable, true, composer3, 48
                    )
                    val reverseDiscoveryState: State<*> = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.featureDiscoveryRepository.routeReverseDiscoveryVisible, falseValue, composer3, 48
                    )
                    // The menu flag is created once, starting false, and the same MutableState is
                    // shared with the effect, the menu toggle and both edit callbacks, which can
                    // all change it.
                    var menuValue = composer3.rememberedValue()
                    val empty: NeverEqualPolicy = Composer.Companion.Empty
                    if (menuValue === empty) {
                        menuValue = Updater.`mutableStateOf$default`(falseValue)
                        composer3.updateRememberedValue(menuValue)
                    }
                    val fallbackMenuState = menuValue as MutableState<*>
                    val editRequestValue = editRequestState.value as Boolean
                    // The effect lambda is rebuilt when the edit-request state object or the
                    // fragment instance changes.
                    val effectInvalid = composer3.changed(editRequestState) or composer3.changedInstance(fragment)
                    var editRequestEffect = composer3.rememberedValue()
                    if (effectInvalid || editRequestEffect === empty) {
                        editRequestEffect = `FlowKt__DelayKt$sample$2$1$1`(
                            fragment, editRequestState, fallbackMenuState, null, 10
                        )
                        composer3.updateRememberedValue(editRequestEffect)
                    }
                    // Keyed on the in-progress boolean, so the effect's coroutine restarts each
                    // time that flag flips, for example from false to true.
                    Updater.LaunchedEffect(composer3, editRequestValue, editRequestEffect as Function2<*, *, *>)
                    // The disposable effect is keyed on Unit, so it runs once for this
                    // composition; a rebuilt lambda in the slot doesn't re-run it.
                    val disposeInvalid = composer3.changedInstance(fragment)
                    var disposeEffect = composer3.rememberedValue()
                    if (disposeInvalid || disposeEffect === empty) {
                        disposeEffect = RouteChoiceFragmentLambda4(fragment, 16)
                        composer3.updateRememberedValue(disposeEffect)
                    }
                    Updater.DisposableEffect(Unit, disposeEffect as Function1<*, *>, composer3)
                    val editBack = editBackState.value as Boolean
                    val editForward = editForwardState.value as Boolean
                    // The toolbar gets both menuOpen and menuClosed, read from the same state, so
                    // both always agree.
                    val menuOpen = fallbackMenuState.value as Boolean
                    val menuClosed = !(fallbackMenuState.value as Boolean)
                    val editInProgress = editRequestState.value as Boolean
                    val reverseDiscoveryVisible = reverseDiscoveryState.value as Boolean
                    // Each callback has its own slot and is rebuilt only when the fragment
                    // instance changes; RouteChoiceFragmentLambda0 with ids 5 to 8 gives four
                    // separate callbacks.
                    val backInvalid = composer3.changedInstance(fragment)
                    var onBack = composer3.rememberedValue()
                    if (backInvalid || onBack === empty) {
                        onBack = RouteChoiceFragmentLambda0(fragment, 5)
                        composer3.updateRememberedValue(onBack)
                    }
                    val onBackClick = onBack as Function0<*>
                    val forwardInvalid = composer3.changedInstance(fragment)
                    var onForward = composer3.rememberedValue()
                    if (forwardInvalid || onForward === empty) {
                        onForward = RouteChoiceFragmentLambda0(fragment, 6)
                        composer3.updateRememberedValue(onForward)
                    }
                    val onForwardClick = onForward as Function0<*>
                    val menuToggleInvalid = composer3.changedInstance(fragment)
                    var onMenuToggle = composer3.rememberedValue()
                    if (menuToggleInvalid || onMenuToggle === empty) {
                        onMenuToggle = UserSearchFragmentLambda5(fragment, fallbackMenuState, 5)
                        composer3.updateRememberedValue(onMenuToggle)
                    }
                    val onMenuToggleClick = onMenuToggle as Function0<*>
                    // The edit callbacks also read routeEditAvailableState, so a change in that
                    // state object rebuilds them too.
                    val editInvalid = composer3.changed(routeEditAvailableState) or composer3.changedInstance(fragment)
                    var onEdit = composer3.rememberedValue()
                    if (editInvalid || onEdit === empty) {
                        onEdit = `ConnectPlan$$ExternalSyntheticLambda0`(
                            fragment, routeEditAvailableState, fallbackMenuState, 8
                        )
                        composer3.updateRememberedValue(onEdit)
                    }
                    val onEditClick = onEdit as Function0<*>
                    val editAvailableInvalid =
                        composer3.changedInstance(fragment) or composer3.changed(routeEditAvailableState)
                    var onEditAvailable = composer3.rememberedValue()
                    if (editAvailableInvalid || onEditAvailable === empty) {
                        onEditAvailable = UserSearchFragmentLambda5(fragment, routeEditAvailableState, 6)
                        composer3.updateRememberedValue(onEditAvailable)
                    }
                    val onEditAvailableClick = onEditAvailable as Function0<*>
                    val seventhInvalid = composer3.changedInstance(fragment)
                    var onSeventh = composer3.rememberedValue()
                    if (seventhInvalid || onSeventh === empty) {
                        onSeventh = RouteChoiceFragmentLambda0(fragment, 7)
                        composer3.updateRememberedValue(onSeventh)
                    }
                    val onSeventhClick = onSeventh as Function0<*>
                    val eighthInvalid = composer3.changedInstance(fragment)
                    var onEighth = composer3.rememberedValue()
                    if (eighthInvalid || onEighth === empty) {
                        onEighth = RouteChoiceFragmentLambda0(fragment, 8)
                        composer3.updateRememberedValue(onEighth)
                    }
                    // The argument order pairs each flag with its callback: back, forward, menu,
                    // then the edit actions, followed by the in-progress and discovery flags.
                    MapMatchedRouteCardKt.RoutePlanEditToolbar(
                        editBack, onBackClick, editForward, onForwardClick,
                        menuClosed, onMenuToggleClick, menuOpen, onEditClick, onEditAvailableClick, onSeventhClick,
                        onEighth as Function0<*>,
                        editInProgress, null, reverseDiscoveryVisible, composer3, 0
                    )
                    // Adds 8 dp of space between the toolbar and the route card inside the column.
                    OffsetKt.Spacer(composer3, SizeKt.height_3ABfNKs(companion, 8.0f))
                    val routeCardLambda: ComposableLambdaImpl = FirstRidePromptSheetKt.`lambda$1699577412`
                    val planId = id
                    // The card click callback is keyed on the plan id and the fragment, so a
                    // different plan id gives a new callback.
                    val clickInvalid = composer3.changedInstance(planId) or composer3.changedInstance(fragment)
                    var onCardClick = composer3.rememberedValue()
                    if (clickInvalid || onCardClick === empty) {
                        onCardClick = RouteChoiceFragmentLambda72(planId, fragment, 16)
                        composer3.updateRememberedValue(onCardClick)
                    }
                    // The card's modifier becomes clickable with the remembered callback as its
                    // click action.
                    val cardModifier: Modifier = ImageKt.`clickable_oSLSa3U$default`(
                        companion, false, null, null, onCardClick as Function0<*>, 15
                    )
                    MapMatchedRouteCardKt.PlannedRideRouteCard(
                        s, unit, list, routeCardLambda, cardModifier, null, composer3, 3072
                    )
                    // Closes the column node started with startReusableNode, so everything emitted
                    // since then is its children.
                    composer3.end(true)
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
