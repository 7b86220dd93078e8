/*
 * Adapts one two-argument callable so that it can stand in for many unrelated callbacks, with the
 * byte `classId` choosing which one runs. The bound receiver comes from `FunctionReferenceImpl`
 * and, like `classId`, is fixed when the object is built. Each call to `invoke` casts that
 * receiver and both arguments to the types its branch expects. It then either forwards to one
 * method or runs the logic inline: focus pinning, staggered-grid lane lookup, credential error
 * mapping, map style property setters, billing requests, planner chat, intro search and
 * feature-discovery store writes. A `classId` that does not match the receiver or argument types
 * fails with a `ClassCastException` at the first cast.
 */
package androidx.room

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.FocusedBoundsObserverNode
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.spatial.RectList
import androidx.compose.ui.viewinterop.FocusTargetInteropNode
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialCustomException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.`BlockRunner$cancel$1`
import androidx.lifecycle.viewModelScope
import androidx.paging.`FlowExtKt$simpleScan$1`
import coil.size.Dimension
import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda0`
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.compose.style.atmosphere.AtmosphereStateApplier
import com.mapbox.maps.extension.compose.style.layers.internal.LayerNode
import com.mapbox.maps.extension.compose.style.precipitations.RainStateApplier
import com.mapbox.maps.extension.compose.style.precipitations.SnowStateApplier
import com.mapbox.maps.extension.compose.style.sources.SourceState
import com.mapbox.maps.extension.compose.style.terrain.TerrainStateApplier
import com.revenuecat.purchases.common.workflows.WorkflowsConfigProvider
import com.revenuecat.purchases.google.BillingWrapper
import com.cyrolix.bikeapp.baiker.BaikerSuggestedAction
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatQuickReplyClarification
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatUiState
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatViewModel
import com.cyrolix.bikeapp.ui.intro.IntroDestinationSearchState
import com.cyrolix.bikeapp.ui.intro.IntroFirstRidePlanRequest
import com.cyrolix.bikeapp.ui.intro.IntroUiState
import com.cyrolix.bikeapp.ui.intro.IntroViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.SimpleLocation

/**
 * The `classId` byte is the only selector of behaviour, and it is never reassigned after
 * construction. Every branch reads `this.receiver` as its target, so the receiver passed at
 * construction must have the type that the chosen branch casts to.
 */
class `RoomDatabase$createConnectionManager$2`(
  arity: Int,
  boundReceiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val classId: Byte,
) :
  FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
  Function2<Any?, Any?, Any?> {
  /**
   * The results differ by branch: `Unit` for the side-effect branches, an `IntArray` for branch 2,
   * exception objects for branches 4 and 5, and either a forwarded result or `COROUTINE_SUSPENDED`
   * for the suspending branches.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (classId) {
      // The arguments are passed in swapped order here: the second argument is the continuation
      // and the first is the block. Branch 6 does exactly the same.
      0.toByte() ->
        return Dimension.compatTransactionCoroutineExecute(
          this.receiver as RoomDatabase,
          p2 as Continuation<Any?>,
          p1 as Function1<Any?, Any?>,
        )
      1.toByte() -> {
        val previousState: FocusStateImpl = p1 as FocusStateImpl
        val newState: FocusStateImpl = p2 as FocusStateImpl
        val node: FocusableNode = this.receiver as FocusableNode
        // Nothing happens unless the node is attached and the `isFocused` value actually changed.
        // A new state with the same `isFocused` as the old one is ignored, including the callback.
        if (node.isAttached) {
          val focused: Boolean = newState.isFocused
          if (focused != previousState.isFocused) {
            node.onFocusChange?.invoke(focused)
            val traverseKey = FocusedBoundsObserverNode.TraverseKey
            if (focused) {
              // `UNDISPATCHED` runs the launched block on the current thread until its first
              // suspension, so it starts before the pinning below.
              node.coroutineScope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = `BlockRunner$cancel$1`(node, null, 3.toByte()) as suspend CoroutineScope.() -> Unit,
              )
              // Reads the pinnable item of the node while observing reads.
              val pinnableRef = Ref.ObjectRef<LazyLayoutPinnableItem?>()
              node.observeReads(
                `Recomposer$$ExternalSyntheticLambda6`(pinnableRef, node, 4.toByte()) as () -> Unit
              )
              // If the observed read left the reference null, nothing is pinned and `pinnedHandle`
              // becomes null.
              val element: LazyLayoutPinnableItem? = pinnableRef.element
              element?.pin()
              // Keeping the pinned item in `pinnedHandle` lets the unfocus branch release exactly
              // what was pinned here.
              node.pinnedHandle = element
              val globalLayoutCoordinates: NodeCoordinator? = node.globalLayoutCoordinates
              if (globalLayoutCoordinates != null && globalLayoutCoordinates.tail.isAttached && node.isAttached) {
                node.findNearestAncestor(traverseKey)
              }
            } else {
              // Releasing and then clearing the handle means a repeated unfocus cannot release the
              // same item twice.
              node.pinnedHandle?.release()
              node.pinnedHandle = null
              if (node.isAttached) {
                node.findNearestAncestor(traverseKey)
              }
            }
            // Semantics are invalidated on every real focus change, in both directions.
            node.invalidateSemantics()
            val interactionSource = node.interactionSource
            if (interactionSource != null) {
              val focusedInteraction: FocusInteraction.Focus? = node.focusedInteraction
              if (focused) {
                // A `Focus` interaction still outstanding is closed with `Unfocus` before a new
                // one is emitted, so every emitted `Focus` is paired with exactly one `Unfocus`.
                if (focusedInteraction != null) {
                  node.emitWithFallback(interactionSource, FocusInteraction.Unfocus(focusedInteraction))
                  node.focusedInteraction = null
                }
                val focus = FocusInteraction.Focus()
                node.emitWithFallback(interactionSource, focus)
                // The new `Focus` is stored so that the later loss of focus can emit the matching
                // `Unfocus`.
                node.focusedInteraction = focus
              } else if (focusedInteraction != null) {
                // When focus is lost, `Unfocus` is emitted only if a `Focus` is still outstanding.
                // With no `interactionSource`, nothing is emitted in either direction.
                node.emitWithFallback(interactionSource, FocusInteraction.Unfocus(focusedInteraction))
                node.focusedInteraction = null
              }
            }
          }
        }
        return Unit
      }
      // Builds one entry per lane (`slotCount` entries) next to `itemIndex` in a staggered grid.
      // The item's own lane holds `itemIndex`, lower lanes hold earlier items found by walking
      // backwards, and higher lanes hold later items found by walking forwards.
      2.toByte() -> {
        val itemIndex: Int = (p1 as Number).toInt()
        val slotCount: Int = (p2 as Number).toInt()
        val state: LazyStaggeredGridState = this.receiver as LazyStaggeredGridState
        val laneInfo: RectList = state.laneInfo
        val laneItemIndices: IntArray = IntArray(slotCount)
        val isFullSpan: Boolean =
          (state.layoutInfoState.value as LazyStaggeredGridMeasureResult)
            .spanProvider
            .isFullSpan(itemIndex)
        // A full-span item occupies every lane, so every entry is `itemIndex`. For example, item 5
        // with 3 slots gives [5, 5, 5].
        if (isFullSpan) {
          laneItemIndices.fill(itemIndex)
          return laneItemIndices
        } else {
          laneInfo.ensureValidIndex(itemIndex + slotCount)
          var startLane: Int = 0
          val lane: Int = laneInfo.getLane(itemIndex)
          // Lane values -1 and -2 are both treated as having no known lane, so the start lane
          // stays 0. Any other negative lane is reported through `throwIllegalArgumentException`.
          if (lane != -2 && lane != -1) {
            if (lane < 0) {
              throwIllegalArgumentException(
                "Expected positive lane number, got " + lane + " instead."
              )
            }

            // The lane is capped at the last lane, slotCount - 1.
            startLane = lane.coerceAtMost(slotCount - 1)
          }

          // Lanes before the start lane get the previous item assigned to them.
          var previousIndex: Int = itemIndex
          // Each backward search starts from the index found for the lane above it, so the results
          // form a chain. For example, with 3 slots, item 10 in lane 2 gives lane 1 =
          // `findPreviousItemIndex(10, 1)`, and lane 0 continues from that result.
          for (laneIndex in startLane - 1 downTo 0) {
            previousIndex = laneInfo.findPreviousItemIndex(previousIndex, laneIndex)
            laneItemIndices[laneIndex] = previousIndex
            if (previousIndex == -1) {
              // The end bound of `fill` is exclusive, so this covers lanes 0 to `laneIndex - 1`;
              // `laneIndex` itself already holds -1. Once one lane has no previous item, no
              // further lookups are made.
              laneItemIndices.fill(-1, 0, laneIndex)
              break
            }
          }

          // This is written after the backward loop, so the start lane always holds `itemIndex`,
          // even when the start lane is 0 and the loop did not run.
          laneItemIndices[startLane] = itemIndex

          // Lanes after the start lane get the next item assigned to them.
          var nextIndex: Int = itemIndex
          // `nextIndex` carries over between lanes, so each lane's forward search begins just past
          // the index found for the previous lane and never moves backwards.
          for (laneIndex in startLane + 1 until slotCount) {
            nextIndex++
            val end: Int = laneInfo.itemsSize + (laneInfo.items as IntArray).size
            while (true) {
              if (nextIndex >= end) {
                // When no later item belongs to this lane, the limit value itself is stored. From
                // that point on, every higher lane gets the same limit, because `nextIndex` starts
                // past it.
                nextIndex = laneInfo.itemsSize + (laneInfo.items as IntArray).size
                break
              }

              if (laneInfo.assignedToLane(nextIndex, laneIndex)) {
                break
              }

              nextIndex++
            }

            laneItemIndices[laneIndex] = nextIndex
          }

          return laneItemIndices
        }
      }
      // This branch repeats the pin-on-focus and release-on-unfocus steps of branch 1 for a
      // `FocusTargetInteropNode`. It has no focus callback, no coroutine launch, no semantics
      // invalidation and no interaction events.
      3.toByte() -> {
        val previousState: FocusStateImpl = p1 as FocusStateImpl
        val newState: FocusStateImpl = p2 as FocusStateImpl
        val node: FocusTargetInteropNode = this.receiver as FocusTargetInteropNode
        if (node.isAttached) {
          val focused: Boolean = newState.isFocused
          if (focused != previousState.isFocused) {
            if (focused) {
              val pinnableRef = Ref.ObjectRef<LazyLayoutPinnableItem?>()
              node.observeReads(
                `AnimatedImageDecoder$$ExternalSyntheticLambda0`(pinnableRef, node, 3.toByte()) as () -> Unit
              )
              var pinnedItem: LazyLayoutPinnableItem? = null
              val element: LazyLayoutPinnableItem? = pinnableRef.element
              if (element != null) {
                element.pin()
                pinnedItem = element
              }
              node.pinnedHandle = pinnedItem
            } else {
              node.pinnedHandle?.release()
              node.pinnedHandle = null
            }
          }
        }
        return Unit
      }
      // Maps a get-credential error type string to an exception object, which is returned rather
      // than thrown. Null or unrecognised types fall to the last custom-exception case, and the
      // message is passed through unchanged, even if null.
      4.toByte() -> {
        val type: String? = p1 as String?
        val errorMessage: String? = p2 as String?
        return when (type) {
          "GET_CANCELED_TAG" -> GetCredentialCancellationException(errorMessage)
          "GET_INTERRUPTED" -> GetCredentialCustomException(errorMessage, 1.toByte())
          "GET_NO_CREDENTIALS" -> NoCredentialException(errorMessage)
          else -> GetCredentialCustomException(errorMessage, 3.toByte())
        }
      }
      // This is the create-credential counterpart of branch 4: two known type strings map to
      // specific exceptions, and everything else, including null, falls to the final case.
      5.toByte() -> {
        val type: String? = p1 as String?
        val errorMessage: String? = p2 as String?
        return when (type) {
          "CREATE_CANCELED" -> CreateCredentialCancellationException(errorMessage)
          "CREATE_INTERRUPTED" -> CreateCredentialCustomException(errorMessage, 1.toByte())
          else -> CreateCredentialCustomException(errorMessage, 4.toByte())
        }
      }
      6.toByte() ->
        return Dimension.compatTransactionCoroutineExecute(
          this.receiver as RoomDatabase,
          p2 as Continuation<Any?>,
          p1 as Function1<Any?, Any?>,
        )
      // Branches 7 to 10 and branch 13 forward a property name and value to a map style applier or
      // layer node, and return whatever that setter returns.
      7.toByte() ->
        return (this.receiver as AtmosphereStateApplier).setProperty(p1 as String, p2 as Value)
      8.toByte() ->
        return (this.receiver as LayerNode).setProperty(p1 as String, p2 as Value)
      9.toByte() ->
        return (this.receiver as RainStateApplier).setProperty(p1 as String, p2 as Value)
      10.toByte() ->
        return (this.receiver as SnowStateApplier).setProperty(p1 as String, p2 as Value)
      // Branches 11 and 12 differ only in the boolean passed as the third argument to
      // `SourceState.setProperty`. Both return `Unit` regardless of the result.
      11.toByte() -> {
        val propertyName: String = p1 as String
        val value: Value = p2 as Value
        val sourceState: SourceState = this.receiver as SourceState
        sourceState.setProperty(propertyName, value, true)
        return Unit
      }
      12.toByte() -> {
        val propertyName: String = p1 as String
        val value: Value = p2 as Value
        val sourceState: SourceState = this.receiver as SourceState
        sourceState.setProperty(propertyName, value, false)
        return Unit
      }
      13.toByte() ->
        return (this.receiver as TerrainStateApplier).setProperty(p1 as String, p2 as Value)
      // This call suspends, so the result may be `COROUTINE_SUSPENDED`, which is passed straight
      // up to the caller.
      14.toByte() ->
        return (this.receiver as WorkflowsConfigProvider)
          .resolveWorkflowBody(p1 as String, p2 as Continuation<Any?>)
      // Branches 15 to 22 all make this identical call, with a nullable `Long` first argument and
      // a callback second argument. They differ only by `classId`.
      15.toByte() ->
        return (this.receiver as BillingWrapper)
          .executeRequestOnUIThread(p1 as Long?, p2 as (Any?) -> Unit)
      16.toByte() ->
        return (this.receiver as BillingWrapper)
          .executeRequestOnUIThread(p1 as Long?, p2 as (Any?) -> Unit)
      17.toByte() ->
        return (this.receiver as BillingWrapper)
          .executeRequestOnUIThread(p1 as Long?, p2 as (Any?) -> Unit)
      18.toByte() ->
        return (this.receiver as BillingWrapper)
          .executeRequestOnUIThread(p1 as Long?, p2 as (Any?) -> Unit)
      19.toByte() ->
        return (this.receiver as BillingWrapper)
          .executeRequestOnUIThread(p1 as Long?, p2 as (Any?) -> Unit)
      20.toByte() ->
        return (this.receiver as BillingWrapper)
          .executeRequestOnUIThread(p1 as Long?, p2 as (Any?) -> Unit)
      21.toByte() ->
        return (this.receiver as BillingWrapper)
          .executeRequestOnUIThread(p1 as Long?, p2 as (Any?) -> Unit)
      22.toByte() ->
        return (this.receiver as BillingWrapper)
          .executeRequestOnUIThread(p1 as Long?, p2 as (Any?) -> Unit)
      23.toByte() -> {
        val text: String = p1 as String
        val action: BaikerSuggestedAction.QuickReply = p2 as BaikerSuggestedAction.QuickReply
        val viewModel: PlannerChatViewModel = this.receiver as PlannerChatViewModel
        val clarification: PlannerChatQuickReplyClarification? =
          (viewModel._state.value as PlannerChatUiState).quickReplyClarification
        // A tapped quick reply is sent only while a clarification is pending, its `responseId`
        // equals the given text, and the action is one of its replies. A stale tap, or one aimed
        // at a different clarification, is silently ignored.
        if (clarification != null && clarification.responseId == text && clarification.replies.contains(action)) {
          viewModel.sendPrompt(action.userPrompt, action.label);
        }
        return Unit
      }
      24.toByte() -> {
        val location: SimpleLocation = p1 as SimpleLocation
        val query: String = p2 as String
        val viewModel: IntroViewModel = this.receiver as IntroViewModel
        // A new query replaces any destination search that is still running.
        viewModel.destinationSearchJob?.cancel(null)

        // An all-whitespace query is treated as empty. The trimmed form drives the search, while
        // the raw text is what gets stored in the state.
        val normalizedQuery: String = query.trim()
        val uiState = viewModel._uiState
        if (normalizedQuery.isBlank()) {
          // The `compareAndSet` retry loop re-reads the state whenever another writer changed it
          // in between. This avoids losing concurrent updates to other fields. A blank query
          // resets the search state to its defaults and launches no new search.
          while (true) {
            val current: IntroUiState = uiState.value as IntroUiState
            if (uiState.compareAndSet(
                current,
                current.copy(destinationSearchState = IntroDestinationSearchState()),
              )
            ) {
              return Unit
            }
          }
        } else {
          // For example, " park " stores " park " as the query and passes `true` as the second
          // `copy` argument. The launched search receives both "park" and " park ".
          do {
            val current: IntroUiState = uiState.value as IntroUiState
          } while (
            !uiState.compareAndSet(
              current,
              current.copy(
                destinationSearchState = current.destinationSearchState.copy(query, true)
              ),
            )
          )

          // The job is kept so that the next call can cancel it before starting another search.
          viewModel.destinationSearchJob =
            viewModel.viewModelScope.launch(
              block =
                `FlowExtKt$simpleScan$1`(viewModel, normalizedQuery, location, query, null, 22.toByte())
                  as suspend CoroutineScope.() -> Unit
            )
          return Unit
        }
      }
      // Plans a preview ride directly between the two given locations, with no search step.
      25.toByte() -> {
        val start: SimpleLocation = p1 as SimpleLocation
        val destination: SimpleLocation = p2 as SimpleLocation
        (this.receiver as IntroViewModel)
          .planFirstRidePreview(IntroFirstRidePlanRequest.Direct(start, destination))
        return Unit
      }
      26.toByte() -> {
        val versionCode: Int = (p1 as Number).toInt()
        val continuation: Continuation<Any?> = p2 as Continuation<Any?>
        val store: FeatureDiscoveryDataStore = this.receiver as FeatureDiscoveryDataStore
        // Branches 26 to 28 each write an `Int` to a different store key. The direct return is
        // `Unit` unless `store.set` suspended, in which case `COROUTINE_SUSPENDED` is passed up so
        // that the caller waits for completion.
        var result: Any? = store.set(store.discoveryCreationVersionCodeKey, versionCode, continuation)
        if (result !== COROUTINE_SUSPENDED) {
          result = Unit
        }

        return if (result === COROUTINE_SUSPENDED) result else Unit
      }
      27.toByte() -> {
        val editCount: Int = (p1 as Number).toInt()
        val continuation: Continuation<Any?> = p2 as Continuation<Any?>
        val store: FeatureDiscoveryDataStore = this.receiver as FeatureDiscoveryDataStore
        var result: Any? = store.set(store.routeEditCountKey, editCount, continuation)
        if (result !== COROUTINE_SUSPENDED) {
          result = Unit
        }

        return if (result === COROUTINE_SUSPENDED) result else Unit
      }
      28.toByte() -> {
        val saveCount: Int = (p1 as Number).toInt()
        val continuation: Continuation<Any?> = p2 as Continuation<Any?>
        val store: FeatureDiscoveryDataStore = this.receiver as FeatureDiscoveryDataStore
        var result: Any? = store.set(store.routeSaveCountKey, saveCount, continuation)
        if (result !== COROUTINE_SUSPENDED) {
          result = Unit
        }

        return if (result === COROUTINE_SUSPENDED) result else Unit
      }
      else -> {
        // Every `classId` not matched above lands here, including 29 and any larger value. This
        // branch writes a `Boolean` visibility flag to the store, with the same suspension
        // handling as branches 26 to 28.
        val visible: Boolean = p1 as Boolean
        val continuation: Continuation<Any?> = p2 as Continuation<Any?>
        val store: FeatureDiscoveryDataStore = this.receiver as FeatureDiscoveryDataStore
        var result: Any? = store.set(store.routeChoiceLayersDiscoveryVisibleKey, visible, continuation)
        if (result !== COROUTINE_SUSPENDED) {
          result = Unit
        }

        if (result === COROUTINE_SUSPENDED) {
          return result
        } else {
          return Unit
        }
      }
    }
  }
}
