/*
 * Turns one function-reference object into many zero-argument callbacks. invoke picks an action by
 * the id given at construction and runs it against the stored receiver, which each branch casts to
 * the type that branch needs. The remaining constructor arguments only go to
 * FunctionReferenceImpl. The actions cover paging refresh signals, Compose focus and
 * content-capture work, Room shutdown, ride tracking, map votes, paywall retry and navigation
 * dialogs. Branches with an explicit return hand that value back, and all others end by returning
 * Unit.
 */
package androidx.paging

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.core.os.BuildCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.room.RoomDatabase
import androidx.room.coroutines.ConnectionPool
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.facebook.FacebookSdkLambda1
import com.facebook.login.PKCEUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.location.TrackingSession
import com.cyrolix.bikeapp.ops.VersionUtilsLambda3
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.map.BaseMapObjectDetailViewModel
import com.cyrolix.bikeapp.ui.map.MapObjectDetailViewModel
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapManagerViewModel
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallFragment
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallUiState
import com.cyrolix.bikeapp.ui.ride.NavigationFragment
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentLambda14
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourState
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourViewModel
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.event.LevelEnumUnboxingLocalUtility
import tech.bralafen.tracking.AutoPauseState
import tech.bralafen.tracking.RecordingState

/**
 * The id decides how invoke treats the receiver, so the two must match. A receiver of the wrong
 * type makes the cast in that branch throw, and any id outside 0 to 28 is handled as a
 * DetourViewModel.
 */
class DispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val id: Int
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function0<Any?> {

    override fun invoke(): Any? {
        when (id) {
            // Ids 0, 5 and 6 all push a signal into the fetcher's refreshEvents channel; 0 sends
            // true, while 5 and 6 both send false.
            0 ->
                (receiver as PageFetcher).refreshEvents.send(true)
            // Returns the result of requestFocus instead of Unit.
            1 ->
                return (receiver as FocusableNode).focusTargetNode.requestFocus()
            2 ->
                return (receiver as TextContextMenuDataProvider).data()
            // Flushes pending focus invalidations. Target nodes in the set are re-evaluated, event
            // nodes on the path from the focused node up to the root receive its state, and any
            // event node left over is told Inactive.
            3 -> {
                val focusInvalidationManager = receiver as FocusInvalidationManager
                val focusTargetSet = focusInvalidationManager.focusTargetNodes
                val focusEventSet = focusInvalidationManager.focusEventNodes
                val value = focusInvalidationManager.focusOwner.activeFocusTargetNode
                val inactive = FocusStateImpl.Inactive
                // With nothing focused, every pending event node simply becomes Inactive.
                if (value == null) {
                    focusEventSet.forEach { it.onFocusEvent(inactive) }
                } else if (value.isAttached) {
                    if (focusTargetSet.contains(value)) {
                        value.invalidateFocus()
                    }
                    val focusState = value.focusState
                    // The ancestor walk below starts from the focused node's own modifier node, so
                    // that node has to be attached.
                    if (!value.node.isAttached) {
                        throwIllegalStateException("visitAncestors called on an unattached node")
                    }
                    // Walk the node and its ancestors across layout nodes, notifying pending
                    // focus event nodes along the way
                    var node: Modifier.Node? = value.node
                    var layoutNode: LayoutNode? = value.requireLayoutNode()
                    // Counts nodes carrying the 0x400 kind bit met so far on the way up. Example:
                    // an event node reached while the count is 1 gets the real focus state, but
                    // one reached after a second such node (count 2) gets ActiveParent.
                    var activeChildren = 0
                    while (layoutNode != null) {
                        // Skips a layout node's whole chain when its aggregate kind set has none
                        // of the 0x1400 bits.
                        if (layoutNode.nodes.head.aggregateChildKindSet and 0x1400 != 0) {
                            while (node != null) {
                                if (node.kindSet and 0x1400 != 0) {
                                    if (node.kindSet and 0x400 != 0) {
                                        activeChildren++
                                    }
                                    if (
                                        node is FocusEventModifierNode && focusEventSet.contains(node)
                                    ) {
                                        if (activeChildren <= 1) {
                                            node.onFocusEvent(focusState)
                                        } else {
                                            node.onFocusEvent(FocusStateImpl.ActiveParent)
                                        }
                                        // Removing the node stops the trailing Inactive pass from
                                        // overwriting the state just delivered.
                                        focusEventSet.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parent
                        // Restarts from the tail of the parent's chain, so the walk covers every
                        // node of each ancestor layout node in order.
                        node = layoutNode?.nodes?.tail
                    }
                    // Whatever is still in the set was not on the focused path.
                    focusEventSet.forEach { it.onFocusEvent(inactive) }
                }
                // Drops owner focus when no target is active or the root node reports Inactive.
                if (
                    focusInvalidationManager.focusOwner.activeFocusTargetNode == null ||
                        focusInvalidationManager.focusOwner.rootFocusNode.focusState == inactive
                ) {
                    focusInvalidationManager.focusOwner.clearOwnerFocus()
                }
                // Clearing both sets and resetting the flag ends this pass, so a later
                // invalidation can schedule a new one. This also happens when the focused node was
                // detached and no events were sent.
                focusTargetSet.clear()
                focusEventSet.clear()
                focusInvalidationManager.isInvalidationScheduled = false
            }
            4 -> {
                // Returns a content-capture session wrapper for the view, or null. Example: on API
                // 29 importance is not set, and a wrapper comes back only when the window has a
                // session; below API 29 the result is null.
                val view = receiver as View
                if (Build.VERSION.SDK_INT >= 30) {
                    BuildCompat.Api30Impl.setImportantForContentCapture(view)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    val contentCaptureSession = WindowCompat.getContentCaptureSession(view)
                    if (contentCaptureSession != null) {
                        return ContentCaptureSessionCompat(contentCaptureSession, view)
                    }
                    return null
                }
                return null
            }
            5 -> {
                (receiver as PageFetcher).refreshEvents.send(false)
            }
            6 -> {
                (receiver as PageFetcher).refreshEvents.send(false)
            }
            7 -> {
                // Cancels the database's coroutine scope before closing anything, so no new work
                // starts on connections about to close. It then closes the pool and, when present,
                // the open helper.
                val roomDatabase = receiver as RoomDatabase
                roomDatabase.coroutineScope.cancel()
                roomDatabase.invalidationTracker
                val connectionManager = roomDatabase.connectionManager
                (connectionManager.lastModifiedAtMillis as ConnectionPool).close()
                val pool = connectionManager.lastAccessedAtMillis
                if (pool != null) {
                    (pool as SupportSQLiteOpenHelper).close()
                }
            }
            8 ->
                (receiver as NudgeViewManager).restoreKeyboardTrigger.value = 0
            // Ids 9 to 11 ignore the receiver and return a Boolean about the calling thread; 9 and
            // 10 match only a substring of its name.
            9 ->
                return Thread.currentThread().name.contains("Firebase Background Thread #")
            10 ->
                return Thread.currentThread().name.contains("Firebase Blocking Thread #")
            // True on any thread other than the main looper's.
            11 ->
                return !Looper.getMainLooper().isCurrentThread
            12 -> {
                // The analysis is launched in the session scope without waiting for it. So PAUSED
                // is set and the battery level recorded before the analysis may have finished.
                val trackingSession = receiver as TrackingSession
                trackingSession.pause()
                val trackingStateMachine = trackingSession.trackingStateMachine
                trackingStateMachine.mutableState.value = RecordingState.PAUSED
                trackingSession.scope.launch {
                    trackingSession.analyzeCurrentTrack()
                }
                trackingSession.recordBatteryLevel()
            }
            13 -> {
                val trackingSession2 = receiver as TrackingSession
                trackingSession2.resume()
                val autoPauseStateMachine = trackingSession2.autoPauseStateMachine
                // elapsedRealtime counts from boot, so the stored resume time does not shift when
                // the wall clock is changed.
                autoPauseStateMachine.manualResumeTime = SystemClock.elapsedRealtime()
                autoPauseStateMachine.mutableState.value = AutoPauseState.RIDE
                val trackingStateMachine2 = trackingSession2.trackingStateMachine
                // Cancelling and dropping the auto-stop job keeps a pending auto-stop from ending
                // the ride that was just resumed.
                trackingStateMachine2.autoStopJob?.cancel()
                trackingStateMachine2.autoStopJob = null
                trackingStateMachine2.mutableState.value = RecordingState.RUNNING
                trackingSession2.recordBatteryLevel()
            }
            14 -> {
                // Ids 14 and 15 do the same thing.
                val featureDiscoveryRepository =
                    (receiver as PlannerViewModel).featureDiscoveryRepository
                featureDiscoveryRepository.setEditDiscoverySeen()
            }
            15 -> {
                val featureDiscoveryRepository2 =
                    (receiver as PlannerViewModel).featureDiscoveryRepository
                featureDiscoveryRepository2.setEditDiscoverySeen()
            }
            // Ids 16 and 18 both remove the vote, and 17 and 19 differ only in the reaction sent.
            16 ->
                (receiver as BaseMapObjectDetailViewModel).removeVote()
            17 -> {
                val baseMapObjectDetailViewModel = receiver as BaseMapObjectDetailViewModel
                val ttfPreferences = baseMapObjectDetailViewModel.ttfPreferences
                // The object id is flagged true in preferences before the vote is sent, and apply
                // writes it asynchronously. When the id is null no flag is written, but addVote is
                // still called with null.
                val str = baseMapObjectDetailViewModel.objectId.value
                if (str != null) {
                    val edit2 = ttfPreferences.ttfPreferences.edit()
                    edit2.putBoolean(str, true)
                    edit2.apply()
                }
                baseMapObjectDetailViewModel.reportRepository.addVote(
                    baseMapObjectDetailViewModel.objectId.value,
                    ReactionType.LIKE
                )
            }
            18 ->
                (receiver as BaseMapObjectDetailViewModel).removeVote()
            19 -> {
                val baseMapObjectDetailViewModel2 = receiver as BaseMapObjectDetailViewModel
                val ttfPreferences2 = baseMapObjectDetailViewModel2.ttfPreferences
                val str2 = baseMapObjectDetailViewModel2.objectId.value
                if (str2 != null) {
                    val edit3 = ttfPreferences2.ttfPreferences.edit()
                    edit3.putBoolean(str2, true)
                    edit3.apply()
                }
                baseMapObjectDetailViewModel2.reportRepository.addVote(
                    baseMapObjectDetailViewModel2.objectId.value,
                    ReactionType.DISLIKE
                )
            }
            // Setting the repository's error to null clears it for observers.
            20 ->
                (receiver as OfflineMapManagerViewModel).offlineMapRepository._error.value = null
            21 ->
                (receiver as MapObjectDetailViewModel).sendComment()
            22 -> {
                // The ordinal of retryAction picks the retry. 0 relaunches the paywall and 1 waits
                // for backend activation. Any other ordinal calls FacebookSdkLambda1.m() and
                // returns null instead of Unit.
                val uiState =
                    ((receiver as RevenueCatPaywallFragment).uiState.value as
                            RevenueCatPaywallUiState)
                        .retryAction
                        .ordinal
                if (uiState != 0) {
                    if (uiState != 1) {
                        FacebookSdkLambda1.m()
                        return null
                    } else {
                        (receiver as RevenueCatPaywallFragment).startBackendActivationWait()
                    }
                } else {
                    (receiver as RevenueCatPaywallFragment).launchPaywall()
                }
            }
            23 ->
                PKCEUtil.popBackStackOrFinish((receiver as Fragment))
            24 -> {
                val navigationFragment = receiver as NavigationFragment
                val builder = MaterialAlertDialogBuilder(navigationFragment.requireContext(), 0)
                builder.setMessage(R.string.navigation_cancel_confirm)
                // Storing the shown dialog in activeAlert gives the fragment a handle to the open
                // confirmation; id 26 shows its dialog without storing it.
                navigationFragment.activeAlert = builder
                    .setPositiveButton(
                        R.string.navigation_cancel_action,
                        NavigationFragmentLambda14(navigationFragment, 7)
                    )
                    .setNegativeButton(R.string.cancel, VersionUtilsLambda3(8))
                    .show()
            }
            25 -> {
                val navigationFragment2 = receiver as NavigationFragment
                val activity = navigationFragment2.activity
                // Nothing happens when the fragment is no longer attached to an activity.
                if (activity != null) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "InRideAction",
                            LevelEnumUnboxingLocalUtility.m("route_search", "content_id")
                        )
                    )
                    // The plan starts from the current location. MainActivity is opened on the
                    // Planner tab carrying that plan, and then the current activity is finished.
                    val builder2 = PlanSpecification.Builder()
                    builder2.origin = CurrentLocationTarget
                    val planSpecification = builder2.build()
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.putExtra(
                        "com.cyrolix.bikeapp.ui.main.MainActivity.PAGE",
                        HomeFragment.Tab.Planner
                    )
                    intent.putExtra(
                        "com.cyrolix.bikeapp.ui.main.MainActivity.PLAN_SPEC",
                        planSpecification
                    )
                    intent.addFlags(603979776)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            26 -> {
                val navigationFragment3 = receiver as NavigationFragment
                val builder3 = MaterialAlertDialogBuilder(navigationFragment3.requireContext(), 0)
                builder3.setMessage(R.string.group_ride_create_warning)
                builder3.setNegativeButton(R.string.cancel, VersionUtilsLambda3(7))
                    .setPositiveButton(
                        R.string.group_ride_action_long_create,
                        NavigationFragmentLambda14(navigationFragment3, 6)
                    )
                    .show()
            }
            27 -> {
                val navigationViewModel = receiver as NavigationViewModel
                // Tracking is paused before the survey request flag is raised.
                navigationViewModel.pauseTracking()
                val mutableRequestSurvey = navigationViewModel.requestSurvey
                mutableRequestSurvey.value = true
            }
            28 -> {
                val navigationViewModel2 = receiver as NavigationViewModel
                navigationViewModel2.resumeTracking()
            }
            else -> {
                // Compare-and-set loop: it reads the state, clears the error only when the state
                // is Filling, and writes back with compareAndSet. If another writer changed the
                // value between the read and the write, the loop retries on the new value, so that
                // change is not overwritten. Non-Filling states are written back unchanged.
                val detourViewModel = receiver as DetourViewModel
                val stateFlowImpl = detourViewModel._state
                while (true) {
                    val value2 = stateFlowImpl.value
                    var detourState = value2 as DetourState
                    if (detourState is DetourState.Filling) {
                        detourState = detourState.copy(error = null)
                    }
                    if (stateFlowImpl.compareAndSet(value2, detourState)) {
                        break
                    }
                }
            }
        }
        // Every branch without an early return ends here.
        return Unit
    }
}
