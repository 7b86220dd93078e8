/*
 * Packs many unrelated zero-argument actions into one callable, and the classId byte given at
 * construction picks which one invoke runs. Each branch casts the stored receiver to the type it
 * expects and then acts on that object. The actions include closing a database, updating focus,
 * starting paging refreshes, checking threads, resetting a web bridge, pausing or resuming a
 * tracking session and driving the chat planner state. An object must be built with a receiver
 * whose type matches its classId, or invoke throws ClassCastException. Apart from the receiver and
 * classId, the object keeps no state of its own between calls.
 */
package androidx.room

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
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.node.HitTestResultKt
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentViewLifecycleOwner
import androidx.lifecycle.ViewModelKt
import androidx.paging.PageFetcher
import androidx.paging.PageFetcher.LoadRequest.Refresh
import androidx.paging.PageFetcher.RefreshType.All
import androidx.paging.`PageFetcher$flow$1$1`
import androidx.room.coroutines.ConnectionPool
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.`Constraints$$ExternalSyntheticOutline0`
import co.touchlab.kermit.Severity
import coil.util._VideoUtils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.common.Config
import com.revenuecat.purchases.common.UtilsKt
import com.revenuecat.purchases.paywalls.PaywallAssetWarmer
import com.revenuecat.purchases.paywalls.PaywallAssetWarming
import com.revenuecat.purchases.ui.revenuecatui.components.webview.WebViewJavaScriptBridge
import com.revenuecat.purchases.ui.revenuecatui.customercenter.viewmodel.CustomerCenterViewModelImpl
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallViewModel
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.api.backend.survey.BaikerSurveyContext
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.data.repository.`FeatureDiscoveryRepository$setEditDiscoverySeen$1`
import com.cyrolix.bikeapp.location.`NavigationSession$1`
import com.cyrolix.bikeapp.location.TrackingSession
import com.cyrolix.bikeapp.location.`TrackingSession$7$1`
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatMessage
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatUiState
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatViewModel
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatVote
import com.cyrolix.bikeapp.ui.intro.IntroViewModel
import com.cyrolix.bikeapp.ui.intro.`IntroViewModel$collectMapStyle$1`
import com.cyrolix.bikeapp.ui.intro.`IntroViewModel$goBack$1`
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.map.BaseMapObjectDetailViewModel
import java.util.ServiceLoader
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.internal.MainDispatcherLoader
import kotlinx.datetime.TimeZone
import okio._SegmentedByteString
import tech.bralafen.tracking.AutoPauseState
import tech.bralafen.tracking.RecordingState

/**
 * The receiver, arity, owner, name, signature and flags go unchanged to FunctionReferenceImpl, and
 * classId stays fixed for the object's whole life.
 */
