/*
 * Suspending extension functions that serve as bodies for flow builders and transforms, and as
 * Ktor client pipeline interceptors. Each flow function takes one upstream value, often nullable
 * or a sealed input, plus the view model or service owning the data, and either emits a
 * placeholder such as null, loading or error, or hands collection to an inner flow through
 * emitAll. The Ktor functions run inside pipeline phases: they pass a processed subject on with
 * proceedWith, or return early to leave the subject untouched. The functions keep no state of
 * their own; everything they touch comes from their arguments.
 */
package io.ktor.client

import androidx.room.coroutines.createFlow
import androidx.tracing.Trace
import androidx.webkit.`WebViewCompat$$ExternalSyntheticLambda1`
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.data.local.TrackDaoLoadRecordMap
import com.cyrolix.bikeapp.data.local.TrackDao_Impl
import com.cyrolix.bikeapp.data.repository.LocationSharingManager
import com.cyrolix.bikeapp.dbtasks.LoadRecordBlock
import com.cyrolix.bikeapp.location.CurrentLocationSharing
import com.cyrolix.bikeapp.location.CurrentMocking
import com.cyrolix.bikeapp.location.CurrentNavigation
import com.cyrolix.bikeapp.location.CurrentTracking
import com.cyrolix.bikeapp.location.NavigationSessionBlock
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.RideDatastoreQuery
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.manager.promotion.PushTrialPaywallResolver
import com.cyrolix.bikeapp.preferences.UiDataStoreFlowMap
import com.cyrolix.bikeapp.preferences.UiDataStoreMap
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import com.cyrolix.bikeapp.ui.history.details.RideDetailsDataViewModel
import com.cyrolix.bikeapp.ui.main.MainActivityFlowMap
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePlanningProgress
import com.cyrolix.bikeapp.ui.main.home.MessageStateTransform
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel
import com.cyrolix.bikeapp.ui.main.home.MessageViewState
import com.cyrolix.bikeapp.ui.main.home.MessageViewStateInput
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel
import com.cyrolix.bikeapp.ui.places.PlanPersonalizerFlowMap
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel
import com.cyrolix.bikeapp.ui.ride.loadExactRouteChoicePlans
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.api.`DeDuperStore$save$1`
import io.intercom.android.sdk.helpcenter.search.ArticleSearchViewModel
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.client.plugins.ALLOWED_FOR_REDIRECT
import io.ktor.client.plugins.HttpRedirectKt
import io.ktor.client.plugins.LOGGER
import io.ktor.client.plugins.RESPONSE_BODY_SAVED
import io.ktor.client.plugins.SKIP_SAVE_BODY
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.content.NullBody
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__LimitKt$transformWhile$1`
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

/**
 * A null query emits one null and ends; a non-null query forwards every item of a Room flow over
 * the places table, combined with the repository and the query.
 */
internal suspend fun FlowCollector<Any?>.placeSearchFlow(query: String?, model: PlaceChooserViewModel) {
    if (query != null) {
        val placeRepository = model.placeRepository
        // Room re-runs the query only when a table in this array is invalidated, so writes to
        // other tables never refresh the search results.
        val places = createFlow(placeRepository.placeDao.__db, false, arrayOf("places"), RideDatastoreQuery(16.toByte()))
        val flow = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(places, placeRepository, query, 2.toByte())
            .flowOn(Dispatchers.Default)
        emitAll(flow)
    } else {
        emit(null)
    }
}

internal suspend fun FlowCollector<PushTrialPaywallAssignment?>.pushTrialPaywallAssignmentFlow(
    data: UserStatusData?,
    resolver: PushTrialPaywallResolver,
) {
    // The null is emitted first, so collectors get a value even when data is null or nothing
    // resolves; the flow therefore emits one or two values.
    emit(null)
    if (data == null) {
        return
    }
    // If withAccount yields null, the elvis return ends the flow after the initial null alone.
    val trial = resolver.accountWork.withAccount(NavigationSessionBlock(resolver, null, null, 14.toByte()))
        as PushTrialPaywallResolver.ResolvedPushTrial?
        ?: return
    emit(trial.assignment)
}

internal suspend fun FlowCollector<Any?>.locationSharingFlow(sharing: CurrentLocationSharing?, manager: LocationSharingManager) {
    // A null session emits a single ApiResult.error() instead of an empty flow, so collectors
    // always see a value.
    if (sharing != null) {
        val sessionId = sharing.sessionId
        // The last argument selects which block the shared block class runs
        emitAll(callbackFlow(NavigationSessionBlock(manager, sessionId, null, 6.toByte())))
    } else {
        emit(ApiResult.error())
    }
}

internal suspend fun PipelineContext<Any, HttpRequestBuilder>.receiveCall(call: Any, client: HttpClient) {
    // Precondition: anything other than an HttpClientCall throws IllegalStateException, and the
    // message names the value and its class.
    check(call is HttpClientCall) { "Error: HttpClientCall expected, but found $call(${call::class})." }
    val response = client.receivePipeline.execute(Unit, call.response)
    // The processed response is stored on the call before proceedWith, so later phases reading
    // call.response see the receive-pipeline result, not the raw one.
    call.response = response
    proceedWith(call)
}

internal suspend fun FlowCollector<Any?>.navigationUiFlow(flags: Pair<Boolean, Boolean>, model: NavigationViewModel) {
    val uiDataStore = model.uiDataStore
    val primary = flags.first
    val secondary = flags.second
    // primary is checked first: (true, true) and (true, false) take this branch, (false, true)
    // takes the next one, and (false, false) emits a single null.
    if (primary) {
        val context = uiDataStore.context
        val flow = `Level$EnumUnboxingLocalUtility`.m(context, uiDataStore, context)
        emitAll(UiDataStoreMap(flow, uiDataStore, 11.toByte()))
    } else if (secondary) {
        val context = uiDataStore.context
        val flow = `Level$EnumUnboxingLocalUtility`.m(context, uiDataStore, context)
        emitAll(UiDataStoreMap(flow, uiDataStore, 10.toByte()))
    } else {
        emit(null)
    }
}

internal suspend fun FlowCollector<Any?>.routeChoicePlansFlow(input: RouteChoiceViewModel.PlanInput?, model: RouteChoiceViewModel) {
    val planRepository = model.planRepository
    when (input) {
        // A null input emits loading once and the flow ends there, without touching the
        // repository.
        null -> emit(Resource.loading())
        is RouteChoiceViewModel.PlanInput.Response -> {
            emit(Resource.loading())
            when (val result = planRepository.requestPlansById(input.responseId)) {
                is RoutePlanningError -> {
                    // The error code is turned into a message and resolved through model.getString
                    // before being wrapped in an error resource.
                    emit(Resource.error(model.getString(Trace.toErrorMessage(result.errorCode))))
                }
                is RoutePlanningSuccess -> {
                    val onlyPlanId = input.onlyPlanId
                    // A plan is picked only when onlyPlanId is set and a plan's id equals
                    // PlanId(input.responseId, onlyPlanId); otherwise plan stays null.
                    val plan = if (onlyPlanId != null) {
                        result.plans.firstOrNull { ContinuationKt.getPlanId(it) == PlanId(input.responseId, onlyPlanId) }
                    } else {
                        null
                    }
                    // With plan ids (r, a) and (r, b) and onlyPlanId b, only (r, b) is saved and
                    // emitted; with onlyPlanId z there is no match, so both plans are emitted and
                    // only (r, a), the first, is saved. An empty list saves nothing and emits an
                    // empty Success.
                    if (plan != null) {
                        planRepository.saveToHistory(plan)
                        emit(Success(listOf(plan)))
                    } else {
                        val plans = result.plans
                        plans.firstOrNull()?.let { planRepository.saveToHistory(it) }
                        emit(Success(plans))
                    }
                }
            }
        }
        is RouteChoiceViewModel.PlanInput.ExactPlans -> {
            emit(Resource.loading())
            // The method reference lets the helper request each id in input.planIds through the
            // same repository.
            when (val result = loadExactRouteChoicePlans(input.planIds, model.planRepository::requestRoutePlanById)) {
                is RoutePlanningError -> {
                    emit(Resource.error(model.getString(Trace.toErrorMessage(result.errorCode))))
                }
                is RoutePlanningSuccess -> {
                    val plans = result.plans
                    plans.firstOrNull()?.let { planRepository.saveToHistory(it) }
                    emit(Success(plans))
                }
            }
        }
    }
}

/**
 * A null id emits Loading(null) once; otherwise the record header is loaded when collection
 * starts, and a flow built from it is forwarded.
 */
internal suspend fun FlowCollector<Any?>.rideRecordFlow(recordId: Long?, model: RideDetailsDataViewModel) {
    if (recordId != null) {
        val trackDao = model.recordRepository.trackDao
        // The DAO is cast to its generated implementation to reach loadHeader, and the header is
        // loaded before the record flow is built from it.
        val header = (trackDao as TrackDao_Impl).loadHeader(recordId)
        // This flowOn applies only to the record flow; the dropWhile and onEach stages below run
        // in the collector's context.
        val record = TrackDaoLoadRecordMap(header, trackDao, recordId).flowOn(Dispatchers.Default)
        val records = flow(`DeDuperStore$save$1`(recordId, null, record))
        emitAll(
            records
                .dropWhile(LoadRecordBlock(2, null, 0.toByte()))
                .onEach(`FlowKt__LimitKt$transformWhile$1`(model, null))
        )
    } else {
        emit(Loading(null))
    }
}

/**
 * A null mocking value emits one null; otherwise every item of a callbackFlow built on the ride
 * services is forwarded until it closes.
 */
internal suspend fun FlowCollector<Any?>.mockingFlow(mocking: CurrentMocking?, services: RideServices) {
    if (mocking == null) {
        emit(null)
    } else {
        emitAll(callbackFlow(NavigationSessionBlock(services, LoadRecordBlock(2, null, 22.toByte()), null, 11.toByte())))
    }
}

internal suspend fun FlowCollector<Any?>.rideDetailsFlow(enabled: Boolean?, model: RideDetailsDataViewModel) {
    // Only an exact true enables the flow; false and null both emit a single null.
    if (enabled == true) {
        // distinctUntilChanged drops consecutive equal record views, so the mapping below does not
        // run again for repeats.
        val flow = UiDataStoreFlowMap(model.recordView, 24.toByte()).distinctUntilChanged()
        emitAll(MainActivityFlowMap(flow, model, 13.toByte()))
    } else {
        emit(null)
    }
}

internal suspend fun FlowCollector<Any?>.searchArticles(query: String, model: ArticleSearchViewModel) {
    val helpCenterApi = model.helpCenterApi
    // The search_browse marker is sent only for searches opened from search browse; otherwise that
    // argument is null.
    val searchBrowse = if (model.isFromSearchBrowse) "search_browse" else null
    val injector = Injector.get()
    val params = injector.userIdentity.toMap()
    // The return value is not used, so any hash reaches the request only through params; this call
    // must stay before mapValues, which builds the map that is sent.
    injector.appIdentityInjector.api.addSecureHash(params)
    val result = helpCenterApi.searchForArticles(query, searchBrowse, params.mapValues { it.value.toString() })
    // Exactly one value is emitted, pairing the search result with the query it answers.
    emit(Pair(result, query))
}

/**
 * Same shape as mockingFlow; only the selector passed to the inner block differs.
 */
internal suspend fun FlowCollector<Any?>.navigationFlow(navigation: CurrentNavigation?, services: RideServices) {
    if (navigation == null) {
        emit(null)
    } else {
        emitAll(callbackFlow(NavigationSessionBlock(services, LoadRecordBlock(2, null, 23.toByte()), null, 11.toByte())))
    }
}

/**
 * Same shape as mockingFlow and navigationFlow, with its own inner selector.
 */
internal suspend fun FlowCollector<Any?>.trackingFlow(tracking: CurrentTracking?, services: RideServices) {
    if (tracking == null) {
        emit(null)
    } else {
        emitAll(callbackFlow(NavigationSessionBlock(services, LoadRecordBlock(2, null, 24.toByte()), null, 11.toByte())))
    }
}

internal suspend fun FlowCollector<Boolean>.planEnabledFlow(progress: RoutePlanningProgress, model: PlannerViewModel) {
    when (progress) {
        // Only the idle state tracks input: the enabled flag follows requiredInputFilled for as
        // long as that flow emits.
        RoutePlanningProgress.None -> emitAll(model.requiredInputFilled)
        is RoutePlanningProgress.AdGatedRoutePlanSuccess -> emit(false)
        is RoutePlanningProgress.ConcretePlanSpecificationPlanningRequest -> emit(false)
        is RoutePlanningProgress.FillLocationCoordinateRequest -> emit(false)
        is RoutePlanningProgress.FillLocationPermissionRequest -> emit(false)
        is RoutePlanningProgress.FillLocationSettingRequest -> emit(false)
        is RoutePlanningProgress.FillLocationSettingResolutionRequest -> emit(false)
        is RoutePlanningProgress.RoutePlanError -> emit(true)
        is RoutePlanningProgress.RoutePlanSuccess -> emit(false)
    }
}

internal suspend fun Send.Sender.redirectSend(request: HttpRequestBuilder, plugin: ClientPluginBuilder<*>): HttpClientCall {
    // The request is sent once through the underlying sender; redirect handling is decided
    // afterwards from the method of the request actually sent.
    val call = httpSendSender.execute(request)
    // For methods outside ALLOWED_FOR_REDIRECT the first call is returned as is, and its status is
    // never inspected.
    if (!ALLOWED_FOR_REDIRECT.contains(call.request.method)) {
        return call
    }
    return HttpRedirectKt.`HttpRedirect$lambda$0$handleCall`(this, request, call, plugin.client)
}

internal suspend fun FlowCollector<Any?>.messageViewStateFlow(input: MessageViewStateInput, model: MessageViewModel) {
    when (input) {
        // EmptyState, Close and OpenUri each emit one state and end; Close carries the toast and
        // OpenUri the uri from the input.
        MessageViewStateInput.EmptyState -> emit(MessageViewState.Loading)
        is MessageViewStateInput.MessageId -> {
            // combine re-emits whenever either the message or the poll votes change, once both
            // have emitted at least once.
            val state = combine(model.message, model.pollVotes, MessageStateTransform.INSTANCE)
            emitAll(PlanPersonalizerFlowMap(state, 1.toByte()))
        }
        is MessageViewStateInput.Close -> emit(MessageViewState.Close(input.toast))
        is MessageViewStateInput.OpenUri -> emit(MessageViewState.OpenUri(input.uri))
    }
}

internal suspend fun PipelineContext<HttpResponse, Unit>.saveResponseBody(response: HttpResponse) {
    val call = response.call
    val attributes = call.attributes
    // A skipped call returns without proceedWith, so the pipeline goes on with the original
    // streaming response and no saved-body marker.
    if (attributes.contains(SKIP_SAVE_BODY)) {
        if (LOGGER.isTraceEnabled) {
            LOGGER.trace("Skipping body saving for " + call.request.url)
        }
        return
    }
    // cause stays null on success; on failure it holds the error, so the cancel below reports why
    // the body was dropped.
    var cause: Throwable? = null
    val savedResponse = try {
        if (LOGGER.isTraceEnabled) {
            LOGGER.trace("Saving body for " + call.request.url)
        }
        call.save().response
    } catch (e: Throwable) {
        cause = e
        // The failure is rethrown after the finally block runs, so RESPONSE_BODY_SAVED is never
        // set for a failed save.
        throw e
    } finally {
        // The original body is no longer needed once a saved copy exists (or saving failed)
        val rawContent = response.rawContent
        if (!rawContent.isClosedForRead) {
            try {
                rawContent.cancel(cause)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LOGGER.debug("Failed to cancel response body", e)
            }
        }
    }
    // The marker is set only after a successful save and before proceeding, so later handlers can
    // tell the body is buffered.
    attributes.put(RESPONSE_BODY_SAVED, Unit)
    proceedWith(savedResponse)
}

internal suspend fun PipelineContext<HttpResponseContainer, HttpClientCall>.transformResponseBody(
    transform: suspend TransformResponseBodyContext.(HttpResponse, ByteReadChannel, TypeInfo) -> Any?,
) {
    val info = subject.expectedType
    val content = subject.response
    // Only raw channel content is transformed; any other subject means an earlier step already
    // converted it, and it is passed over unchanged.
    if (content !is ByteReadChannel) {
        return
    }
    // A null from transform means this transformer declines, and the subject is left for the next
    // handler.
    val result = transform(TransformResponseBodyContext(), context.response, content, info) ?: return
    // NullBody is accepted for any expected type; any other result must be an instance of the
    // expected class, or an IllegalStateException is thrown.
    if (result !is NullBody && !info.type.isInstance(result)) {
        error(`WebViewCompat$$ExternalSyntheticLambda1`.`m$3`("transformResponseBody returned ", result, " but expected value of type ", info))
    }
    // Example: for an expected String, a String result or NullBody is passed on in a new container
    // with the same type info, while an Int fails the check above.
    proceedWith(HttpResponseContainer(info, result))
}
