/*
 * Runs one of many unrelated zero-argument actions, chosen by `classId` when `invoke` is called,
 * using three captured values that each branch casts to the types it expects. An instance is built
 * once with its captures, and each call to `invoke` reads them again. Some branches mutate the
 * Compose state, view models or Android objects they were given and return `Unit`. Others build
 * and return a new object, return `true` or may return `null`. The only extra state is
 * `reference`, which only the secondary constructor sets and which only branch 0 reads.
 */
package androidx.compose.runtime

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.`ModalBottomSheetKt$ModalBottomSheet$5$1`
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.spatial.RectList
import androidx.compose.ui.unit.IntSize
import androidx.work.Logger
import androidx.work.impl.constraints.WorkConstraintsTrackerKt

import coil.disk.`DiskLruCache$launchCleanup$1`
import coil.network.`RealNetworkObserver$networkCallback$1`
import coil.util._Collections
import coil.util._Lifecycles

import coil3.util.ContextsKt

import com.amplitude.android.`Amplitude$autocaptureManager$2`
import com.composables.core.BottomSheetKt
import com.composables.core.BottomSheetState
import com.composables.core.ModalBottomSheetScope
import com.composables.core.ModalBottomSheetState
import com.composables.core.SheetDetent
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda1`
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.zzaf
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.`MapViewportState$flyTo$1`
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl
import com.patrykandpatrick.vico.compose.cartesian.VicoZoomState
import com.patrykandpatrick.vico.core.cartesian.Zoom
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.repository.UserLocation
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ui.main.explore.actions.ChatPlanningState.Editing
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentExternalSyntheticLambda0
import com.cyrolix.bikeapp.ui.main.home.MessageViewState.Close
import com.cyrolix.bikeapp.ui.main.home.MessageViewState.OpenUri
import com.cyrolix.bikeapp.ui.map.MapStyleId
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel.LockedFeatures
import com.cyrolix.bikeapp.ui.ride.NavigationFragment
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentSetupComposeTask
import com.cyrolix.bikeapp.ui.ride.OffScreenUserLocation
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentExternalSyntheticLambda100
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentExternalSyntheticLambda21
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType.EditPreview
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType.GenericRoutePlan
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType.Loading
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType.PlannedRideJoined
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType.PlannedRidePreview
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoiceAdapter
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoiceAdapter.ViewHolder
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.AvailableRoutePlan
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.UserLocationWrapper
import com.cyrolix.bikeapp.ui.user.HeroUtils
import com.cyrolix.bikeapp.ui.user.feedback.ContactUsTopic

import io.ktor.http.QueryKt

import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.text.RegexKt
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

import tech.bralafen.navigation.base.GeoKtKt
import tech.bralafen.navigation.routing.AvoidSegmentDuration

/**
 * The captures are untyped, so a `classId` paired with captures of the wrong types fails with a
 * ClassCastException inside `invoke`. Any `classId` outside 0 to 28 falls through to the final
 * `else` branch.
 */
class ComposerImplExternalSyntheticLambda0(
    val first: Any?, val second: Any?, val third: Any?, val classId: Int): () -> Any?
{
    /** The movable content that branch 0 inserts; set only by the secondary constructor. */
    private var reference: MovableContentStateReference? = null

    /**
     * This constructor always selects branch 0. The reference argument is kept apart from the
     * three captures, and branch 0 inserts its content with impl, list and reader.
     */
    constructor(impl: ComposerImpl, list: ChangeList, reader: SlotReader, reference: MovableContentStateReference) :
        this(impl, list, reader, 0) {
        // The primary constructor leaves `reference` null, so an instance built with it and
        // `classId` 0 throws a NullPointerException at the `!!` in branch 0.
        this.reference = reference
    }

    /**
     * Runs the branch for `classId` and returns that branch's value: `Unit` for side-effect
     * branches, or the object, Boolean or nullable result the branch builds.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalTime::class)
    override fun invoke(): Any? {
        return when (this.classId) {
            0 -> {
                val impl = first as ComposerImpl
                val list = second as ChangeList
                val reader = third as SlotReader
                val reference = this.reference!!
                val changeListWriter = impl.changeListWriter
                // The current change list is captured before the swap so that the outermost
                // `finally` can put it back.
                val changeList = changeListWriter.changeList
                // Swaps in the given change list and reader; the previous ones are restored on the way out.
                try {
                    changeListWriter.changeList = list
                    val savedReader = impl.reader
                    // The node-count overrides and provider updates are saved, then cleared, so
                    // the inserted content starts without the outer ones; the middle `finally`
                    // restores all three saved values.
                    val nodeCountOverrides = impl.nodeCountOverrides
                    val providerUpdates = impl.providerUpdates
                    impl.nodeCountOverrides = null
                    impl.providerUpdates = null
                    try {
                        impl.reader = reader
                        val implicitRootStart = changeListWriter.implicitRootStart
                        try {
                            // The caller's implicitRootStart is held in a local and restored by
                            // the finally, even if the body throws.
                            changeListWriter.implicitRootStart = false
                            // Branch 0 yields the value of this call, passed out through the
                            // nested `try` expressions after each `finally` has restored the
                            // state.
                            impl.invokeMovableContentLambda(reference.content, reference.locals, reference.parameter, true)
                        } finally {
                            changeListWriter.implicitRootStart = implicitRootStart
                        }
                    } finally {
                        impl.reader = savedReader
                        impl.nodeCountOverrides = nodeCountOverrides
                        impl.providerUpdates = providerUpdates
                    }
                } finally {
                    changeListWriter.changeList = changeList
                }
            }
            1 -> {
                val node = first as ContentInViewNode
                val animationState = second as UpdatableAnimationState
                val spec = third as BringIntoViewSpec
                val bringIntoViewRequests = node.bringIntoViewRequests
                // Resumes the newest pending requests while their bounds are already fully visible.
                while (true) {
                    // Requests are taken from the end of the vector. For example, with [A, B, C]
                    // where C is visible and B is not, C is resumed and the loop stops with [A, B]
                    // still pending.
                    val requests = bringIntoViewRequests.`val$completionSource` as MutableVector<*>
                    var size = requests.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        UserFragmentExternalSyntheticLambda0.throwNoSuchElementException("MutableVector is empty.")
                        return null
                    }
                    size--
                    val rect = (requests.content[size] as ContentInViewNode.Request).currentBounds()
                    // A request whose bounds are null counts as satisfied, so it is resumed just
                    // like a fully visible one.
                    if (rect != null && !node.isMaxVisible(rect)) {
                        break
                    }
                    // The vector is read again and its last element removed, which is the same
                    // request whose bounds were just checked.
                    val pending = bringIntoViewRequests.`val$completionSource` as MutableVector<*>
                    (pending.removeAt(pending.size - 1) as ContentInViewNode.Request).continuation
                        .resumeWith(Result.success(Unit))
                }
                // Focus tracking stays on until the focused rectangle is fully visible; a null
                // focused rectangle leaves it on.
                if (node.trackingFocusedChild) {
                    val rect = node.getFocusedRect()
                    if (rect != null && node.isMaxVisible(rect)) {
                        node.trackingFocusedChild = false
                    }
                }
                // The animation target is recomputed after the pending requests are trimmed, so it
                // reflects only the requests that are still waiting.
                animationState.value = node.calculateScrollDelta(spec, IntSize.Zero)
                Unit
            }
            2 -> {
                val contentState = first as DerivedSnapshotState<*>
                val listState = second as LazyListState
                val itemScope = third as LazyItemScopeImpl
                val content = contentState.value as LazyListIntervalContent
                val range = listState.scrollPosition.nearestRangeState.value as IntRange
                // The key index map is built from the nearest range of the current scroll position
                // together with the current content, and the provider is built from these values.
                val keyIndexMap = RectList(range, content)
                LazyListItemProviderImpl(listState, content, itemScope, keyIndexMap)
            }
            3 -> {
                val pageContentState = first as MutableState<*>
                val keyState = second as MutableState<*>
                // `pageCount` is called on every invocation, and its result only has to be a
                // Number; an Int or a Long both become an Int through `toInt`.
                val pageCount = third as () -> Any?
                val pageContent = pageContentState.value as @Composable PagerScope.(Int) -> Unit
                val key = keyState.value as ((Int) -> Any)?
                PagerLayoutIntervalContent(pageContent, key, (pageCount() as Number).toInt())
            }
            4 -> {
                val node = first as BringIntoViewResponderNode
                // The helper gives the target rectangle in the node's coordinates, or null, in
                // which case the branch returns null.
                val rect = BringIntoViewResponderNode.`bringIntoView$localRect`(node, second as NodeCoordinator,
                    third as `Amplitude$autocaptureManager$2`)
                if (rect != null) {
                    val responder = node.responder
                    if (responder.viewportSize == IntSize.Zero) {
                        // A zero viewport is the sign that the parents have not been placed yet,
                        // and the relocation offset below is computed from that viewport.
                        InlineClassHelperKt.throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Moves the rectangle by the negated relocation offset.
                    rect.translate(-responder.relocationOffset(rect, responder.viewportSize, Offset.Zero))
                } else {
                    null
                }
            }
            // The two leading arguments are null, the first capture is the year range, and the
            // picker opens in `DisplayMode.Picker`.
            5 -> DatePickerStateImpl(null, null, first as IntRange, DisplayMode.Picker, second as SelectableDates, third as Locale)
            6 -> {
                val checkedState = first as SheetState
                val scope = second as CoroutineScope
                val sheetState = third as SheetState
                // The check runs on `checkedState`, but the coroutine gets `sheetState`. The
                // branch returns `true` whether or not the change to `Expanded` is accepted.
                if (checkedState.anchoredDraggableState.confirmValueChange(SheetValue.Expanded)) {
                    scope.launch(block = `ModalBottomSheetKt$ModalBottomSheet$5$1`(sheetState, null, 12)
                        as suspend CoroutineScope.() -> Unit)
                }
                true
            }
            7 -> {
                val tooltipState = first as TooltipStateImpl
                val scope = second as CoroutineScope
                val state = third as MutableState<Boolean>
                // When the tooltip is not visible, nothing is launched and the flag is left as it
                // is.
                if (tooltipState.isVisible) {
                    scope.launch(block = `DiskLruCache$launchCleanup$1`(tooltipState, null, 2)
                        as suspend CoroutineScope.() -> Unit)
                    state.value = false
                }
                Unit
            }
            8 -> {
                val anchor = first as Anchor?
                val writer = second as SlotWriter
                val context = third as OperationErrorContext
                if (anchor != null) {
                    // Moves the writer forward to the anchor's group. For example, with the anchor
                    // at index 12 and the current group at 5, it advances by 7. With a null
                    // anchor, the trace starts from wherever the writer already is.
                    writer.advanceBy(writer.anchorIndex(anchor) - writer.currentGroup)
                }
                val writerTrace = _Lifecycles.buildTrace(writer, null, writer.currentGroup, null)
                val frame = writerTrace.lastOrNull() as ComposeStackTraceFrame?
                val groupOffset = frame?.groupOffset
                var contextTrace = context.buildStackTrace(groupOffset)
                if (groupOffset != null && contextTrace.isNotEmpty()) {
                    val head = contextTrace.first() as ComposeStackTraceFrame
                    val rest = contextTrace.drop(1)
                    contextTrace = ContextsKt.listOf(ComposeStackTraceFrame(head.groupKey, null, groupOffset)) + rest
                }
                // The combined trace lists the writer frames first, then the context frames.
                ComposeStackTrace(writerTrace + contextTrace)
            }
            9 -> {
                val awaiter = first as AwaiterQueue.Awaiter
                val queue = second as zzaf
                val ref = third as Ref.IntRef
                // The awaiter is cancelled before the counter is touched.
                awaiter.cancel()
                val counter = queue.zzc as AtomicInt
                val element = ref.element
                // Decrements the packed state only while its bits 27..30 still match the captured value.
                do {
                    val current = counter.get()
                } while (!counter.compareAndSet(current, if (((current ushr 27) and 0xf) == element) current - 1 else current))
                Unit
            }
            10 -> {
                val registered = first as Ref.BooleanRef
                val manager = second as ConnectivityManager
                val callback = third as `RealNetworkObserver$networkCallback$1`
                // The callback is unregistered only when the captured flag says it was registered;
                // this branch does not reset the flag.
                if (registered.element) {
                    Logger.LogcatLogger.get()
                        .debug(WorkConstraintsTrackerKt.TAG, "NetworkRequestConstraintController unregister callback")
                    manager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            11 -> {
                BottomSheetKt.`ModalBottomSheet$onDismissRequest`((first as ModalBottomSheetState), (second as ModalBottomSheetScope), (third as MutableState<*>))
                Unit
            }
            12 -> ModalBottomSheetState((first as SheetDetent), (second as BottomSheetState), (third as CoroutineScope))
            // The three captured zoom values are passed in order, followed by `0f` and `false`.
            13 -> VicoZoomState((first as Zoom), (second as Zoom), (third as Zoom), 0f, false)
            14 -> {
                val model = first as PlannerViewModel
                // The message list in the new `Editing` state holds only the model's `chatCta`.
                val messages = QueryKt.persistentListOf(model.chatCta)
                model.chatState.value = Editing(second as String, messages, third as String)
                Unit
            }
            15 -> {
                val close = first as Close
                val onDone = second as () -> Any?
                val context = third as Context
                val toast = close.toast
                if (toast != null) {
                    // `toast` is passed as an Int, so `makeText` treats it as a string resource id
                    // and shows that text for the long duration.
                    Toast.makeText(context, toast.toInt(), Toast.LENGTH_LONG).show()
                }
                // `onDone` runs whether or not a toast was shown.
                onDone()
                Unit
            }
            16 -> {
                val context = first as Context
                val openUri = second as OpenUri
                val onDone = third as () -> Any?
                _Collections.openCustomTabsOrFallback(context, openUri.uri)
                // `onDone` runs right after the open request, without waiting for the page.
                onDone()
                Unit
            }
            17 -> {
                val features = first as LockedFeatures
                val onSelect = second as (MapStyleId) -> Unit
                val lockedState = third as MutableState<Boolean>
                // With satellite unlocked, the style is selected at once. Otherwise only the
                // locked flag is set and no style is selected.
                if (!features.satelliteMapLocked) {
                    onSelect(MapStyleId.Satellite)
                } else {
                    lockedState.value = true
                }
                Unit
            }
            18 -> {
                val scope = first as CoroutineScope
                val scrollState = second as ScrollState
                val scaffoldState = third as BottomSheetScaffoldState
                // The branch only launches the task in `scope` and returns at once; the scroll and
                // sheet changes happen in that coroutine.
                scope.launch(block = NavigationFragmentSetupComposeTask(scrollState, scaffoldState, null, 0)
                    as suspend CoroutineScope.() -> Unit)
                Unit
            }
            19 -> {
                val fragment = first as NavigationFragment
                val viewportState = second as MapViewportState
                val offScreenLocation = third as OffScreenUserLocation
                // Following is turned off before the camera moves, so the fly-to is not replaced
                // by follow mode.
                fragment.navigationViewModel.isFollowing.value = false
                val builder = CameraOptions.Builder()
                var point: Point? = null
                val location = offScreenLocation.userLocation.location
                if (location != null) {
                    point = RegexKt.toMapboxPoint(location)
                }
                // With no known location, `center` is given null.
                builder.center(point)
                val options = builder.build()
                // `trySend` does not suspend. If the channel cannot take the action, it is
                // dropped, and the returned result is ignored.
                viewportState.viewportActionChannel.trySend(`MapViewportState$flyTo$1`(options, 0))
                Unit
            }
            20 -> {
                val fragment = first as NavigationFragment
                val location = second as UserLocation
                val otherLocation = third as UserLocation?
                val model = fragment.navigationViewModel
                var distance: Double? = null
                val simpleLocation = location.location
                // The distance is computed only when both locations are known; otherwise the
                // wrapper is stored with a null distance.
                if (simpleLocation != null && otherLocation?.location != null) {
                    distance = GeoKtKt.distanceTo(simpleLocation, otherLocation.location)
                }
                model.selectedUserLocation = UserLocationWrapper(location, distance)
                Unit
            }
            21 -> {
                val fragment = first as RouteChoiceFragment
                val planId = second as PlanId
                val state = third as State<*>
                // The Boolean is read once here, so both buttons use the value it had when the
                // dialog opened.
                val value = state.value as Boolean
                val context = fragment.requireContext()
                // The negative button opens the plan as GPX and the positive button shares it.
                // Both use the same listener class, told apart by the last argument, 0 or 1.
                MaterialAlertDialogBuilder(context, 0)
                    .setNegativeButton(R.string.open_as_gpx,
                        RouteChoiceFragmentExternalSyntheticLambda100(fragment, value, planId, 0))
                    .setPositiveButton(R.string.plan_share_gpx,
                        RouteChoiceFragmentExternalSyntheticLambda100(fragment, value, planId, 1))
                    .show()
                Unit
            }
            22 -> {
                val fragment = first as RouteChoiceFragment
                val state = second as State<*>
                val editModeState = third as MutableState<Boolean>
                // When the state is true, edit mode is entered. Otherwise a banner is shown and
                // its view is logged instead.
                if (state.value as Boolean) {
                    val map = `Level$EnumUnboxingLocalUtility`.m("pencil", "mode_id")
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("RouteEditModeSelected", map))
                    editModeState.value = true
                    val routeChoiceMapAdapter = fragment.routeChoiceMapAdapter
                    // Drawing points are cleared and the drawing listener is attached only if the
                    // map adapter already reports edit mode. If the gestures plugin is missing,
                    // the listener is skipped.
                    if (routeChoiceMapAdapter.isEditMode) {
                        routeChoiceMapAdapter.drawingPoints.clear()
                        val plugin = routeChoiceMapAdapter.mapView.getPlugin<GesturesPlugin>("MAPBOX_GESTURES_PLUGIN_ID")
                        if (plugin != null) {
                            val editDrawingListener = routeChoiceMapAdapter.editDrawingListener
                            (plugin as GesturesPluginImpl).onMoveListeners.add(editDrawingListener)
                        }
                    }
                } else {
                    val context = fragment.requireContext()
                    val window = HeroUtils.createPlusDropdownBanner(context,
                        R.string.bralafen_plus_banner_route_edit,
                        RouteChoiceFragmentExternalSyntheticLambda21(fragment, 2))
                    // The binding is force-unwrapped, so this branch throws if the fragment has no
                    // view binding at that moment.
                    val binding = fragment._binding!!
                    window.showAsDropDown(binding.tvDescription as ComposeView)
                    val screenId = fragment.screenId
                    // The screen id is sent with the banner-view event so the event can be grouped
                    // by screen.
                    val map = mapOf(
                        Pair("content_id", StringValue("route_edit")),
                        Pair("screen_id", StringValue(screenId)),
                    )
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdView", map))
                }
                Unit
            }
            23 -> {
                val planId = first as PlanId?
                val adapter = second as RouteChoiceAdapter
                val holder = third as ViewHolder
                // With a null plan id, the click is ignored.
                if (planId != null) {
                    adapter.routeEditListener.onActionClick(holder.binding.buttonLeaveTeam as ComposeView, planId)
                }
                Unit
            }
            24 -> {
                val onSelect = first as (AvailableRoutePlan) -> Unit
                val plan = second as AvailableRoutePlan
                val state = third as MutableState<Boolean>
                // The callback runs before the flag is cleared, so it still sees the flag as true.
                onSelect(plan)
                state.value = false
                Unit
            }
            25 -> {
                val onSelect = first as (UserLocationWrapper?) -> Unit
                val location = second as UserLocation
                val otherLocation = third as UserLocation?
                var distance: Double? = null
                val simpleLocation = location.location
                // This is the same distance rule as branch 20, but the wrapper goes to the
                // callback instead of the view model.
                if (simpleLocation != null && otherLocation?.location != null) {
                    distance = GeoKtKt.distanceTo(simpleLocation, otherLocation.location)
                }
                onSelect(UserLocationWrapper(location, distance))
                Unit
            }
            26 -> {
                val model = first as GroupRideViewModel
                val plan = second as AvailableRoutePlan
                val state = third as MutableState<AvailableRoutePlan?>
                model.selectedRoutePlan.value = plan
                // Clearing the state after storing the selection sets the local pending plan back
                // to null.
                state.value = null
                Unit
            }
            27 -> {
                val type = first as RoutePlanType
                val action = second as () -> Unit
                val permissionState = third as PermissionState
                // A preview runs the action without a permission check. A generic or joined plan
                // needs the permission to be granted and otherwise asks for it. `EditPreview` and
                // `Loading` do nothing.
                if (type is PlannedRidePreview) {
                    action()
                } else if (type !is GenericRoutePlan && type !is PlannedRideJoined) {
                    if (type != EditPreview && type != Loading) {
                        // For any other plan type, this call is made and the branch returns null
                        // instead of `Unit`.
                        `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                        return null
                    }
                } else {
                    if (permissionState.status == PermissionStatus.Granted) {
                        action()
                    } else {
                        permissionState.launchPermissionRequest()
                    }
                }
                Unit
            }
            28 -> {
                val datePickerState = first as DatePickerStateImpl
                val state = second as MutableState<Long?>
                val onSelect = third as (AvoidSegmentDuration?) -> Unit
                // The state is cleared before reading the date, so it is null whether or not a
                // date was picked.
                state.value = null
                val selectedDateMillis = datePickerState.selectedDateMillis
                // With no date selected, the callback is not called at all. A selected date
                // becomes an `Until` at that epoch millisecond.
                if (selectedDateMillis != null) {
                    onSelect(AvoidSegmentDuration.Until(Instant.fromEpochMilliseconds(selectedDateMillis)))
                }
                Unit
            }
            else -> {
                val topic = first as ContactUsTopic
                val topicState = second as MutableState<ContactUsTopic?>
                val state = third as MutableState<Boolean>
                // The topic is stored before the flag is set to false, so the topic state already
                // holds the chosen topic when the flag changes.
                topicState.value = topic
                state.value = false
                Unit
            }
        }
    }
}
