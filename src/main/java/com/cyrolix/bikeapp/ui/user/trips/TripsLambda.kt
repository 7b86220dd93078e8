/*
 * Runs one of several three-argument suspending bodies behind a single class, with the field kind
 * picking the body. invoke works as a factory: it builds a fresh instance carrying the same kind
 * and receiver, stores its first two arguments in l0 and l1, and runs invokeSuspend once with a
 * successful Unit. On that first pass the chosen body builds a flow or value from the receiver and
 * its inputs, sets flag, and starts a suspending emit, emitAll or call with the instance itself as
 * continuation. If that call suspends, the coroutine machinery later calls invokeSuspend again,
 * and flag sends it to a short branch that only rethrows a failure or returns Unit. Most bodies
 * forward values to a FlowCollector; kind 11 returns a Resource instead, and kind 3 brackets a
 * drag action with the isDragging state of an AnchoredDraggableNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.cyrolix.bikeapp.ui.user.trips

import android.util.Log
import androidx.compose.foundation.gestures.`DraggableNode$drag$2`
import androidx.compose.runtime.`Recomposer$join$2`
import androidx.datastore.core.DataStore
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.navigation.`Navigator$$ExternalSyntheticLambda1`
import androidx.paging.ConflatedEventBus
import androidx.paging.MulticastedPagingData
import androidx.paging.PageFetcher
import androidx.paging.PageFetcher.GenerationInfo
import androidx.paging.`Pager$pageFetcher$2`
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.`PagingData$1`
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1`
import androidx.work.impl.model.`WorkSpecDao_Impl$$ExternalSyntheticLambda31`
import coil.compose.`UtilsKt$$ExternalSyntheticLambda0`
import coil3.request.OneShotDisposable
import com.composables.core.androidx.compose.foundation.gestures.AnchoredDraggableNode
import com.composables.core.androidx.compose.foundation.gestures.`UnstyledAnchoredDraggableState$anchoredDragScope$1`
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.local.PlannedRideDao_Impl
import com.cyrolix.bikeapp.data.local.`TrackDao$loadRecord$$inlined$map$1`
import com.cyrolix.bikeapp.data.local.TrackDao_Impl
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import com.cyrolix.bikeapp.dbtasks.`PlaceRepository$getSuggestions$2`
import com.cyrolix.bikeapp.dbtasks.`RecordRepository$loadRecord$2`
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader
import com.cyrolix.bikeapp.ui.history.share.ShareViewModel
import com.cyrolix.bikeapp.ui.history.share.`ShareViewModel$rideRecord$1$invokeSuspend$$inlined$map$1`
import com.cyrolix.bikeapp.ui.main.`MainActivity$special$$inlined$map$1`
import com.cyrolix.bikeapp.ui.main.feed.`FeedViewModel$userFeed$1$1`
import com.cyrolix.bikeapp.ui.map.BaseMapObjectDetailViewModel
import com.cyrolix.bikeapp.ui.places.AllPlacesViewModel
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideUiState
import com.cyrolix.bikeapp.ui.ride.choice.plannedrides.PlannedRideViewModel
import com.cyrolix.bikeapp.ui.ride.choice.plans.SavedPlanViewModel
import io.intercom.android.sdk.api.`DeDuperStore$save$1`
import io.ktor.http.cio.`MultipartKt$parseMultipart$1$preambleData$1`
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.`FlowKt__LimitKt$transformWhile$1`
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.routing.RoutePlanTextDetailsState

/**
 * Suspend lambda shared by several flow transformations; [kind] selects which body runs
 * and [receiver] is the object that body works on.
 */
class `TripsViewModel$trips$1` : SuspendLambda, Function3<Any?, Any?, Continuation<Any?>?, Any?> {

    /**
     * First argument of invoke. It holds the FlowCollector in most kinds, the query string in kind
     * 11 and the drag scope in kind 3. Most kinds set it to null just before suspending, so a
     * suspended instance no longer holds the collector.
     */
    @JvmField
    var l0: Any? = null

    /**
     * False on the first pass of invokeSuspend. Each body sets it to true just before its
     * suspending call, so that resuming takes the completion branch. Without it, resuming would
     * run the body again against l0 and l1, which have already been set to null.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Fixed at construction, and invoke hands it on to every copy it builds, so the copy runs the
     * same body. Values 0 to 17 have their own branches. Any other value runs the else branch.
     */
    @JvmField
    val kind: Byte

