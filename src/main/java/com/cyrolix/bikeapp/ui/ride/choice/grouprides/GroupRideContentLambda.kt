/*
 * Supplies the column body for two screens, chosen by classId. The group ride overview renders a
 * loading box, one of two error boxes, or map content for a joined, previewed or joining ride. The
 * detour panel renders two cards and a spacer when an avoid-segment input exists, and a centered
 * spinner while the detour is in progress. Each secondary constructor fixes classId and places its
 * arguments into the captured slots, and invoke reads them back by slot position. Every branch
 * opens and closes its own replace group, so the composer can tell the outcomes apart across
 * recompositions.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density

import coil.size.Dimension
import coil.util._Collections

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.`NavigationFragment$$ExternalSyntheticLambda39`
import com.cyrolix.bikeapp.ui.ride.detour.presentation.AvoidSegmentInput
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourState

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.random.RandomKt

import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`

/**
 * Holds either screen's arguments in seven untyped slots. What a slot means depends on classId, so
 * each slot may only be cast the way the branch for that classId expects.
 */
class GroupRideContentLambda private constructor(
    // Selects which of the two bodies in invoke runs: 0 for the group ride overview, else the detour cards.
    val classId: Int,
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Function1<*, *>,
    val captured3: Function0<*>,
    val captured4: Function<*>,
    val captured5: Function<*>,
    val captured6: Function1<*, *>,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Overview form: state and map style go to slots 0 and 1, and the two Function1 arguments go
     * to slots 2 and 6. The three Function0 arguments go to slots 3, 4 and 5 in order, and invoke
     * treats slot 4 as retry and slot 5 as back.
     */
    constructor(
        state: GroupRideOverviewState,
        uri: MapStyleUri,
        function1: Function1<*, *>,
        function0: Function0<*>,
        function02: Function0<*>,
        function03: Function0<*>,
        function12: Function1<*, *>,
    ) : this(0, state, uri, function1, function0, function02, function03, function12)

    /**
     * Detour form: slot 3 takes function0, and slots 4 and 5 take function13 and function14, which
     * invoke uses as the cancel and detour click handlers. function12 goes last to slot 6, so the
     * slot order differs from the parameter order. Both input and state may be null.
     */
    constructor(
        input: AvoidSegmentInput?,
        state: DetourState?,
        function1: Function1<*, *>,
        function12: Function1<*, *>,
        function0: Function0<Unit>,
        function13: Function1<*, *>,
        function14: Function1<*, *>,
    ) : this(1, input, state, function1, function0, function13, function14, function12)

    /**
     * Compose calls this with the column scope, the composer and the changed flags, in that order.
     * Each cast below fails with an exception if an argument has another type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                val state = captured0 as GroupRideOverviewState
                val staticUri = captured1 as MapStyleUri
                val onRetry = captured4 as Function0<*>
                val onBack = captured5 as Function0<*>
                // The overview branch never reads the column scope, so the scope takes no part in
                // its skip decision.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                // shouldExecute decides from the changed flags whether the body must run. When it
                // returns false, skipToGroupEnd keeps whatever the last composition emitted.
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Loading, SessionEnded and SessionOffline are compared by equality before any
                    // success type is checked. Each shows a box followed by a spacer as tall as
                    // the bottom system bar inset, so the box sits above that inset.
                    if (state == GroupRideLoading) {
                        impl.startReplaceGroup(-1090200053)
                        HtmlTextKt.LoadingBox(null, null, impl, 0, 3)
                        OffsetKt.Spacer(
                            impl,
                            OffsetKt.windowInsetsBottomHeight(
                                companion,
                                FlowRowOverflow.current(impl).systemBars,
                            ),
                        )
                        impl.end(false)
                    } else if (state == GroupRideSessionEnded) {
                        // The ended and offline cases both use ErrorBox and differ only in the
                        // string resource and the drawable passed to it.
                        impl.startReplaceGroup(-1089997530)
                        val message = _Collections.stringResource(impl, R.string.group_ride_error_session_ended)
                        HtmlTextKt.ErrorBox(
                            64,
                            impl,
                            Dimension.painterResource(R.drawable.location_off_24, impl, 0),
                            message,
                        )
                        OffsetKt.Spacer(
                            impl,
                            OffsetKt.windowInsetsBottomHeight(
                                companion,
                                FlowRowOverflow.current(impl).systemBars,
                            ),
                        )
                        impl.end(false)
                    } else if (state == GroupRideSessionOffline) {
                        impl.startReplaceGroup(-1089603706)
                        val message = _Collections.stringResource(impl, R.string.planner_error_no_internet)
                        HtmlTextKt.ErrorBox(
                            64,
                            impl,
                            Dimension.painterResource(R.drawable.cloud_off_outline_64, impl, 0),
                            message,
                        )
                        OffsetKt.Spacer(
                            impl,
                            OffsetKt.windowInsetsBottomHeight(
                                companion,
                                FlowRowOverflow.current(impl).systemBars,
                            ),
                        )
                        impl.end(false)
                    } else {
                        // Slot 2 goes to every success layout along with the map style and the
                        // ride's locations. Only the composable content lambda differs between the
                        // three cases.
                        val onTrackingPermissionResult = captured2
                        // Joined content captures slot 3, the retry callback and the state.
                        if (state is GroupRideSuccess.Joined) {
                            impl.startReplaceGroup(-1089198319)
                            GroupRideFragmentKt.SuccessContent(
                                staticUri,
                                state.locations,
                                onTrackingPermissionResult,
                                Thread_jvmKt.rememberComposableLambda(
                                    676980501,
                                    impl,
                                    `BufferedChannel$$ExternalSyntheticLambda2`(
                                        captured3,
                                        onRetry,
                                        state,
                                        18,
                                    ),
                                ),
                                impl,
                                3072,
                            )
                            impl.end(false)
                        } else if (state is GroupRideSuccess.Preview) {
                            impl.startReplaceGroup(-1088528006)
                            GroupRideFragmentKt.SuccessContent(
                                staticUri,
                                state.locations,
                                onTrackingPermissionResult,
                                Thread_jvmKt.rememberComposableLambda(
                                    -1194881228,
                                    impl,
                                    `BufferedChannel$$ExternalSyntheticLambda2`(
                                        onBack,
                                        state,
                                        captured6,
                                        19,
                                    ),
                                ),
                                impl,
                                3072,
                            )
                            impl.end(false)
                        } else {
                            // A state that matches none of the cases above ends in a throw here,
                            // once the last check for Joining fails.
                            if (state !is GroupRideSuccess.Joining) {
                                throw `Key$$ExternalSyntheticOutline0`.m(impl, -1420640056, false)
                            }
                            impl.startReplaceGroup(-1087927319)
                            // Joining passes a fixed lambda held by GroupRideFragmentKt, so none
                            // of this instance's callbacks reach its content.
                            GroupRideFragmentKt.SuccessContent(
                                staticUri,
                                state.locations,
                                onTrackingPermissionResult,
                                GroupRideFragmentKt.`lambda$1228224339`,
                                impl,
                                3072,
                            )
                            impl.end(false)
                        }
                    }
                } else {
                    impl.skipToGroupEnd()
                }
            }

            else -> {
                // Detour branch: input decides whether the cards show, and detourState decides
                // whether the spinner shows. The two checks are independent, so the cards and
                // spinner can appear together.
                val input = captured0 as AvoidSegmentInput?
                val detourState = captured1 as DetourState?
                val onCancelClick = captured4 as Function1<*, *>
                val onDetourClick = captured5 as Function1<*, *>
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // If the caller left the scope's changed bits unsettled, they are filled in from
                // whether scope differs from the last composition. This branch reads scope to
                // center the spinner.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                val impl = composer as ComposerImpl
                // Same skip decision as the overview branch, here over flags that also carry the
                // scope's bits.
                if (impl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (input != null) {
                        impl.startReplaceGroup(-1099047189)
                        // The first card uses the default surface card modifier, and its content
                        // lambda captures input and slot 2.
                        HtmlTextKt.SurfaceCard_FU0evQE(
                            HtmlTextKt.surfaceCardDefaults(impl, companion),
                            null,
                            0L,
                            null,
                            null,
                            Thread_jvmKt.rememberComposableLambda(
                                -913802263,
                                impl,
                                `BufferedChannel$$ExternalSyntheticLambda1`(input, captured2, 18),
                            ),
                            impl,
                            196608,
                            30,
                        )
                        val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        impl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                        // The second card spans the full width with 12 dp of vertical padding. Its
                        // content lambda captures input, slot 6, slot 3, and the cancel and detour
                        // click handlers.
                        HtmlTextKt.SurfaceCard_FU0evQE(
                            OffsetKt.`padding_VpY3zN4$default`(modifier, 0.0f, 12.0f, 1),
                            null,
                            0L,
                            null,
                            null,
                            Thread_jvmKt.rememberComposableLambda(
                                892809504,
                                impl,
                                `NavigationFragment$$ExternalSyntheticLambda39`(
                                    input,
                                    captured6,
                                    captured3,
                                    onCancelClick,
                                    onDetourClick,
                                    7,
                                ),
                            ),
                            impl,
                            196608,
                            30,
                        )
                        // The spacer height mixes units: 16 sp converted through the current
                        // density, plus 36 dp. At a font scale of 1 this gives 16 + 36 = 52 dp,
                        // and larger font scales make it taller.
                        OffsetKt.Spacer(
                            impl,
                            SizeKt.height_3ABfNKs(
                                companion,
                                (impl.consume(CompositionLocalsKt.LocalDensity) as Density)
                                    .toDp_GaN1DYA(RandomKt.getSp(16)) + 36.0f,
                            ),
                        )
                        impl.end(false)
                    } else {
                        // An empty group gives both outcomes of the input check the same shape for
                        // the composer: each opens and closes one group under its own key.
                        impl.startReplaceGroup(-1095904719)
                        impl.end(false)
                    }
                    if (detourState is DetourState.Progress) {
                        impl.startReplaceGroup(-1095833140)
                        // The box is centered horizontally in the column through scope.align and
                        // padded by 8 dp on every side.
                        val modifier = OffsetKt.padding_3ABfNKs(
                            scope.align(companion, Alignment.CenterHorizontally),
                            8.0f,
                        )
                        // Top-start alignment, with false for propagating minimum constraints. The
                        // returned measure policy may be a shared cached instance.
                        val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val compositeKeyHash = impl.compositeKeyHashCode.hashCode()
                        val map: PersistentCompositionLocalHashMap = impl.currentCompositionLocalScope()
                        val materialized = ZIndexModifierKt.materializeModifier(impl, modifier)
                        val constructor = ComposeUiNode.Constructor
                        // Emits the box node that holds the progress indicator.
                        impl.startReusableNode()
                        // A node is created on first insertion and reused on later recompositions.
                        // The updater calls that follow write the policy, locals, key hash and
                        // modifier onto whichever node is current, so they must come after this
                        // step.
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        Updater.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                        // init_impl writes the key hash only when the node is being inserted,
                        // whereas set_impl writes again whenever the value has changed.
                        Updater.init_impl(impl, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(impl, materialized, ComposeUiNode.SetModifier)
                        // The indicator is a 64 dp square with a further 8 dp of inner padding,
                        // placed inside the padded box.
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            OffsetKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(companion, 64.0f), 8.0f),
                            0L,
                            0.0f,
                            0L,
                            0,
                            0.0f,
                            impl,
                            6,
                            62,
                        )
                        // end(true) closes the box node opened by startReusableNode, then
                        // end(false) closes the replace group. Reversing them would unbalance the
                        // composer's group stack.
                        impl.end(true)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1095367055)
                        impl.end(false)
                    }
                } else {
                    // When skipped, the last composition's output, including any cards or spinner,
                    // is kept unchanged.
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
