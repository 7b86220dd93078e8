/*
 * Holds helpers that change only the objects and MutableState holders their callers pass in, so
 * each caller owns that state. They cover four jobs: reporting an interrupted drag to an
 * anchored-drag node, recording an account-linking outcome and closing on success, filling a
 * paywall view model's per-step cache before publishing a snapshot, and resetting progressive
 * route-choice state for new choices.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import com.composables.core.androidx.compose.foundation.gestures.AnchoredDraggableNode
import com.composables.core.androidx.compose.foundation.gestures.DragEvent
import com.composables.core.androidx.compose.foundation.gestures.detectDragGestures
import com.google.firebase.auth.AuthCredential
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.UiConfig
import com.revenuecat.purchases.common.workflows.PublishedWorkflow
import com.revenuecat.purchases.common.workflows.WorkflowStep
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallState
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallStateStore
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallViewModelImpl
import com.cyrolix.bikeapp.ui.ride.choice.ProgressiveRouteChoiceRevealState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object AccountLinkingAuthHostActions {
    /**
     * Runs detectDragGestures with the node's orientation lock and the caller's callbacks. On
     * CancellationException, DragCancelled is offered to the node's channel without suspending,
     * and nothing is sent when the channel is null.
     */
    suspend fun CoroutineScope.forEachGesture(
        node: AnchoredDraggableNode,
        pointerInputScope: PointerInputScope,
        onDragStart: (PointerInputChange, PointerInputChange, Offset) -> Unit,
        onDragEnd: (PointerInputChange) -> Unit,
        onDragCancel: () -> Unit,
        shouldAwaitTouchSlop: () -> Boolean,
        onDrag: (PointerInputChange, Offset) -> Unit,
    ) {
        try {
            pointerInputScope.detectDragGestures(
                onDragStart = onDragStart,
                onDragEnd = onDragEnd,
                onDragCancel = onDragCancel,
                shouldAwaitTouchSlop = shouldAwaitTouchSlop,
                orientationLock = node.orientationLock,
                onDrag = onDrag,
            )
        } catch (cancellationException: CancellationException) {
            // Let the node know the drag was interrupted before rethrowing
            node.channel?.trySend(DragEvent.DragCancelled)
            // If the scope is still active, the cancellation is absorbed here and the function
            // returns normally.
            if (!isActive) {
                throw cancellationException
            }
        }
    }

    /**
     * Passes the current onLinking value to the callback and suspends until the callback returns.
     * lastResult is set before isHandlingLinking is cleared, so a result is already stored when
     * handling reads false.
     */
    suspend fun linkAnonymousAccount(
        callback: suspend (String, AuthCredential, (Any?) -> Unit) -> AccountLinkingResult,
        anonymousUid: String,
        credential: AuthCredential,
        lastResult: MutableState<AccountUpgradeResult?>,
        isHandlingLinking: MutableState<Boolean>,
        onClose: MutableState<Function0<Unit>>,
        onLinking: MutableState<(Any?) -> Unit>,
    ) {
        val result = callback(anonymousUid, credential, onLinking.value)
        val test = when (result) {
            AccountLinkingResult.Success -> AccountUpgradeResult.Success
            AccountLinkingResult.Failure -> AccountUpgradeResult.Failure
        }
        lastResult.value = test
        isHandlingLinking.value = false
        // Only Success invokes the onClose value held at that moment. After Failure, the failure
        // stays in lastResult and nothing closes.
        if (lastResult.value is AccountUpgradeResult.Success) {
            onClose.value.invoke()
        }
    }

    suspend fun loadWorkflowSteps(
        workflow: PublishedWorkflow,
        viewModel: PaywallViewModelImpl,
        store: PaywallStateStore,
        config: UiConfig,
        offerings: Offerings,
        context: PresentedOfferingContext,
        loadStepState: suspend (
            PaywallViewModelImpl,
            WorkflowStep,
            PublishedWorkflow,
            UiConfig,
            Offerings,
            PresentedOfferingContext,
            PaywallStateStore,
        ) -> PaywallState,
    ) {
        // This mutable cache persists across calls. Steps that are already cached are skipped, and
        // entries added here stay even if the function returns early.
        val cache = viewModel.workflowStepStateCache
        for ((stepId, nodeId) in workflow.steps.entries) {
            if (cache.containsKey(stepId)) {
                continue
            }

            val loadStepCard = withContext(viewModel.backgroundDispatcher) {
                loadStepState(
                    viewModel,
                    nodeId,
                    workflow,
                    config,
                    offerings,
                    context,
                    store,
                )
            }

            // A newer workflow load replaced this one; leave its state untouched
            if (store != viewModel.currentWorkflowStateStore) {
                // Returning here also skips the final snapshot, so a superseded load never
                // overwrites the published state.
                return
            }

            // The key is checked again because the step may have been cached while loading was
            // suspended, and the first entry stored wins. States other than Loaded.Components are
            // not cached, so they load again on the next call.
            if (loadStepCard is PaywallState.Loaded.Components && !cache.containsKey(stepId)) {
                cache[stepId] = loadStepCard
                loadStepCard.update(PaywallViewModelImpl.toFrameworkLocaleList(viewModel._lastLocaleList.value))
                // A step with no default package borrows the fallback step's selected package, but
                // only if the fallback is already cached. For example, if steps iterate A, then F,
                // with F as the fallback, A gets nothing in this call.
                workflow.singleStepFallbackId?.let { fallbackId ->
                    val selectedPackageInfo = (
                        cache[fallbackId] as? PaywallState.Loaded.Components
                    )?.selectedPackageInfo
                    if (selectedPackageInfo != null && loadStepCard.defaultPackageInfo == null) {
                        loadStepCard.defaultPackageInfo = selectedPackageInfo
                    }
                }
            }
        }

        val updatedState = viewModel._workflowState
        val currentState = updatedState.value
        // toMap publishes a copy, so later cache changes leave this state alone. A null current
        // state stays null.
        updatedState.value = currentState?.copy(workflowStepStateCache = cache.toMap())
    }

    fun updateRouteChoices(
        choices: List<SpotsResponse>,
        immediateRouteChoices: MutableState<List<SpotsResponse>?>,
        firstClearedState: MutableState<Any?>,
        secondClearedState: MutableState<Any?>,
        thirdClearedState: MutableState<Any?>,
        firstRouteChoiceStableFlag: MutableState<Boolean>,
        secondRouteChoiceStableFlag: MutableState<Boolean>,
        revealState: MutableState<ProgressiveRouteChoiceRevealState>,
        isFinal: Boolean,
    ) {
        // Only a final set of choices is kept for immediate use, and an interim set clears it.
        immediateRouteChoices.value = if (isFinal) choices else null
        firstClearedState.value = null
        secondClearedState.value = null
        thirdClearedState.value = null
        firstRouteChoiceStableFlag.value = false
        secondRouteChoiceStableFlag.value = false
        // The first argument is 1 for any non-empty list and 0 for an empty one, so three choices
        // give update(1, choices).
        revealState.value = revealState.value.update(
            if (choices.isNotEmpty()) 1 else 0,
            choices,
        )
    }
}