    /**
     * Second argument of invoke in most kinds. In kind 3 it instead holds the
     * AnchoredDraggableNode given to the constructor. That branch never clears it, because the
     * completion path must reset isDragging on the node after the drag resumes.
     */
    @JvmField
    var l1: Any? = null

    /**
     * Object the selected body works on, cast differently per kind. Some examples: TripsViewModel
     * for 0, CloseableCoroutineScope for 1, PageFetcher for 2, the drag action for 3,
     * SharedSessionRepositoryImpl for 4, a List for 7, a Function4 for 17 and a Function1 for the
     * else branch.
     */
    @JvmField
    val receiver: Any?

    constructor(
        node: AnchoredDraggableNode,
        drag: `DraggableNode$drag$2`,
        continuation: Continuation<Any?>?,
    ) : super(3, continuation) {
        // Kind 3 is fixed here rather than passed in. The node goes to l1 and the drag action to
        // receiver, which is where invoke's kind 3 branch reads them back to build each copy.
        kind = 3
        l1 = node
        receiver = drag
    }

    /**
     * This constructor and the next differ only in argument order. Both store the kind and owner
     * and leave l0, l1 and flag at their defaults.
     */
    constructor(owner: Any?, continuation: Continuation<Any?>?, classId: Byte) : super(3, continuation) {
        kind = classId
        receiver = owner
    }

    constructor(continuation: Continuation<Any?>?, owner: Any?, classId: Byte) : super(3, continuation) {
        kind = classId
        receiver = owner
    }

