/*
 * Turns the chosen planning input into the route plans shown on a choice screen, and runs an edit
 * mode on one of those plans. planInput feeds routePlans. activeRoutePlans then drops removed
 * plans, puts the edited plans in place of the loaded ones while editing, and picks the selected
 * plan. planItems and routeChoicePagerState add lock state, text details and planned ride counts
 * for the pager. Edit requests go through launchEditRequest and changeEditedPlan, which push each
 * result onto the shared editingPlansHistory. approveEditedChanges writes the edited plan back
 * into planInput and closes edit mode.
 */
package com.cyrolix.bikeapp.ui.ride

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.data.remote.SurveyApi
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.github.michaelbull.result.get
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.location.planId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptRepository
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningResult
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase
import com.cyrolix.bikeapp.ui.map.GetGlobalHeatmapUseCase
import com.cyrolix.bikeapp.ui.map.GetPersonalHeatmapUseCase
import kotlin.time.Clock
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.RoutePlanTextDetailsState
import tech.bralafen.navigation.ui.mapadapter.ColoringMode

/**
 * Many derived flows are shared with WhileSubscribed, so their upstream work only runs while the
 * screen collects them.
 */
class RouteChoiceViewModel(
    private val planRepository: PlanRepository,
    private val plusRepository: PlusRepository,
    val plannedRideRepository: PlannedRideRepository,
    val shareRoutePlanUseCase: ShareRoutePlanUseCase,
    internal val surveyApi: SurveyApi,
    paywallRepository: PaywallRepository,
    private val featureDiscoveryRepository: FeatureDiscoveryRepository,
    routePlanTextDetailsLoader: RoutePlanTextDetailsLoader,
    firstRidePromptRepository: FirstRidePromptRepository,
    remoteRouteChoicePopupConfig: RemoteRouteChoicePopupConfig,
    cycleNowWork: CycleNowWork,
    accountWorkScope: AccountWorkScope,
    authProvider: AuthProvider,
    clock: Clock,
    routeChoiceModalDisplaySignals: RouteChoiceModalDisplaySignals,
    getGlobalHeatmapUseCase: GetGlobalHeatmapUseCase,
    getPersonalHeatmapUseCase: GetPersonalHeatmapUseCase,
    getAirPollutionHourUseCase: GetAirPollutionHourUseCase,
    rideServices: RideServices,
    application: Application,
) : AndroidViewModel(application) {

    val message = MutableStateFlow<String?>(null)

    internal val discoveryCoordinator = RouteChoiceDiscoveryCoordinator(
        repository = featureDiscoveryRepository,
        screenScope = viewModelScope,
    )
    val discoveryState = discoveryCoordinator.state

    /**
     * The coordinator's finish is passed as the onModalShown callback, so the discovery
     * coordinator is told whenever one of these modals is shown.
     */
    val presentations = RouteChoicePresentations(
        scope = viewModelScope,
        accountWork = accountWorkScope,
        repository = firstRidePromptRepository,
        work = cycleNowWork,
        auth = authProvider,
        clock = clock,
        paywalls = paywallRepository,
        plus = plusRepository,
        signals = routeChoiceModalDisplaySignals,
        config = remoteRouteChoicePopupConfig,
        onModalShown = discoveryCoordinator::finish,
    )

    internal val _panelMode = MutableStateFlow<PanelMode>(PanelMode.None)
    val panelMode = _panelMode.asStateFlow()

    val coloringMode = MutableStateFlow(ColoringMode.IS_MATCH)

    internal val _isMaximizedMode = MutableStateFlow(false)
    val isMaximizedMode = _isMaximizedMode.asStateFlow()

    /**
     * Starts exposed; toggleMaximizationMode and approveEditedChanges set it to the inverse of the
     * maximized flag.
     */
    private val _isStylePanelExposed = MutableStateFlow(true)
    val isStylePanelExposed = _isStylePanelExposed.asStateFlow()

    internal val _planSpec = MutableStateFlow<PlanSpecification?>(null)

    /**
     * Each new value restarts plan loading in routePlans; null yields an empty success.
     */
    val planInput = MutableStateFlow<PlanInput?>(null)

    private val _removedPlans = MutableStateFlow<PersistentSet<PlanId>>(persistentSetOf())
    internal val removedPlans = _removedPlans.asStateFlow()

    /**
     * flatMapLatest cancels loading for an older input. replay = 1 lets late collectors, such as
     * prepareRouteEdit's first(), get the latest result at once.
     */
    private val routePlans = planInput
        .flatMapLatest {
            when (it) {
                null -> flowOf<RoutePlanningResult>(RoutePlanningSuccess(listOf()))
                is PlanInput.ExactPlans -> flow<RoutePlanningResult> {
                    // An empty success response goes out before the named plans load, so
                    // downstream state drops the previous plans immediately. Plans that can't be
                    // found are left out.
                    emit(RoutePlanningSuccess(listOf()))
                    val plans = it.planIds.mapNotNull { id -> planRepository.requestRoutePlanById(id).get() }
                    // The first plan shown goes into the plan history.
                    plans.firstOrNull()?.let(planRepository::saveToHistory)
                    emit(RoutePlanningSuccess(plans))
                }
                is PlanInput.Response -> flow {
                    // The cached response is used when complete, else it is downloaded. With
                    // onlyPlanId only that plan of the response is shown.
                    val result = planRepository.getCompleteCachedPlans(it.responseId)?.plans?.let(::RoutePlanningSuccess)
                        ?: planRepository.requestPlansById(it.responseId)
                    val onlyPlanId = it.onlyPlanId
                    // Example: response plans A, B and C with onlyPlanId "B" give just plan B. An
                    // error result passes through unfiltered.
                    val shown = if (onlyPlanId == null || result !is RoutePlanningSuccess) result else RoutePlanningSuccess(result.plans.filter { plan -> plan.planId.planId == onlyPlanId })
                    // The first plan shown (the requested one, when given) goes into the plan history.
                    (shown as? RoutePlanningSuccess)?.plans?.firstOrNull()?.let(planRepository::saveToHistory)
                    emit(shown)
                }
            }
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Removed plans are read from _removedPlans.value rather than observed, so this recomputes
     * only when routePlans or the unlocked features change.
     */
    private val lockedPlans = combine(
        routePlans,
        plusRepository.unlockedFeatures,
        ::Pair,
    ).map { (response, features) ->
        // Without an unlimited plan count only the first unlockedPlans plans are open; removed
        // plans don't use one up.
        val plans = response.plans.filter { it.planId !in _removedPlans.value }
        // Example: plans A, B, C and D with B removed and unlockedPlans = 2. The remaining A, C, D
        // give A and C as unlocked, so B and D are locked. A negative count is raised to 0, which
        // locks every plan.
        val unlocked = (if (features.hasUnlimitedPlanCount) plans else plans.take(features.unlockedPlans.coerceAtLeast(0))).map { it.planId }
        (response.plans.map { it.planId } - unlocked.toSet()).toImmutableList()
    }
        .distinctUntilChanged()

    /**
     * Each of these three flags only emits when its feature value actually changes.
     */
    val hasPlanExport = plusRepository.unlockedFeatures
        .map { it.hasPlanExport }
        .distinctUntilChanged()

    val hasRouteEditAvailable = plusRepository.unlockedFeatures
        .map { it.hasRouteEditAvailable }
        .distinctUntilChanged()

    val hasPlusLayers = plusRepository.unlockedFeatures
        .map { it.hasGlobalHeatmap }
        .distinctUntilChanged()

    /**
     * Its value holds the selected set being edited, and is null outside edit mode. backHistory
     * and forwardHistory keep earlier and undone sets.
     */
    internal val editingPlansHistory = MutableEditingPlansHistory()
    /**
     * Jobs are added by launchEditRequest and cancelled by cancelOngoingEditChanges.
     */
    internal val ongoingEditJobs = mutableSetOf<Job>()

    /**
     * Set true by initializePresentations and not reset in this class.
     */
    var presentationsInitialized = false

    /**
     * True while the edit history holds a selected set. It starts lazily, seeded from the current
     * history value.
     */
    val editModeActive = editingPlansHistory.activePlansFlow
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Lazily, editingPlansHistory.value != null)

    internal val editRequestInProgress = MutableStateFlow(false)
    /**
     * One extra slot with DROP_OLDEST keeps emit from suspending; an undelivered error is replaced
     * by a newer one.
     */
    val editRequestError = MutableSharedFlow<RoutePlanningError>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The active plans only serve as a trigger. The back history is read when either input
     * changes, so a history change needs a value change to be seen.
     */
    val isEditBack = editingPlansHistory.activePlansFlow
        .combine(editRequestInProgress) { _, inProgress -> !inProgress && editingPlansHistory.backHistory.isNotEmpty() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = !editRequestInProgress.value && !editingPlansHistory.backHistory.isEmpty(),
        )
    /**
     * Same rule as isEditBack for the forward history, but left cold without stateIn.
     */
    val isEditForward = editingPlansHistory.activePlansFlow
        .combine(editRequestInProgress) { _, inProgress -> !inProgress && editingPlansHistory.forwardHistory.isNotEmpty() }

    /**
     * Written only through onRouteHighlighted.
     */
    internal val highlightedRoutePlanId = MutableStateFlow<PlanId?>(null)
    /**
     * Example: plans A, B and C, with B removed and C highlighted, give active plans A and C with
     * C selected. dropWhile skips the leading nulls until a non-empty list arrives; a later empty
     * list still gives null.
     */
    internal val activeRoutePlans = run {
        combine(
            routePlans.map { it.plans },
            editingPlansHistory.activePlansFlow,
            highlightedRoutePlanId,
            removedPlans,
        ) { plans, editingPlans, highlightedId, removed ->
            (editingPlans ?: plans)
                .filter { it.planId !in removed }
                .toFirstSelected(highlightedId)
        }
            .dropWhile { it == null }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    /**
     * Text details keep only Available states, so other states map to null. Ride counts are
     * observed for the selected set's editingPlans.
     */
    private val planItems = combine(
        activeRoutePlans,
        lockedPlans,
        activeRoutePlans
            .map { it?.activePlans }
            .distinctUntilChanged()
            .flatMapLatest { plans ->
                plans?.toPlans()?.let(routePlanTextDetailsLoader::observe)
                    ?.map { states -> states.mapValues { (it.value as? RoutePlanTextDetailsState.Available)?.details } }
                    ?: flowOf(emptyMap())
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = emptyMap(),
            ),
        activeRoutePlans
            .map { it?.editingPlans }
            .distinctUntilChanged()
            .flatMapLatest { editingPlans -> editingPlans?.toPlans()?.let(::plannedRideCounts) ?: flowOf(emptyMap()) },
    ) { plans, locked, textDetails, rideCounts ->
        // One item per active plan; the alternatives' hide action needs at least two plans.
        val active = plans?.activePlans.orEmpty()
        // isHighlighted follows the selected set's planId, which falls back to the first plan when
        // the highlighted id is missing. Two plans give hasHide true; one gives false.
        active.map { plan ->
            RouteChoiceItem(
                routePlan = plan,
                textDetails = textDetails[plan.planId],
                isHighlighted = plan.planId == plans?.planId,
                isEnabled = plan.planId !in locked,
                hasHide = active.size > 1,
                plannedRideCount = rideCounts[plan.planId],
            )
        }.toImmutableList()
    }

    /** Planned rides made from each plan, counted by response and plan id. */
    private fun plannedRideCounts(ids: List<PlanId>) = plannedRideRepository.plannedRideDao.observeAll()
        .map { rides -> ids.associateWith { id -> rides.count { it.responseId == id.responseId && it.planId == id.planId } } }

    /**
     * The edit badge needs both discovery flags. The remove badge shows only outside edit mode
     * and only while there are plans.
     */
    val routeChoicePagerState = combine(
        planItems,
        discoveryState,
        combine(
            featureDiscoveryRepository.editDiscovery,
            featureDiscoveryRepository.routeReverseDiscoveryVisible,
        ) { editDiscovery, routeReverseDiscoveryVisible -> editDiscovery && routeReverseDiscoveryVisible },
        featureDiscoveryRepository.routeRemoveDiscoveryVisible,
    ) { planItems, discoveryState, routeChoiceEditBadgeVisible, routeChoiceRemoveBadgeVisible ->
        RouteChoicePagerUiState(
            items = planItems,
            discoveryPresentation = discoveryState.activePresentation,
            editBadgeVisible = routeChoiceEditBadgeVisible,
            removeBadgeVisible = routeChoiceRemoveBadgeVisible &&
                editingPlansHistory.value == null &&
                planItems.isNotEmpty(),
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        initialValue = RouteChoicePagerUiState(persistentListOf(), null, false, false),
    )

    /**
     * Example: active A, B and C with B locked give A and C.
     */
    val unlockedActiveRoutePlanIds = combine(
        activeRoutePlans.map { it?.activePlans?.map { it.planId } ?: listOf() },
        lockedPlans,
    ) { stateIds, locked -> stateIds - locked }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = listOf())

    /**
     * Null when the highlighted id is not among the active plans, for example after that plan was
     * removed.
     */
    private val highlightedRoutePlan = combine(
        highlightedRoutePlanId,
        activeRoutePlans,
    ) { highlightedId, plans -> plans?.activePlans?.find { it.planId == highlightedId } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)

    val highlightedPlanId = highlightedRoutePlan.mapLatest { it?.planId }

    /**
     * One buffered slot lets the emit in onRouteSelectedForNavigation finish without waiting for a
     * collector to keep up.
     */
    val selectedRouteForNavigation = MutableSharedFlow<PlanId?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Coloring needs the feature flag and a highlighted plan whose feature data lists the
     * "airPollutionNo2" coloring property.
     */
    val airPollutionColoringEnabled = highlightedRoutePlan
        .map { plan -> UcFeatureFlags.airPollution && plan?.featureCollectionData?.availableColoringProperties?.any { it.first == "airPollutionNo2" } == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * While an edit request runs this emits null; otherwise the survey for the active plans is
     * fetched (see [emitSurvey]). A new input cancels the fetch in flight.
     */
    val survey = combine(
        editRequestInProgress,
        activeRoutePlans
            .map { it?.activePlans }
            .distinctUntilChanged(),
        ::Pair,
    )
        .distinctUntilChanged()
        .transformLatest { emitSurvey(this, it) }

    /**
     * Current tracking leads to its tracker, then to the tracker's history. A null at either step
     * gives null, and a new tracking switches the chain.
     */
    val trackingHistory = rideServices.datastore.getCurrentTracking()
        .flatMapLatest { tracking -> if (tracking == null) flowOf(null) else rideServices.trackerFlow(tracking) }
        .flatMapLatest { tracker -> tracker?.history ?: flowOf(null) }

    /**
     * Both heatmap use cases are invoked once, when the view model is built.
     */
    val globalHeatmap = getGlobalHeatmapUseCase()

    val personalHeatmap = getPersonalHeatmapUseCase()

    val airPollutionHour = getAirPollutionHourUseCase.airPollutionHour

    override fun onCleared() {
        // The visit also ends when a route is selected for navigation.
        presentations.endVisit()
    }

    /** Sets up the presentations of this visit; the fragment calls it once per view. */
    fun initializePresentations(isDefaultMode: Boolean) {
        presentationsInitialized = true
        presentations.initialize(isDefaultMode)
    }

    /** Edit-only mode: the history starts from the given plan of the response as the selected set. */
    fun prepareRouteEdit(planId: PlanId?) {
        // first() takes the replayed latest result or waits for the first one. Unlike
        // startEditingPlan, the histories are kept and nothing is highlighted.
        viewModelScope.launch {
            val plan = routePlans.first().plans.find { it.planId == planId } ?: return@launch
            editingPlansHistory.value = RoutePlanSelectedSet(listOf(plan), plan.planId, plan.planId)
        }
    }

    /**
     * Edit mode starts on the given plan of the choice: it alone becomes the selected set, with no
     * back or forward steps yet. A plan that is not shown (or null) starts nothing.
     */
    suspend fun startEditingPlan(planId: PlanId?) {
        // Uses the current snapshot; a null state or an unknown id returns with nothing changed.
        val plan = activeRoutePlans.value?.activePlans?.find { it.planId == planId } ?: return
        // The histories are cleared before the value is set, so flows triggered by the new value
        // already see empty histories.
        editingPlansHistory.backHistory.clear()
        editingPlansHistory.forwardHistory.clear()
        editingPlansHistory.value = RoutePlanSelectedSet(listOf(plan), plan.planId, plan.planId)
        // Highlighting the plan keeps the selection on it when activeRoutePlans rebuilds from the
        // edited list.
        onRouteHighlighted(plan.planId)
    }

    /** The plan being edited is asked again through the drawn segment; an empty segment asks nothing. */
    fun requestPlanEdit(segment: List<LatLonLocation>) {
        if (segment.isEmpty()) return
        launchEditRequest { plan -> planRepository.plannerAPI.requestPlanEdit(plan, segment, null, null) }
    }

    /** The plan being edited is planned the other way round. */
    fun reverseEditedPlan() {
        // routeReverseDiscoveryVisible is one of the two flags behind the edit badge in
        // routeChoicePagerState.
        featureDiscoveryRepository.setRouteReverseDiscoverySeen()
        launchEditRequest { plan -> planRepository.plannerAPI.requestPlanReverse(plan.planId) }
    }

    /**
     * The in-progress flag is raised before the job starts, so observers see it even if the job
     * ends at once; finished jobs are dropped from the set after the new one is added.
     */
    private fun launchEditRequest(request: suspend (RoutePlan) -> RoutePlanningResult) {
        editRequestInProgress.value = true
        ongoingEditJobs.add(viewModelScope.launch { changeEditedPlan(request) })
        // This keeps the set from growing; the new job is dropped here too if it has already
        // finished.
        ongoingEditJobs.removeAll { !it.isActive }
    }

    /**
     * A changed plan (cached as the planner's answers are) becomes the selected set; the set before
     * it goes to the back history and the forward history is dropped. A failed request leaves the
     * set and reports its error.
     */
    private suspend fun changeEditedPlan(request: suspend (RoutePlan) -> RoutePlanningResult) {
        try {
            // An early return still runs finally, so the in-progress flag is cleared.
            val current = editingPlansHistory.value ?: return
            val plan = current.activePlans.find { it.planId == current.planId } ?: return
            // The request and its save run on the IO dispatcher.
            val result = withContext(Dispatchers.IO) {
                planRepository.basicRequestHandler(awaitSave = true) { request(plan) }
            }
            when (result) {
                is RoutePlanningSuccess -> {
                    // A success with no plans leaves the history untouched.
                    val changed = result.plans.firstOrNull() ?: return
                    // Example: with back history [S0], current S1 and success S2, the back history
                    // becomes [S0, S1], forward is emptied and the value is S2.
                    editingPlansHistory.backHistory.add(current)
                    editingPlansHistory.forwardHistory.clear()
                    editingPlansHistory.value = RoutePlanSelectedSet(listOf(changed), changed.planId, changed.planId)
                    onRouteHighlighted(changed.planId)
                }
                is RoutePlanningError -> editRequestError.emit(result)
            }
        } finally {
            // Also runs when cancelOngoingEditChanges cancels the job.
            editRequestInProgress.value = false
        }
    }

    fun onRouteHighlighted(id: PlanId) {
        highlightedRoutePlanId.value = id
    }

    fun onRouteSelectedForNavigation(id: PlanId) {
        presentations.endVisit()
        // Pending edits are approved first, so planInput holds the edited plan's response before
        // the selection is sent.
        if (editModeActive.value) {
            approveEditedChanges()
        }

        viewModelScope.launch {
            // emit suspends in principle, so it runs in a coroutine; the buffer lets it return at
            // once.
            selectedRouteForNavigation.emit(id)
        }
    }

    /** Selection defaulting to the first plan, or null when there are no plans. */
    private fun List<RoutePlan>.toFirstSelected(id: PlanId?): RoutePlanSelectedSet? {
        // Example: [A, B] with id B gives active plans A and B and selects B; an empty list gives
        // null.
        return this.firstOrNull()?.let {
            RoutePlanSelectedSet(this, it.planId, id)
        }
    }

    fun removePlan(planId: PlanId) {
        // Removing a plan counts as seeing the edit discovery, which is one of the flags behind
        // the edit badge.
        featureDiscoveryRepository.setEditDiscoverySeen()
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "RouteRemoved",
                mapOf(
                    "plan_id" to StringValue(planId.planId),
                    "response_id" to StringValue(planId.responseId),
                ),
            ),
        )
        // PersistentSet.add returns a new set, so update emits a new value, and activeRoutePlans
        // drops the plan.
        _removedPlans.update { it.add(planId) }
    }

    fun toggleMaximizationMode(isMaximization: Boolean? = null) {
        // Null flips the current state. Passing true maximizes the screen and hides the style
        // panel.
        val shouldMaximize = isMaximization ?: !_isMaximizedMode.value
        _isMaximizedMode.value = shouldMaximize
        setStylePanelExposed(!shouldMaximize)
    }

    fun setStylePanelExposed(isExpanded: Boolean) { _isStylePanelExposed.value = isExpanded }

    fun cancelOngoingEditChanges() {
        // The set is not emptied here; launchEditRequest prunes finished jobs. The flag is cleared
        // at once rather than waiting for each job's finally.
        ongoingEditJobs.forEach { it.cancel() }
        editRequestInProgress.value = false
    }

    fun approveEditedChanges() {
        val editedPlacesHistory = editingPlansHistory
        editedPlacesHistory.value?.let { selectedSet ->
            planInput.value = selectedSet.planId.responseId?.let { PlanInput.Response(it, null) }
            onRouteHighlighted(selectedSet.planId)
        }
        cancelOngoingEditChanges()
        editedPlacesHistory.forwardHistory.clear()
        editedPlacesHistory.backHistory.clear()
        // Clearing the value ends edit mode, and activeRoutePlans falls back to the loaded plans.
        editedPlacesHistory.value = null
        setStylePanelExposed(!_isMaximizedMode.value)
    }

    sealed interface PanelMode {
        data object Maximized : PanelMode
        data object Minified : PanelMode
        data object None : PanelMode
        data object MapMatched : PanelMode
    }

    /**
     * ExactPlans loads each plan by id. Response loads one planner response, optionally narrowed
     * to one plan id.
     */
    sealed interface PlanInput {
        data class ExactPlans(val planIds: List<PlanId>) : PlanInput
        data class Response(val responseId: String, val onlyPlanId: String?) : PlanInput
    }

    /**
     * planId is the selected plan, activePlans are shown, and editingPlans is the list the set was
     * built from.
     */
    data class RoutePlanSelectedSet(
        val planId: PlanId,
        val activePlans: List<RoutePlan>,
        val editingPlans: List<RoutePlan>,
    ) {

        /**
         * Precondition: plans must be non-empty, or activeIds.first() throws; toFirstSelected
         * guards this. Example: plans [A, B] and id A give B when highlighted is B, and A when
         * highlighted is X or null.
         */
        constructor(
            plans: List<RoutePlan>,
            id: PlanId,
            highlighted: PlanId?,
        ) : this(
            planId = activePlansOf(plans).map { it.planId }.let { activeIds ->
                highlighted?.takeIf { it in activeIds }
                    ?: id.takeIf { it in activeIds }
                    ?: activeIds.first()
            },
            activePlans = activePlansOf(plans),
            editingPlans = plans,
        )

        companion object {
            // Returns its input unchanged, so activePlans and editingPlans hold the same list.
            private fun activePlansOf(plans: List<RoutePlan>) = plans
        }
    }
}

/**
 * Maps plans to their ids, skipping null entries.
 */
private fun List<RoutePlan?>.toPlans() = mapNotNull { it?.planId }

/** The plans of a successful planning result; an error has none. */
internal val RoutePlanningResult.plans get() = (this as? RoutePlanningSuccess)?.plans.orEmpty()
