/*
 * Bundles the composable bodies for the route plan detail screen and the routing profile selector
 * into one two-argument function object. The constructors store captured callbacks, flags and
 * state holders in fixed slots, and invoke reads them back by position, taking the composer as its
 * first argument and the change-bit integer as its second. Depending on the branch, the body
 * delegates to the route plan action bar, wraps scrollable content in an intro showcase, or
 * renders the profile selector with remembered callbacks. What each slot holds is set by the
 * constructor that filled it, so its type depends on the branch.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.contextmenu.`ContextMenuUiKt$$ExternalSyntheticLambda4`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.datastore.core.`SimpleActor$offer$2`
import androidx.navigation.compose.`DialogHostKt$$ExternalSyntheticLambda3`
import androidx.navigation.internal.`NavControllerImpl$$ExternalSyntheticLambda1`
import androidx.tracing.Trace
import coil.util._FileSystems
import com.firebase.ui.auth.ui.screens.`MfaEnrollmentDefaultsKt$$ExternalSyntheticLambda10`
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.RoutingProfileSelectorBottomSheetFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.`RoutingProfileSelectorBottomSheetFragment$$ExternalSyntheticLambda4`
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.coroutines.CoroutineScope
import tech.bralafen.navigation.routing.RoutingFactorProfile

// Composable lambda shared by several call sites; classId selects which body runs.
class RoutePlanDetailScreenLambda56(
    @JvmField val slot0: Any?,
    @JvmField val slot1: Any?,
    @JvmField val slot2: Any?,
    @JvmField val slot3: Any?,
    @JvmField val slot4: Any?,
    @JvmField val slot5: Any?,
    @JvmField val flag6: Boolean,
    @JvmField val slot7: Any?,
    @JvmField val flag8: Boolean,
    @JvmField val slot9: Any?,
    @JvmField val classId: Byte,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fills the slots in the order the action bar expects and tags the object with id 2. The
     * trailing arg is accepted but never read, so its value has no effect on the body.
     */
    constructor(
        routePlanType: RoutePlanType,
        firstAction: Function0<Unit>,
        secondAction: Function0<Unit>,
        thirdAction: Function0<Unit>,
        fourthAction: Function0<Unit>,
        fifthAction: Function0<Unit>,
        firstFlag: Boolean,
        sixthAction: Function0<Unit>,
        secondFlag: Boolean,
        seventhAction: Function0<Unit>,
        arg: Int,
    ) : this(routePlanType, firstAction, secondAction, thirdAction, fourthAction, fifthAction, firstFlag, sixthAction, secondFlag, seventhAction, 2.toByte())

    /**
     * Stores trackViewport in flag6 and showIntro in flag8, puts the viewport and intro callbacks
     * in slot1 and slot2 and the plan type in slot0, then tags id 1. The remaining actions take
     * slots 3, 4, 5, 7 and 9, which is how branch 1 reads them back.
     */
    constructor(
        trackViewport: Boolean,
        onViewportChanged: Function0<Unit>,
        showIntro: Boolean,
        onIntroDismissed: Function0<Unit>,
        routePlanType: RoutePlanType,
        thirdAction: Function0<Unit>,
        fourthAction: Function0<Unit>,
        fifthAction: Function0<Unit>,
        sixthAction: Function0<Unit>,
        seventhAction: Function0<Unit>,
    ) : this(routePlanType, onViewportChanged, onIntroDismissed, thirdAction, fourthAction, fifthAction, trackViewport, sixthAction, showIntro, seventhAction, 1.toByte())

    /**
     * p1 must be the GapComposer and p2 the Int of change bits, or the casts throw
     * ClassCastException. Every branch returns Unit.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Composer.Companion.Empty
        val unit = Unit
        val captured9 = slot9
        val captured7 = slot7
        val captured5 = slot5
        val captured4 = slot4
        val captured3 = slot3
        val captured2 = slot2
        val captured1 = slot1
        val captured0 = slot0
        // Ids 0, 1 and 2 have their own bodies, and every other id falls to the profile selector
        // body. For any other id, the slots must hold that body's state holders, scope and
        // fragment.
        when (classId.toInt()) {
            0 -> {
                val routePlanType = captured0 as RoutePlanType
                val firstAction = captured1 as Function0<Unit>
                val secondAction = captured2 as Function0<Unit>
                val thirdAction = captured3 as Function0<Unit>
                val fourthAction = captured4 as Function0<Unit>
                val fifthAction = captured5 as Function0<Unit>
                val firstFlag = flag6
                val sixthAction = captured7 as Function0<Unit>
                val secondFlag = flag8
                val seventhAction = captured9 as Function0<Unit>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // When bit 0 of changed is set the body runs. When the low two bits equal 2, the
                // first argument is false and the composer may skip: changed = 2 can skip, while
                // 0, 1 or 3 always executes.
                if (composer.shouldExecute(changed and 3 != 2, if (changed and 1 != 0) 1 else 0)) {
                    // Passes 0 as the change mask, so the action bar works out for itself which of
                    // its arguments changed.
                    IntermodalComponentsKt.RoutePlanDetailActionBar(
                        routePlanType, firstAction, secondAction, thirdAction, fourthAction, fifthAction, firstFlag, sixthAction, secondFlag, seventhAction, composer, 0,
                    )
                } else {
                    // Skipping keeps the previous output and leaves this group's slot positions
                    // untouched.
                    composer.skipToGroupEnd()
                }
                return unit
            }

            1 -> {
                val onViewportChanged = captured1 as Function0<Unit>
                val onIntroDismissed = captured2 as Function0<Unit>
                val routePlanType = captured0 as RoutePlanType
                val thirdAction = captured3 as Function0<Unit>
                val fourthAction = captured4 as Function0<Unit>
                val fifthAction = captured5 as Function0<Unit>
                val sixthAction = captured7 as Function0<Unit>
                val seventhAction = captured9 as Function0<Unit>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 3 != 2, if (changed and 1 != 0) 1 else 0)) {
                    // The scroll state is created before the branch, so it exists on both paths
                    // and can be handed to the showcase content.
                    val scrollState: ScrollState = ImageKt.rememberScrollState(composer)
                    // Both arms open a replace group with its own key. Toggling trackViewport then
                    // swaps whole groups, and the remembered effect slot is never read under the
                    // other arm.
                    if (flag6) {
                        composer.startReplaceGroup(72162481)
                        // Reading viewportSize subscribes this scope to size changes. The value
                        // also becomes the LaunchedEffect key, so each new viewport size cancels
                        // and restarts the effect.
                        val viewportSize: Int = scrollState.`viewportSize$delegate`.intValue
                        val invalid = composer.changed(scrollState) or composer.changed(onViewportChanged)
                        var viewportEffect = composer.rememberedValue()
                        // The effect block is rebuilt only when the scroll state or the callback
                        // instance changes, or on first composition, when the slot still holds the
                        // Empty marker.
                        if (invalid || viewportEffect === empty) {
                            viewportEffect = `SimpleActor$offer$2`(scrollState, onViewportChanged, null, 29.toByte())
                            composer.updateRememberedValue(viewportEffect)
                        }
                        Updater.LaunchedEffect(composer, viewportSize, viewportEffect as Function2<Any?, Any?, Any?>)
                        composer.end(false)
                    } else {
                        // This empty group keeps the group structure balanced while viewport
                        // tracking is off.
                        composer.startReplaceGroup(72520934)
                        composer.end(false)
                    }
                    val showIntro = flag8
                    // The dismiss callback captures showIntro, so it is recreated when that flag
                    // flips as well as when the callback itself changes.
                    val invalidDismiss = composer.changed(showIntro) or composer.changed(onIntroDismissed)
                    var onDismiss = composer.rememberedValue()
                    if (invalidDismiss || onDismiss === empty) {
                        onDismiss = `ContextMenuUiKt$$ExternalSyntheticLambda4`(showIntro, onIntroDismissed, 1.toByte())
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The showcase content is remembered under a fixed key and receives the scroll
                    // state, the intro flag, the plan type and the remaining five actions.
                    _FileSystems.IntroShowcase(
                        showIntro,
                        onDismiss as Function0<Unit>,
                        null,
                        true,
                        Expect_jvmKt.rememberComposableLambda(
                            -1965610757,
                            composer,
                            `MfaEnrollmentDefaultsKt$$ExternalSyntheticLambda10`(
                                scrollState, showIntro, routePlanType, thirdAction, fourthAction, fifthAction, sixthAction, seventhAction,
                            ),
                        ),
                        composer,
                        27648,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Unlike the other bodies, this one never checks for skipping and always calls the
            // action bar. It passes the mask from updateChangedFlags(1), so bit 0 is set and the
            // call behaves as a forced recomposition.
            2 -> {
                val routePlanType = captured0 as RoutePlanType
                val firstAction = captured1 as Function0<Unit>
                val secondAction = captured2 as Function0<Unit>
                val thirdAction = captured3 as Function0<Unit>
                val fourthAction = captured4 as Function0<Unit>
                val fifthAction = captured5 as Function0<Unit>
                val firstFlag = flag6
                val sixthAction = captured7 as Function0<Unit>
                val secondFlag = flag8
                val seventhAction = captured9 as Function0<Unit>
                val composer = p1 as GapComposer
                (p2 as Int).hashCode()
                IntermodalComponentsKt.RoutePlanDetailActionBar(
                    routePlanType, firstAction, secondAction, thirdAction, fourthAction, fifthAction, firstFlag, sixthAction, secondFlag, seventhAction, composer, Updater.updateChangedFlags(1),
                )
                return unit
            }

            else -> {
                // Here slot0 holds a nullable Boolean state. Null renders nothing, and any value
                // shows the selector and is passed on as the toggle value.
                val toggleState = captured0 as MutableState<*>
                val profiles = captured1 as AbstractPersistentList<*>
                val flagState = captured2 as State<*>
                val listState = captured3 as State<*>
                val scope = captured4 as CoroutineScope
                val fragment = captured5 as RoutingProfileSelectorBottomSheetFragment
                val dialogState = captured7 as MutableState<*>
                val profileState = captured9 as State<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 3 != 2, if (changed and 1 != 0) 1 else 0)) {
                    val toggled = toggleState.value as Boolean?
                    if (toggled == null) {
                        // Separate group keys for the null and non-null cases stop the remembered
                        // callbacks below from being read under the wrong group.
                        composer.startReplaceGroup(1191318900)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1191318901)
                        val toggledValue: Boolean = toggled
                        val profile = profileState.value as RoutingFactorProfile?
                        val invalid = composer.changed(flagState) or composer.changed(listState) or composer.changedInstance(scope) or composer.changedInstance(fragment)
                        // The profile callback is keyed on both state objects and on the identity
                        // of the scope and the fragment. changedInstance compares references, so a
                        // new fragment instance rebuilds the callback.
                        var rememberedProfileCallback = composer.rememberedValue()
                        if (invalid || rememberedProfileCallback === empty) {
                            rememberedProfileCallback = `NavControllerImpl$$ExternalSyntheticLambda1`(scope, flagState, listState, fragment, 9.toByte())
                            composer.updateRememberedValue(rememberedProfileCallback)
                        }
                        val onProfileSelected = rememberedProfileCallback as Function1<Any?, Unit>
                        val firstFlag = flag6
                        // The toggle callback captures the first flag and both mutable states, and
                        // it is rebuilt when the flag or dialogState changes.
                        val invalidToggle = composer.changed(firstFlag) or composer.changed(dialogState)
                        var rememberedToggleCallback = composer.rememberedValue()
                        if (invalidToggle || rememberedToggleCallback === empty) {
                            rememberedToggleCallback = `DialogHostKt$$ExternalSyntheticLambda3`(firstFlag, dialogState, toggleState, 4.toByte())
                            composer.updateRememberedValue(rememberedToggleCallback)
                        }
                        val onToggle = rememberedToggleCallback as Function1<Any?, Unit>
                        // items may be null, but flagState must hold a non-null Boolean or the
                        // cast on the next line throws.
                        val items = listState.value as AbstractPersistentList<*>?
                        val flag = flagState.value as Boolean
                        // Two callbacks are remembered from the same fragment, with selectors 0
                        // and 1. Each rememberedValue call reads the next slot in turn, so both
                        // checks are needed and their order must stay fixed.
                        val fragmentChanged = composer.changedInstance(fragment)
                        var rememberedFirstClick = composer.rememberedValue()
                        if (fragmentChanged || rememberedFirstClick === empty) {
                            rememberedFirstClick = `RoutingProfileSelectorBottomSheetFragment$$ExternalSyntheticLambda4`(fragment, 0.toByte())
                            composer.updateRememberedValue(rememberedFirstClick)
                        }
                        val onFirstClick = rememberedFirstClick as Function0<Unit>
                        val fragmentChangedAgain = composer.changedInstance(fragment)
                        var rememberedSecondClick = composer.rememberedValue()
                        if (fragmentChangedAgain || rememberedSecondClick === empty) {
                            rememberedSecondClick = `RoutingProfileSelectorBottomSheetFragment$$ExternalSyntheticLambda4`(fragment, 1.toByte())
                            composer.updateRememberedValue(rememberedSecondClick)
                        }
                        val onSecondClick = rememberedSecondClick as Function0<Unit>
                        // The second flag comes from flag8 and sits beside the second click
                        // callback. The final 0 leaves change detection to the callee.
                        Trace.RoutingProfileSelectorContent(profiles, profile, onProfileSelected, toggledValue, onToggle, firstFlag, items, flag, onFirstClick, flag8, onSecondClick, null, composer, 0)
                        // Closes the non-null group opened above. Every startReplaceGroup must be
                        // paired with an end on the same path.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