    /**
     * A new instance is built on every call, so repeated or overlapping invocations never share
     * l0, l1 or flag. The instance invoke is called on only supplies kind and receiver. The return
     * value is whatever the copy's first pass returns: COROUTINE_SUSPENDED, Unit or, for kind 11,
     * a Resource.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Continuation<Any?>?): Any? = when (kind.toInt()) {
        0 -> {
            // Kind 0 passes the owner first and kind 1 passes the continuation first. Both
            // constructors store the same two fields, so the argument order does not change the
            // copy.
            val lambda = `TripsViewModel$trips$1`(receiver, p3, 0.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        1 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 1.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        2 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 2.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        // Kind 3 stores only p1; p2 is not used. The node and the drag action are copied from this
        // instance's l1 and receiver, which the kind 3 constructor filled.
        3 -> {
            val lambda = `TripsViewModel$trips$1`(
                l1 as AnchoredDraggableNode,
                receiver as `DraggableNode$drag$2`,
                p3,
            )
            lambda.l0 = p1
            lambda.invokeSuspend(Result.success(Unit))
        }
        4 -> {
            val lambda = `TripsViewModel$trips$1`(receiver, p3, 4.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        5 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 5.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        6 -> {
            val lambda = `TripsViewModel$trips$1`(receiver, p3, 6.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        7 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 7.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        8 -> {
            val lambda = `TripsViewModel$trips$1`(receiver, p3, 8.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        9 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 9.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        10 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 10.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        11 -> {
            val lambda = `TripsViewModel$trips$1`(receiver, p3, 11.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        12 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 12.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        13 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 13.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        14 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 14.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        15 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 15.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        16 -> {
            val lambda = `TripsViewModel$trips$1`(p3, receiver, 16.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        17 -> {
            val lambda = `TripsViewModel$trips$1`(receiver, p3, 17.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
        else -> {
            // A kind outside 0 to 17 gives a copy with kind 18, which again falls to the else
            // branch of invokeSuspend. For example, an instance with kind 25 still runs that
            // branch, through a copy whose kind is 18.
            val lambda = `TripsViewModel$trips$1`(receiver, p3, 18.toByte())
            lambda.l0 = p1
            lambda.l1 = p2
            lambda.invokeSuspend(Result.success(Unit))
        }
    }

    // Starts a suspending call that resumes this lambda when it finishes;
    // returns COROUTINE_SUSPENDED or the call's result.
    private fun runSuspending(call: suspend () -> Any?): Any? =
        call.startCoroutineUninterceptedOrReturn(this)

    /**
     * Called once from invoke with Result.success(Unit), and called again only if the inner call
     * suspended, this time with that call's outcome. On the first pass throwOnFailure never
     * throws, because the result is always a success. On the resumed pass it rethrows any
     * exception raised by the emit or call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind.toInt()) {
            0 -> {
                // Resumed pass: the emitAll has finished. Its failure is rethrown, otherwise the
                // body completes with Unit.
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                // Kind 0 turns a filter input into a stream of trips. The DAO's overview result
                // and the filter location feed a block that runs on Dispatchers.IO. That stream,
                // the view model and the whole filter input then feed a second block on
                // Dispatchers.Default. Every value of the second stream is forwarded.
                val viewModel = receiver as TripsViewModel
                val flowCollector = l0 as FlowCollector<Any?>
                val filterInput = l1 as TripsViewModel.FilterInput
                result.throwOnFailure()
                val tripRepository = viewModel.tripRepository
                val location = filterInput.location
                // Called on the thread running this body. Its return value is handed unchanged to
                // the IO block.
                val overviews = tripRepository.tripDao.loadAllOverviews()
                val tripsBlock = `DraggableNode$drag$2`(overviews, null, tripRepository, location)
                // Because of flowOn, the block above runs on IO while the collector still receives
                // values in its own context.
                val tripsFlow = flow(tripsBlock as (suspend FlowCollector<Any?>.() -> Unit))
                    .flowOn(Dispatchers.IO)
                // The filtering block consumes tripsFlow, so the DAO work stays on IO and only the
                // filtering runs on Default.
                val filterBlock = `FlowKt__LimitKt$transformWhile$1`(tripsFlow, null, viewModel, filterInput)
                val filteredFlow = flow(filterBlock as (suspend FlowCollector<Any?>.() -> Unit))
                    .flowOn(Dispatchers.Default)
                // The inputs are released and flag is set before starting emitAll, so a later
                // resume goes straight to the early-return branch.
                l0 = null
                l1 = null
                flag = true
                // If emitAll completes without suspending, Unit is returned here and invokeSuspend
                // is not entered again.
                return if (runSuspending { flowCollector.emitAll(filteredFlow) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val flowCollector = l0 as FlowCollector<Any?>
                val pagingData = l1 as PagingData<Any>
                // Kind 1 wraps each incoming PagingData together with the scope held in receiver
                // and emits exactly one MulticastedPagingData per input value.
                val multicastedPagingData = MulticastedPagingData(
                    receiver as CloseableCoroutineScope,
                    pagingData,
                )
                flag = true
                return if (runSuspending { flowCollector.emit(multicastedPagingData) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            2 -> {
                // Kind 2 builds one PagingData for each generation from the fetcher. The
                // PagingData carries the generation's page events, retry events taken from the
                // fetcher, and a disposable tied to that generation's snapshot.
                val pageFetcher = receiver as PageFetcher<*, *>
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val flowCollector = l0 as FlowCollector<Any?>
                val generationInfo = l1 as GenerationInfo<*, *>
                // Each GenerationInfo carries its own snapshot, so the PagingData built below is
                // bound to that one generation. A new generation yields a new PagingData.
                val pageEventFlow = generationInfo.snapshot.pageEventFlow
                val dropBlock = `Recomposer$join$2`(2, null, 3.toByte())
                // Wraps the snapshot's page event flow with the block above. The wrapped flow, not
                // the raw one, is what the PagingData exposes.
                val pageEventFlow2 = `FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`(
                    pageEventFlow,
                    dropBlock,
                    4.toByte(),
                )
                // Retry events come from the fetcher, which is shared across generations, while
                // the disposable is tied only to this generation's snapshot.
                val pagingData = PagingData(
                    pageEventFlow2,
                    ConflatedEventBus(pageFetcher, pageFetcher.retryEvents),
                    OneShotDisposable(generationInfo.snapshot, 20.toByte()),
                    `PagingData$1`.INSTANCE,
                )
                flag = true
                return if (runSuspending { flowCollector.emit(pagingData) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            // Kind 3 keeps isDragging true for exactly as long as the drag action runs. It is set
            // to false on every way out: a synchronous return, an exception thrown before the
            // first suspension, and the resumed pass, whether that pass succeeds or fails.
            3 -> {
                val anchoredDraggableNode = l1 as AnchoredDraggableNode
                if (flag) {
                    // Reset before rethrowing, so a drag that fails after suspending still leaves
                    // isDragging false.
                    anchoredDraggableNode.state.isDragging = false
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val dragScope = l0 as `UnstyledAnchoredDraggableState$anchoredDragScope$1`
                    // Set before the drag action starts, so code the drag triggers already sees
                    // the node as dragging.
                    anchoredDraggableNode.state.isDragging = true
                    val drag = receiver as `DraggableNode$drag$2`
                    val dragBlock = `Navigator$$ExternalSyntheticLambda1`(
                        anchoredDraggableNode,
                        dragScope,
                        21.toByte(),
                    )
                    // Only l0 is cleared. l1 must survive suspension because both exit paths above
                    // and below read the node from it.
                    l0 = null
                    flag = true
                    val dragResult = try {
                        // This instance is passed as the continuation. If the drag suspends, it
                        // resumes into the flag branch above.
                        drag.invoke(dragBlock, this)
                    } catch (e: Throwable) {
                        // Covers a failure thrown before the drag first suspends. The resumed pass
                        // handles later failures.
                        anchoredDraggableNode.state.isDragging = false
                        throw e
                    }
                    if (dragResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached when the drag finished without suspending, or on a successful resume.
                anchoredDraggableNode.state.isDragging = false
                return Unit
            }
            4 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                // Kind 4 handles an error reaching the session stream. It generates a new session,
                // wraps it in SessionData with its two other fields null, logs the failure, and
                // emits that single fallback value in place of the error.
                result.throwOnFailure()
                val flowCollector = l0 as FlowCollector<Any?>
                val e = l1 as Throwable
                val sharedSessionRepositoryImpl = receiver as SharedSessionRepositoryImpl
                val sessionDetails = sharedSessionRepositoryImpl.sessionGenerator.generateNewSession(
                    null,
                )
                val sessionData = SessionData(sessionDetails, null, null)
                // The exception message may be null. String concatenation then writes the text
                // null into the log line.
                val str = e.message
                Log.d(
                    "FirebaseSessions",
                    "Init session datastore failed with exception message: " + str + ". Emit fallback session " + sessionDetails.sessionId,
                )
                l0 = null
                flag = true
                return if (runSuspending { flowCollector.emit(sessionData) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            5 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                // Kind 5 maps an id string to a status stream. A null id emits one null value.
                // Otherwise the user status DataStore is read, its data is mapped, and consecutive
                // equal results are suppressed.
                val flowCollector = l0 as FlowCollector<Any?>
                val str2 = l1 as String?
                result.throwOnFailure()
                // A null id never touches the DataStore, so signed-out state costs no disk reads.
                if (str2 == null) {
                    val noStatusFlow = flowOf(null)
                    l0 = null
                    l1 = null
                    flag = true
                    return if (runSuspending { flowCollector.emitAll(noStatusFlow) } === COROUTINE_SUSPENDED
                    ) COROUTINE_SUSPENDED else Unit
                }
                val repo = receiver as UserStatusRepository
                val store = repo.userStatusDataStore
                val context = store.context
                // The delegate's getValue is called with the store's context as receiver and the
                // first delegated-property descriptor, which is how the DataStore instance is
                // obtained.
                val dataStore = store.`dataStore$delegate`.getValue(
                    context,
                    UserStatusDataStore.`$$delegatedProperties`[0],
                ) as DataStore<*>
                val data = dataStore.data
                val mapFlow = `MainActivity$special$$inlined$map$1`(data, store, 8.toByte())
                // If two successive store updates map to the same status, the collector sees only
                // the first.
                val distinctUntilChanged = mapFlow.distinctUntilChanged()
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(distinctUntilChanged) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            6 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val instant = l1 as Instant
                result.throwOnFailure()
                // Kind 6 forwards a Room query stream over the messages table, parameterised by
                // the incoming Instant. Room re-runs the query whenever that table is invalidated,
                // so new values arrive on every change.
                val messageDao = (receiver as MessageRepository).messageDao
                // Milliseconds since the Unix epoch: an instant one second after the epoch gives
                // 1000.
                val epochMilliseconds = instant.toEpochMilliseconds()
                val messagesFlow = createFlow(
                    messageDao.__db,
                    false,
                    arrayOf("messages"),
                    `WorkSpecDao_Impl$$ExternalSyntheticLambda31`(26.toByte(), epochMilliseconds),
                )
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(messagesFlow) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            7 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val array = l1 as Array<*>
                result.throwOnFailure()
                // Kind 7 pairs the receiver list with the incoming array by position. Key list[i]
                // maps to the details of array[i], and only Available states are kept. For
                // example, keys [a, b, c] with states [Available(x), other, Available(z)] give {a:
                // x, c: z}. The list must be at least as long as the array, and a repeated key
                // keeps its last value.
                val list = receiver as List<*>
                val detailsMap = buildMap<Any?, Any?> {
                    var i = 0
                    for (element in array) {
                        val i2 = i + 1
                        if (element is RoutePlanTextDetailsState.Available) {
                            put(
                                list.get(i),
                                element.details,
                            )
                        }
                        // The index advances for every element, not only Available ones, which
                        // keeps array positions aligned with the keys.
                        i = i2
                    }
                }
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emit(detailsMap) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            8 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val trackId = l1 as Long?
                result.throwOnFailure()
                // Kind 8: a null track id returns without emitting, so that upstream value
                // produces nothing downstream.
                if (trackId == null) {
                    return Unit
                }
                val shareViewModel = receiver as ShareViewModel
                val recordRepository = shareViewModel.recordRepository
                val trackDao = recordRepository.trackDao
                // The header is loaded directly through the DAO implementation, and the record
                // mapping below is built on top of it.
                val trackHeader = (trackDao as TrackDao_Impl).loadHeader(trackId)
                // The record mapping runs on Dispatchers.Default. The saveBlock, the drop wrapper
                // and the final map below each wrap this flow in turn, and only the outermost one
                // is forwarded.
                val recordFlow = `TrackDao$loadRecord$$inlined$map$1`(trackHeader, trackDao, trackId)
                    .flowOn(Dispatchers.Default)
                val saveBlock = `DeDuperStore$save$1`(trackId, null, recordFlow)
                val savedFlow = flow(saveBlock as (suspend FlowCollector<Any?>.() -> Unit))
                val dropBlock = `RecordRepository$loadRecord$2`(2, null, 0.toByte())
                val droppedFlow = `FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`(dropBlock, savedFlow)
                val rideRecordFlow = `ShareViewModel$rideRecord$1$invokeSuspend$$inlined$map$1`(
                    droppedFlow,
                    0.toByte(),
                )
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(rideRecordFlow) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            9 -> {
                // Kind 9 takes a Triple of id, number and loading flag. When the flag is true it
                // emits a single loading Resource. Otherwise it observes the map object and
                // combines it with the view model and the number.
                val baseMapObjectDetailViewModel = receiver as BaseMapObjectDetailViewModel
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val triple = l1 as Triple<*, *, *>
                result.throwOnFailure()
                val first = triple.first as String?
                val second = triple.second as Double?
                val mapObjectState: Flow<*> = if (triple.third as Boolean) {
                    flowOf(Resource.loading())
                } else {
                    // asFlow from androidx.lifecycle converts LiveData, so the repository result
                    // is observed as a LiveData stream from here on.
                    val mapObject = baseMapObjectDetailViewModel.reportRepository.getMapObject(
                        first,
                    )
                    val mapObjectFlow = mapObject.asFlow()
                    `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(
                        mapObjectFlow,
                        baseMapObjectDetailViewModel,
                        second,
                        6.toByte(),
                    )
                }
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(mapObjectState) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            10 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                // Kind 10 creates a new PageFetcher for every place type it receives, so switching
                // type starts a separate paging stream rather than filtering the old one.
                val flowCollector = l0 as FlowCollector<Any?>
                val placeType = l1 as AllPlacesViewModel.PlaceType
                result.throwOnFailure()
                // The first argument is the page size, 20 items per page.
                val config = PagingConfig(20, 62)
                val pagingSourceFactory = `FeedViewModel$userFeed$1$1`(
                    placeType,
                    receiver as PlaceDao_Impl,
                    7.toByte(),
                )
                // Pages come from the factory bound to the chosen place type and this DAO; no
                // initial key is given.
                val pageFetcher = PageFetcher(
                    `Pager$pageFetcher$2`(pagingSourceFactory, null, 0.toByte()),
                    null,
                    config,
                )
                val pagesFlow = pageFetcher.flow
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(pagesFlow) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            11 -> {
                // Kind 11 returns a value instead of emitting. Read before branching because both
                // passes use it; on the resumed pass it is already null and only the result is
                // used.
                val query = l0 as String?
                val suggestions: Any?
                if (flag) {
                    result.throwOnFailure()
                    // Reached only after throwOnFailure, so this is the success value of the
                    // suggestions call.
                    suggestions = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val location2 = l1 as LatLonLocation
                    // Queries of two characters or fewer skip the repository. For example, "ab"
                    // yields Resource.loading() and "abc" triggers a lookup. A null query counts
                    // as too short.
                    if (query == null || query.length <= 2) {
                        return Resource.loading()
                    }
                    val placeRepository = (receiver as PlaceChooserViewModel).placeRepository
                    val lat = location2.lat
                    val lon = location2.lon
                    l0 = null
                    l1 = null
                    flag = true
                    val suggestionsBlock = `PlaceRepository$getSuggestions$2`(placeRepository, query, lat, lon, null)
                    // The repository block runs on Dispatchers.IO. If it suspends, its result
                    // comes back through the flag branch above.
                    suggestions = runSuspending {
                        withContext(
                            Dispatchers.IO,
                            suggestionsBlock as (suspend CoroutineScope.() -> Any?),
                        )
                    }
                    if (suggestions === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Both paths end here, so the caller always receives a Resource or
                // COROUTINE_SUSPENDED.
                return suggestions as Resource<*>
            }
            12 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val list = l1 as List<*>
                result.throwOnFailure()
                // Kind 12 forwards the loader's observation stream for each new list of plans.
                val observe = (receiver as RoutePlanTextDetailsLoader).observe(list)
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(observe) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            13 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val list2 = l1 as List<*>
                result.throwOnFailure()
                // Kind 13 turns a list of PlanIds into one combined stream of planned rides. The
                // ids are de-duplicated, grouped by responseId, queried once per group, and the
                // per-group streams are combined.
                val plannedRideRepository = receiver as PlannedRideRepository
                // toMutableSet keeps first-occurrence order, so [(r1,p1), (r1,p2), (r2,p3),
                // (r1,p1)] becomes three ids in that order.
                val list3 = list2.toMutableSet().toList()
                // An empty input emits a single empty map instead of combining zero flows.
                if (list3.isEmpty()) {
                    val emptyFlow = flowOf(emptyMap<Any?, Any?>())
                    l0 = null
                    l1 = null
                    flag = true
                    return if (runSuspending { flowCollector.emitAll(emptyFlow) } === COROUTINE_SUSPENDED
                    ) COROUTINE_SUSPENDED else Unit
                }
                // The user id is read once here and passed to every per-group stream built for
                // this input list.
                val uid = (plannedRideRepository.authProvider as FirebaseAuthProvider).uid
                // LinkedHashMap keeps the order in which responseIds first appear. With the
                // example above it holds r1: [p1, p2] and r2: [p3].
                val planIdsByResponse = LinkedHashMap<String?, MutableList<PlanId>>()
                for (element in list3) {
                    val planId = element as PlanId
                    val key = planId.responseId
                    var group = planIdsByResponse.get(key)
                    if (group == null) {
                        group = ArrayList()
                        planIdsByResponse.put(key, group)
                    }
                    group.add(planId)
                }
                val arrayList = ArrayList<Flow<*>>(planIdsByResponse.size)
                for (entry in planIdsByResponse.entries) {
                    // responseId must be non-null, because a null key fails this cast.
                    val responseId = entry.key as String
                    val planIds = entry.value
                    val plannedRideDao = plannedRideRepository.plannedRideDao
                    val arrayList2 = ArrayList<Any?>(planIds.size)
                    for (element5 in planIds) {
                        arrayList2.add(element5.planId)
                    }
                    val plannedRideDao_Impl = plannedRideDao as PlannedRideDao_Impl
                    val sb = StringBuilder()
                    sb.append("\n        SELECT responseId, planId, members FROM scheduled_trips\n        WHERE responseId = ?\n            AND planId IN (")
                    // Appends one question-mark placeholder per plan id, separated by commas. The
                    // r1 group gets two and the r2 group gets one, matching arrayList2, which is
                    // bound in order after responseId.
                    appendPlaceholders(sb, arrayList2.size)
                    // The query also skips rows whose syncState is PENDING_DELETE, so rows marked
                    // for deletion drop out of the results.
                    val sql = sb.append(")").append("\n")
                        .append("            AND syncState != 'PENDING_DELETE'")
                        .append("\n")
                        .append("        ")
                        .toString()
                    // Room re-runs this query whenever scheduled_trips is invalidated, so every
                    // group's stream updates on any change to that table.
                    val planFlow = createFlow(
                        plannedRideDao_Impl.__db,
                        false,
                        arrayOf("scheduled_trips"),
                        `UtilsKt$$ExternalSyntheticLambda0`(sql, responseId, arrayList2, 7.toByte()),
                    )
                    // Each group's query rows are combined with that group's PlanIds and the user
                    // id.
                    arrayList.add(
                        `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(planFlow, planIds, uid, 1.toByte()),
                    )
                }
                val flows = arrayList.toList().toTypedArray()
                // Merges all the group streams, then suppresses consecutive equal results. An
                // unrelated table write that leaves the rows unchanged therefore causes no new
                // emission.
                val plannedRidesFlow = `WorkConstraintsTracker$track$$inlined$combine$1`(flows, 2.toByte())
                    .distinctUntilChanged()
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(plannedRidesFlow) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            14 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val localId = l1 as Long?
                result.throwOnFailure()
                // Kind 14 observes a planned ride by local id only; the remote id is passed as
                // null.
                val flow3 = (receiver as RoutePlanDetailViewModel).plannedRideRepository.observePlannedRide(
                    null,
                    localId,
                )
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(flow3) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            15 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val pair = l1 as Pair<*, *>
                result.throwOnFailure()
                // Kind 15 reads a pair of request and refresh state. A null request emits one
                // default PlannedRideUiState. Otherwise it observes the ride by its remote and
                // local ids and combines it with the refresh state and the request.
                val request = pair.first as PlannedRideViewModel.PlannedRideRequest?
                val refreshState = pair.second as PlannedRideViewModel.RefreshState?
                if (request == null) {
                    val emptyStateFlow = flowOf(PlannedRideUiState())
                    l0 = null
                    l1 = null
                    flag = true
                    return if (runSuspending { flowCollector.emitAll(emptyStateFlow) } === COROUTINE_SUSPENDED
                    ) COROUTINE_SUSPENDED else Unit
                }
                val plannedRideRepository2 = (receiver as PlannedRideViewModel).plannedRideRepository
                val localId = request.localId
                val observePlannedRide2 = plannedRideRepository2.observePlannedRide(
                    request.remoteId,
                    localId,
                )
                val uiStateFlow = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(
                    observePlannedRide2,
                    refreshState,
                    request,
                    7.toByte(),
                )
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(uiStateFlow) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            16 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val refreshRequest = l1 as SavedPlanViewModel.RefreshRequest
                result.throwOnFailure()
                // Kind 16 builds a new refresh flow for each refresh request, tied to the view
                // model, and forwards all of its values.
                val refreshBlock = `MultipartKt$parseMultipart$1$preambleData$1`(
                    refreshRequest,
                    receiver as SavedPlanViewModel,
                    null,
                    3.toByte(),
                )
                val refreshFlow = flow(refreshBlock as (suspend FlowCollector<Any?>.() -> Unit))
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(refreshFlow) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            17 -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                val flowCollector = l0 as FlowCollector<Any?>
                val pair2 = l1 as Pair<*, *>
                result.throwOnFailure()
                val first = pair2.first
                val second = pair2.second
                // Kind 17 spreads an incoming Pair into a four-argument suspending function: the
                // collector, the pair's two components, and this instance as continuation. Whether
                // this pass suspends depends only on that function's return value.
                val function = receiver as Function4<Any?, Any?, Any?, Any?, Any?>
                l0 = null
                l1 = null
                flag = true
                return if (function.invoke(
                        flowCollector,
                        first,
                        second,
                        this,
                    ) === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
            else -> {
                if (flag) {
                    result.throwOnFailure()
                    return Unit
                }
                // Else branch: a null input returns without emitting. Any other value is mapped by
                // the receiver function to a Flow, whose values are all forwarded.
                val flowCollector = l0 as FlowCollector<Any?>
                val obj = l1
                result.throwOnFailure()
                if (obj == null) {
                    return Unit
                }
                val function2 = receiver as Function1<Any?, Any?>
                // Called on the thread running this body. The function must return a Flow, or this
                // cast fails.
                val invoke = function2.invoke(obj) as Flow<*>
                l0 = null
                l1 = null
                flag = true
                return if (runSuspending { flowCollector.emitAll(invoke) } === COROUTINE_SUSPENDED
                ) COROUTINE_SUSPENDED else Unit
            }
        }
    }
}