class `RoomDatabase$closeBarrier$1`(arity:Int,receiver:Any?,owner:Class<*>,name:String,signature:String,flags:Int,@JvmField val classId:Byte):FunctionReferenceImpl(arity,receiver,owner,name,signature,flags),()->Any?
{
	/**
	 * Branches that only act return Unit. Branches 7 to 9 return a Boolean, branch 4 returns a
	 * session or null, branch 10 returns a warmer or null and branch 17 returns a time zone. The
	 * one-call branches return whatever the call they delegate to returns.
	 */
	override fun invoke():Any?
	{
		// classId is widened to Int, so any value outside 0 to 28, including a negative byte,
		// falls into the else branch.
		return when(this.classId.toInt()){
			// The scope is cancelled first and the connections are closed after it. If
			// connectionManager is null, the scope has already been cancelled by the time the
			// exception is thrown.
			0->{
				val database=this.receiver as RoomDatabase
				val coroutineScope=database.coroutineScope
					?:throw UninitializedPropertyAccessException("lateinit property coroutineScope has not been initialized")
				AwaitKt.cancel(coroutineScope,null)
				database.invalidationTracker
				val connectionManager=database.connectionManager
					?:throw UninitializedPropertyAccessException("lateinit property connectionManager has not been initialized")
				(connectionManager.lastModifiedAtMillis as ConnectionPool).close()
				(connectionManager.lastAccessedAtMillis as SupportSQLiteOpenHelper?)?.close()
				Unit
			}
			1->FocusTargetNode.`requestFocus_3ESFkO8$default`((this.receiver as FocusableNode).focusTargetNode)
			2->(this.receiver as TextContextMenuDataProvider).data()
			// Consumes the queued focus invalidations: each queued event node gets one focus
			// event, and then both queues are emptied.
			3->{
				val inactive=FocusStateImpl.Inactive
				val manager=this.receiver as FocusInvalidationManager
				val focusTargetNodes=manager.focusTargetNodes
				val focusEventNodes=manager.focusEventNodes
				val focusOwner=manager.focusOwner
				val activeFocusTargetNode=focusOwner.activeFocusTargetNode
				// When nothing holds focus, every queued event node is told it is Inactive.
				if(activeFocusTargetNode==null){
					focusEventNodes.forEach{(it as FocusEventModifierNode).onFocusEvent(inactive)}
				}else if(activeFocusTargetNode.isAttached){
					if(focusTargetNodes.contains(activeFocusTargetNode)){
						activeFocusTargetNode.`invalidateFocus$ui`()
					}
					// The state is read after the invalidation, so the ancestors get the refreshed
					// value.
					val focusState=activeFocusTargetNode.`getFocusState$1`()
					if(!activeFocusTargetNode.node.isAttached){
						InlineClassHelperKt.throwIllegalStateException("visitAncestors called on an unattached node")
					}
					// Ancestor event nodes above the nearest focus target only see ActiveParent
					var node:Modifier.Node?=activeFocusTargetNode.node
					var layoutNode:LayoutNode?=HitTestResultKt.requireLayoutNode(activeFocusTargetNode)
					// Counts the nodes passed so far whose kind set has the 0x400 bit, starting
					// with the active target itself. Event nodes seen while the count is still 0
					// or 1 get the target's own state, and those seen after a second such node get
					// ActiveParent.
					var focusTargetCount=0
					while(layoutNode!=null){
						// A layout node whose aggregate child kind set has neither bit of 0x1400
						// is skipped whole, and the walk goes straight to its parent.
						if(((layoutNode.nodes.head as Modifier.Node).aggregateChildKindSet and 0x1400)!=0){
							while(node!=null){
								val kindSet=node.kindSet
								if((kindSet and 0x1400)!=0){
									if((kindSet and 0x400)!=0){
										focusTargetCount++
									}
									if(node is FocusEventModifierNode&&focusEventNodes.contains(node)){
										if(focusTargetCount<=1){
											node.onFocusEvent(focusState)
										}else{
											node.onFocusEvent(FocusStateImpl.ActiveParent)
										}
										// Removing the node means it gets at most one event, and
										// the final pass reaches only event nodes off the ancestor
										// path.
										focusEventNodes.remove(node)
									}
								}
								node=node.parent
							}
						}
						layoutNode=layoutNode.`getParent$ui`()
						// Every parent layout node is walked starting from its tail modifier node,
						// following parent links inside it.
						node=layoutNode?.nodes?.tail
					}
					focusEventNodes.forEach{(it as FocusEventModifierNode).onFocusEvent(inactive)}
				}
				// Owner focus is cleared when no target is active or when the root's state is
				// Inactive.
				if(focusOwner.activeFocusTargetNode==null||focusOwner.rootFocusNode.`getFocusState$1`()==inactive){
					focusOwner.clearOwnerFocus()
				}
				focusTargetNodes.clear()
				focusEventNodes.clear()
				// With both queues empty and the flag reset, the next invalidation can schedule a
				// fresh pass.
				manager.isInvalidationScheduled=false
				Unit
			}
			// Marks the view for content capture on API 30 and up. It returns a wrapped session
			// only on API 29 and up when the view has one, and null otherwise.
			4->{
				val view=this.receiver as View
				val sdkInt=Build.VERSION.SDK_INT
				if(sdkInt>=30){
					_VideoUtils.setImportantForContentCapture(view)
				}
				var session:ContentCaptureSessionCompat?=null
				if(sdkInt>=29){
					val contentCaptureSession=WindowCompat.getContentCaptureSession(view)
					if(contentCaptureSession!=null){
						session=ContentCaptureSessionCompat(contentCaptureSession,view)
					}
				}
				session
			}
			// Sends a Refresh of type All with false as its first argument, and branch 6 sends the
			// same request.
			5->{
				(this.receiver as PageFetcher).loadRequests.send(Refresh(false,All.`INSTANCE$1`))
				Unit
			}
			6->{
				(this.receiver as PageFetcher).loadRequests.send(Refresh(false,All.`INSTANCE$1`))
				Unit
			}
			// Compares thread names with case counted, because ignoreCase is false. Branch 8 does
			// the same check with another prefix.
			7->{
				this.receiver as CrashlyticsWorkers.Companion
				Thread.currentThread().name.contains("Firebase Background Thread #",false)
			}
			8->{
				this.receiver as CrashlyticsWorkers.Companion
				Thread.currentThread().name.contains("Firebase Blocking Thread #",false)
			}
			// True on any thread other than the main looper's thread.
			9->{
				this.receiver as CrashlyticsWorkers.Companion;
				!Looper.getMainLooper().isCurrentThread
			}
			// Looks up the first service-provided warmer. A lookup error is logged as an error and
			// yields null. Because getOrNull is then null, the debug note below is also logged
			// when the level allows, so a failure writes both messages.
			10->{
				this.receiver as PaywallAssetWarming.Companion
				val result=runCatching{
					val loader=ServiceLoader.load(PaywallAssetWarmer::class.java,PaywallAssetWarmer::class.java.classLoader)
					loader.firstOrNull()
				}
				val error=result.exceptionOrNull()
				if(error!=null){
					UtilsKt.currentLogHandler.e("[Purchases] - ERROR","Failed to load a PaywallAssetWarmer implementation.",error)
				}
				val warmer=result.getOrNull()
				if(warmer==null){
					val level=LogLevel.DEBUG
					val currentLogHandler=UtilsKt.currentLogHandler
					// The debug note is written only when the configured level is DEBUG or more
					// verbose.
					if(Config.logLevel.compareTo(level)<=0){
						`Constraints$$ExternalSyntheticOutline0`.m(level,StringBuilder("[Purchases] - "),currentLogHandler,
							"No PaywallAssetWarmer found, so paywall asset warming is off (no RevenueCatUI dependency, or META-INF/services stripped by packaging).")
					}
				}
				warmer
			}
			11->(this.receiver as PaywallViewModel).clearActionError()
			// Does nothing once the bridge is released. Otherwise it swaps the old scope for a new
			// supervisor scope on the immediate main dispatcher, closes the channel and forgets
			// the last applied width and height. Then it calls onDocumentReset.
			12->{
				val bridge=this.receiver as WebViewJavaScriptBridge
				if(!bridge.released){
					AwaitKt.cancel(bridge.documentScope,null)
					val supervisorJob=AwaitKt.`SupervisorJob$default`()
					bridge.documentScope=AwaitKt.CoroutineScope(_SegmentedByteString.plus(supervisorJob,MainDispatcherLoader.dispatcher.immediate))
					bridge.channelOpen=false
					bridge.lastAppliedWidthCssPx=null
					bridge.lastAppliedHeightCssPx=null
					bridge.onDocumentReset.invoke()
				}
				Unit
			}
			// Runs the receiver lambda and drops its result.
			13->{
				(this.receiver as ()->Any?).invoke()
				Unit
			}
			14->{
				(this.receiver as CustomerCenterViewModelImpl)._actionError.value=null
				Unit
			}
			// Pausing first calls the pause callback, then publishes PAUSED, starts the session
			// coroutine and records the battery level.
			15->{
				val session=this.receiver as TrackingSession
				session.pause.invoke()
				(session.trackingStateMachine.mutableState as StateFlowImpl).updateState(null,RecordingState.PAUSED)
				AwaitKt.`launch$default`(session.scope,null,null,`TrackingSession$7$1`(session,null,1.toByte()),3)
				session.recordBatteryLevel()
				Unit
			}
			16->{
				val session=this.receiver as TrackingSession
				session.resume.invoke()
				val autoPauseStateMachine=session.autoPauseStateMachine
				// elapsedRealtime is a monotonic clock that keeps counting through sleep, so later
				// comparisons with it do not depend on wall-clock changes.
				autoPauseStateMachine.manualResumeTime=SystemClock.elapsedRealtime()
				(autoPauseStateMachine.mutableState as StateFlowImpl).updateState(null,AutoPauseState.RIDE)
				val trackingStateMachine=session.trackingStateMachine
				(trackingStateMachine.autoStopJob as StandaloneCoroutine?)?.cancel(null)
				trackingStateMachine.autoStopJob=null
				(trackingStateMachine.mutableState as StateFlowImpl).updateState(null,RecordingState.RUNNING)
				session.recordBatteryLevel()
				Unit
			}
			17->(this.receiver as TimeZone.Companion).currentSystemDefault()
			// A retry runs only when a failed request is stored and no request is active. The log
			// gives turnType initialization when the request has no userPrompt, and message
			// otherwise.
			18->{
				val viewModel=this.receiver as PlannerChatViewModel
				val failedRequest=viewModel.failedRequest
				if(failedRequest!=null&&!(viewModel._state.value as PlannerChatUiState).isRequestActive){
					val logger=viewModel.logger
					val tag=logger.tag
					val severity=Severity.Debug
					if(logger.config._minSeverity.compareTo(severity)<=0){
						logger.processLog(severity,tag,
							"Baiker chat request retry started turnType="+(if(failedRequest.userPrompt==null)"initialization" else "message"),null)
					}
					viewModel.runRequest(failedRequest,null)
				}
				Unit
			}
			19->{
				val stateFlow=(this.receiver as PlannerChatViewModel)._state
				var current:Any?
				var state:PlannerChatUiState
				// Uses a compare-and-set loop: if another writer changes the value between the
				// read and the set, the loop reads again and retries. When there is no quick-reply
				// clarification, the loop writes back the same state.
				do{
					current=stateFlow.value
					state=current as PlannerChatUiState
					if(state.quickReplyClarification!=null){
						state=PlannerChatUiState.`copy$default`(PlannerChatSheetKt.revealClarificationMessage(state),
							false,null,false,null,null,"",null,null,null,null,false,false,false,false,null,131007)
					}
				}while(!stateFlow.compareAndSet(current,state))
				Unit
			}
			// Sends positive feedback, and branch 21 sends negative feedback.
			20->(this.receiver as PlannerChatViewModel).sendFeedback(true)
			21->(this.receiver as PlannerChatViewModel).sendFeedback(false)
			22->{
				val viewModel=this.receiver as IntroViewModel
				AwaitKt.`launch$default`(ViewModelKt.getViewModelScope(viewModel),null,null,`IntroViewModel$goBack$1`(viewModel,null,0.toByte()),3)
				Unit
			}
			23->{
				val viewModel=this.receiver as IntroViewModel
				viewModel.analyticsLogger.logEvent(GeneratedAnalyticsEvent("IntroPlanFirstRideSkipAfterFailure"))
				// The skip event is logged before the coroutine is launched in the view model
				// scope.
				AwaitKt.`launch$default`(ViewModelKt.getViewModelScope(viewModel),null,null,`IntroViewModel$collectMapStyle$1`(viewModel,null,12.toByte()),3)
				Unit
			}
			// Branches 24 and 25 do the same thing: they launch the edit-discovery update in the
			// repository's own scope.
			24->{
				val featureDiscoveryRepository=(this.receiver as PlannerViewModel).featureDiscoveryRepository
				AwaitKt.`launch$default`(featureDiscoveryRepository.coroutineScope,null,null,
					`FeatureDiscoveryRepository$setEditDiscoverySeen$1`(featureDiscoveryRepository,null,6.toByte()),3)
				Unit
			}
			25->{
				val featureDiscoveryRepository=(this.receiver as PlannerViewModel).featureDiscoveryRepository
				AwaitKt.`launch$default`(featureDiscoveryRepository.coroutineScope,null,null,
					`FeatureDiscoveryRepository$setEditDiscoverySeen$1`(featureDiscoveryRepository,null,6.toByte()),3)
				Unit
			}
			26->{
				val viewModel=this.receiver as PlannerChatViewModel
				val value=viewModel._state.value as PlannerChatUiState
				var context:BaikerSurveyContext?=null
				// A survey context is built only when the user gave input and a session id exists.
				// The counts cover assistant messages with a feedback target. For example, three
				// such messages, two with routes and one voted Up, give (id, 2, 1, 1, 0).
				if(value.hasUserInput){
					val sessionId=value.sessionId
					if(sessionId!=null){
						val feedbackMessages=value.messages.filterIsInstance<PlannerChatMessage.Assistant>().filter{it.feedbackTargetId!=null}
						context=BaikerSurveyContext(sessionId,
							feedbackMessages.count{it.routes.isNotEmpty()},
							feedbackMessages.count{it.routes.isEmpty()},
							feedbackMessages.count{it.vote==PlannerChatVote.Up},
							feedbackMessages.count{it.vote==PlannerChatVote.Down})
					}
				}
				val surveyRequestJob=viewModel.surveyRequestJob
				// Whether a survey is pending is measured before close() is called. A new survey
				// request starts only if none is running and no survey is already set.
				val surveyPending=(surveyRequestJob!=null&&surveyRequestJob.isActive)||viewModel._survey.value!=null
				viewModel.close()
				if(context!=null&&!surveyPending){
					viewModel.surveyRequestJob=AwaitKt.`launch$default`(ViewModelKt.getViewModelScope(viewModel),null,null,
						`NavigationSession$1`(viewModel,context,null,20.toByte()),3)
				}
				Unit
			}
			27->{
				val fragment=this.receiver as PlannerFragment
				// Does nothing while location acquisition is active. The open-state update below
				// happens whatever the permission result turns out to be.
				if(!(fragment.plannerChatViewModel.state.value as PlannerChatUiState).isLocationAcquisitionActive){
					val stateFlow=fragment.plannerChatViewModel._state
					var current:Any?
					var state:PlannerChatUiState
					do{
						current=stateFlow.value
						state=current as PlannerChatUiState
						if(state.isOpen){
							state=PlannerChatUiState.`copy$default`(state,
								false,null,false,null,null,null,null,null,null,null,false,true,false,false,null,126975)
						}
					}while(!stateFlow.compareAndSet(current,state))
					// A result of 0 means PERMISSION_GRANTED. In that case the coroutine runs in
					// the view lifecycle's scope, and otherwise the permission launcher is
					// started.
					if(WindowCompat.checkSelfPermission(fragment.requireContext(),"android.permission.ACCESS_FINE_LOCATION")==0){
						val viewLifecycleOwner:FragmentViewLifecycleOwner=fragment.viewLifecycleOwner
						viewLifecycleOwner.`initialize$1`()
						AwaitKt.`launch$default`(ViewModelKt.getCoroutineScope(viewLifecycleOwner.mLifecycleRegistry),null,null,
							`PageFetcher$flow$1$1`(fragment,null,12.toByte()),3)
					}else{
						fragment.baikerLocationPermissionLauncher.launch()
					}
				}
				Unit
			}
			28->(this.receiver as BaseMapObjectDetailViewModel).removeVote()
			else->{
				// Stores true under the object id in preferences only when the id is non-null. It
				// then adds a LIKE vote with the current id value, null or not.
				val viewModel=this.receiver as BaseMapObjectDetailViewModel
				val ttfPreferences=viewModel.ttfPreferences
				val objectId=viewModel.objectId.value as String?
				if(objectId!=null){
					ttfPreferences.ttfPreferences.edit().putBoolean(objectId,true).apply()
				}
				viewModel.reportRepository.addVote(viewModel.objectId.value as String?,ReactionType.LIKE)
				Unit
			}
		}
	}
}
