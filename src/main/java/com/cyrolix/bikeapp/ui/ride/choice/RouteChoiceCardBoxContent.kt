/*
 * Draws one route choice card inside a Box for the plan given by planId. Each run reads the badge
 * flags from uiState and compares planId with the plan in planIdState and with referencePlanId. It
 * builds the card body and two hint anchors as remembered composable lambdas, and binds each of
 * seven plan actions to planId as a remembered no-argument callback. All of these go, with a
 * full-width modifier carrying the item's semantics, into RouteChoicePagerKt.RouteChoiceCard.
 * Remembered values are read from the composer's slots in a fixed order, so the sequence of
 * remember steps must not change between compositions.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.`ModalBottomSheetKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.main.MainActivityLambdas
import com.cyrolix.bikeapp.ui.places.PlaceMapFragmentKtLambdas
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryPresentation
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem
import com.cyrolix.bikeapp.ui.ride.RouteChoicePagerUiState

/**
 * Box content of a route choice page: draws the route choice card and remembers
 * the per-plan callbacks so they are only recreated when their inputs change.
 */
class RouteChoiceCardBoxContent(
    item: RouteChoiceItem,
    cardValues: RouteChoiceCardValues,
    uiState: RouteChoicePagerUiState,
    planId: PlanId,
    referencePlanId: PlanId?,
    firstCardAction: (PlanId) -> Any?,
    secondCardAction: (PlanId) -> Any?,
    thirdCardAction: (PlanId) -> Any?,
    fourthCardAction: (PlanId) -> Any?,
    fifthCardAction: (PlanId) -> Any?,
    sixthCardAction: (PlanId) -> Any?,
    seventhCardAction: (PlanId) -> Any?,
    planIdState: MutableState<PlanId?>,
    cardPresentation: RouteChoiceDiscoveryPresentation?,
    primaryHintCallback: Function1<*, *>,
    secondaryHintCallback: Function1<*, *>,
    contentAction: Function0<*>,
    contentCallback: Function1<*, *>,
    firstAnchorPresentation: RouteChoiceDiscoveryPresentation?,
    secondAnchorPresentation: RouteChoiceDiscoveryPresentation?,
    intState: ParcelableSnapshotMutableIntState,
) : (BoxScope, GapComposer, Int) -> Unit {
    @JvmField val item: RouteChoiceItem = item
    @JvmField val cardValues: RouteChoiceCardValues = cardValues
    @JvmField val uiState: RouteChoicePagerUiState = uiState
    /**
     * The plan this card stands for. Every bound callback passes it to its action, and it is
     * compared with planIdState and referencePlanId to set the card's two match flags.
     */
    @JvmField val planId: PlanId = planId
    @JvmField val referencePlanId: PlanId? = referencePlanId
    @JvmField val firstCardAction: (PlanId) -> Any? = firstCardAction
    @JvmField val secondCardAction: (PlanId) -> Any? = secondCardAction
    @JvmField val thirdCardAction: (PlanId) -> Any? = thirdCardAction
    @JvmField val fourthCardAction: (PlanId) -> Any? = fourthCardAction
    @JvmField val fifthCardAction: (PlanId) -> Any? = fifthCardAction
    @JvmField val sixthCardAction: (PlanId) -> Any? = sixthCardAction
    @JvmField val seventhCardAction: (PlanId) -> Any? = seventhCardAction
    /**
     * Shared state holding a plan id or null. It is read here only to compare with planId, and it
     * is also handed to the sixth callback.
     */
    @JvmField val planIdState: MutableState<PlanId?> = planIdState
    @JvmField val cardPresentation: RouteChoiceDiscoveryPresentation? = cardPresentation
    @JvmField val primaryHintCallback: Function1<*, *> = primaryHintCallback
    @JvmField val secondaryHintCallback: Function1<*, *> = secondaryHintCallback
    @JvmField val contentAction: Function0<*> = contentAction
    @JvmField val contentCallback: Function1<*, *> = contentCallback
    @JvmField val firstAnchorPresentation: RouteChoiceDiscoveryPresentation? = firstAnchorPresentation
    @JvmField val secondAnchorPresentation: RouteChoiceDiscoveryPresentation? = secondAnchorPresentation
    /**
     * Handed only to the sixth callback, together with planIdState.
     */
    @JvmField val intState: ParcelableSnapshotMutableIntState = intState

    /**
     * Called by the enclosing Box with its scope; changed carries the composer's change bits for
     * this call.
     */
    override fun invoke(scope: BoxScope, composer: GapComposer, changed: Int) {
        // The composer decides from the change bits whether the body must run. When (changed and
        // 0x11) equals 16 it may skip, and skipToGroupEnd keeps what was drawn last time.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val state = uiState
            val editBadgeVisible = state.editBadgeVisible
            val removeBadgeVisible = state.removeBadgeVisible
            val stateValue = planIdState.value
            val id = planId
            // Both sides are read fresh on every run. If planIdState holds null this is false,
            // because planId is never null.
            val matchesState = id == stateValue
            // A null referencePlanId never matches. For example, when referencePlanId equals this
            // card's planId, this card gets true and cards for other plans get false.
            val matchesReference = id == referencePlanId
            // Each composable lambda is kept across compositions under its own fixed key. The card
            // therefore sees the same instance, while the captured presentation and callbacks are
            // refreshed.
            val cardContent = Expect_jvmKt.rememberComposableLambda(-802272927, composer,
                    PlaceMapFragmentKtLambdas(cardPresentation, primaryHintCallback, secondaryHintCallback,
                            contentAction, contentCallback, item, 3))
            // Both anchors share the same two hint callbacks and differ only in the presentation
            // they read the hint from.
            val firstAnchor = Expect_jvmKt.rememberComposableLambda(-450963520, composer,
                    RouteChoiceHintAnchorContent(firstAnchorPresentation, primaryHintCallback,
                            secondaryHintCallback, 0))
            val secondAnchor = Expect_jvmKt.rememberComposableLambda(-99654113, composer,
                    RouteChoiceHintAnchorContent(secondAnchorPresentation, primaryHintCallback,
                            secondaryHintCallback, 1))

            // Each callback is remembered and only rebuilt when its action or the plan id changes.
            val firstInvalid = composer.changed(firstCardAction) or composer.changedInstance(id)
            // rememberedValue returns the next slot of this group, so these reads must keep the
            // same order every time; on the first composition the slot holds Composer.Empty. The
            // checks are joined with or, not ||, so both changed calls always run and the
            // composer's slot tracking stays in step.
            var rememberedFirst = composer.rememberedValue()
            val policy = Composer.Empty
            // A new PlanIdAction is stored when the action or planId changed, or when nothing was
            // stored yet. Otherwise the old instance is reused, so RouteChoiceCard sees an equal
            // callback and can skip.
            if (firstInvalid || rememberedFirst === policy) {
                rememberedFirst = PlanIdAction(firstCardAction, id, 0)
                composer.updateRememberedValue(rememberedFirst)
            }
            val onFirstAction = rememberedFirst as Function0<*>

            val secondInvalid = composer.changed(secondCardAction) or composer.changedInstance(id)
            var rememberedSecond = composer.rememberedValue()
            if (secondInvalid || rememberedSecond === policy) {
                rememberedSecond = PlanIdAction(secondCardAction, id, 1)
                composer.updateRememberedValue(rememberedSecond)
            }
            val onSecondAction = rememberedSecond as Function0<*>

            val thirdInvalid = composer.changed(thirdCardAction) or composer.changedInstance(id)
            var rememberedThird = composer.rememberedValue()
            if (thirdInvalid || rememberedThird === policy) {
                rememberedThird = PlanIdAction(thirdCardAction, id, 2)
                composer.updateRememberedValue(rememberedThird)
            }
            val onThirdAction = rememberedThird as Function0<*>

            val fourthInvalid = composer.changed(fourthCardAction) or composer.changedInstance(id)
            var rememberedFourth = composer.rememberedValue()
            if (fourthInvalid || rememberedFourth === policy) {
                rememberedFourth = PlanIdAction(fourthCardAction, id, 3)
                composer.updateRememberedValue(rememberedFourth)
            }
            val onFourthAction = rememberedFourth as Function0<*>

            val fifthInvalid = composer.changed(fifthCardAction) or composer.changedInstance(id)
            var rememberedFifth = composer.rememberedValue()
            if (fifthInvalid || rememberedFifth === policy) {
                rememberedFifth = PlanIdAction(fifthCardAction, id, 4)
                composer.updateRememberedValue(rememberedFifth)
            }
            val onFifthAction = rememberedFifth as Function0<*>

            // The two checks are in the opposite order here, but both still run, so the outcome is
            // the same as for the other callbacks.
            val sixthInvalid = composer.changedInstance(id) or composer.changed(sixthCardAction)
            var rememberedSixth = composer.rememberedValue()
            if (sixthInvalid || rememberedSixth === policy) {
                // The sixth callback is not a PlanIdAction. It is built from planId,
                // sixthCardAction, planIdState and intState, so it can reach the shared state as
                // well as the action.
                val action = `ModalBottomSheetKt$$ExternalSyntheticLambda3`(id, sixthCardAction, planIdState,
                        intState, 8)
                composer.updateRememberedValue(action)
                rememberedSixth = action
            }
            val onSixthAction = rememberedSixth as Function0<*>

            val seventhInvalid = composer.changed(seventhCardAction) or composer.changedInstance(id)
            var rememberedSeventh = composer.rememberedValue()
            if (seventhInvalid || rememberedSeventh === policy) {
                rememberedSeventh = PlanIdAction(seventhCardAction, id, 5)
                composer.updateRememberedValue(rememberedSeventh)
            }
            val onSeventhAction = rememberedSeventh as Function0<*>

            val modifier = Modifier.fillMaxWidth(1.0f)
            // The semantics block depends only on item, so it is rebuilt only when item changes.
            val itemChanged = composer.changed(item)
            var rememberedSemantics = composer.rememberedValue()
            if (itemChanged || rememberedSemantics === policy) {
                rememberedSemantics = MainActivityLambdas(item, 27)
                composer.updateRememberedValue(rememberedSemantics)
            }
            // mergeDescendants is false, so the card's children keep their own semantics nodes
            // next to the properties set from item.
            @Suppress("UNCHECKED_CAST")
            val cardModifier = modifier.semantics(false, rememberedSemantics as SemanticsPropertyReceiver.() -> Unit)
            // The badge flags come straight from uiState and the match flags from the comparisons
            // above; the last argument is passed through as the change bits for this call.
            RouteChoicePagerKt.RouteChoiceCard(item, cardValues, editBadgeVisible, removeBadgeVisible, matchesState,
                    matchesReference, cardContent, firstAnchor, secondAnchor, onFirstAction, onSecondAction,
                    onThirdAction, onFourthAction, onFifthAction, onSixthAction, onSeventhAction, cardModifier,
                    composer, 918552576)
        } else {
            // Skipping leaves every remembered slot untouched, so the callbacks stored above stay
            // as they were.
            composer.skipToGroupEnd()
        }
    }
}
