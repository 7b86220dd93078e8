/*
 * Runs a step-by-step intro flow. It keeps the current AppIntroState in a StateFlow, moves forward
 * or back through the steps, and saves progress through the repository on every move. start()
 * resumes the flow from that saved progress. Each move recomputes the effective step list from the
 * configured steps and the platform's notification facts; that list always ends in
 * AppIntroStep.Completed and sets both the next step and the back target. A new-user login, or
 * landing on PlanFirstRide, starts the origin suggestion coordinator; completeOnboarding cancels
 * its pending jobs and resets its fetching states. Until start() runs, the state is built from the
 * unfiltered configured steps.
 */
package com.cyrolix.bikeapp.appintro

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import tech.bralafen.navigation.base.SimpleLocation

public class AppIntroSession(
    public val config: AppIntroConfig,
    progressRepository: AppIntroProgressRepository,
    eligibilityProvider: () -> AppIntroPlatformFacts,
    originSuggestionCoordinator: AppIntroOriginSuggestionCoordinator,
) {
    private val progressRepository: AppIntroProgressRepository = progressRepository
    private val eligibilityProvider: () -> AppIntroPlatformFacts = eligibilityProvider
    /**
     * The session also reaches into this coordinator directly. It cancels the coordinator's jobs
     * and writes its _state, so the session's writes and the coordinator's own updates land on the
     * same flow.
     */
    val originSuggestionCoordinator: AppIntroOriginSuggestionCoordinator =
        originSuggestionCoordinator
    private val _state: MutableStateFlow<AppIntroState>
    public val state: StateFlow<AppIntroState>
    public val originSuggestionState: StateFlow<AppIntroOriginSuggestionState>

    /**
     * Builds a provisional state from the configured steps, with no eligibility filtering and
     * nothing completed; start() later replaces it.
     */
    init {
        val initialSteps: List<AppIntroStep> = withCompletedStep(config.steps)
        val initialStep: AppIntroStep = firstNonCompletedStep(initialSteps)
        val initialData = AppIntroData()
        _state =
            MutableStateFlow(
                AppIntroState(
                    currentStep = initialStep,
                    steps = initialSteps,
                    completedSteps = emptySet(),
                    canGoBack = false,
                    backTarget = null,
                    isCompleted = false,
                    data = initialData,
                )
            )
        this.state = this._state.asStateFlow()
        this.originSuggestionState = originSuggestionCoordinator.state
    }

    /**
     * Picks the data update by the current step's enum ordinal. Ordinals 0 and 2 each set one flag
     * before completeStep, ordinal 1 goes through completeLogin with an Unknown outcome, ordinal 7
     * finishes at once, and any other step advances with its data unchanged.
     */
    public final suspend fun completeCurrentStep() {
        val currentStep: AppIntroStep = state.value.currentStep
        val nextData: AppIntroData =
            when (currentStep.ordinal) {
                0 ->
                    state.value.data.copy(welcomeAccepted = true)
                2 ->
                    state.value.data.copy(notificationPermissionHandled = true)
                1 -> {
                    completeLogin(outcome = AppIntroLoginOutcome.Unknown)
                    return
                }
                7 -> {
                    completeOnboarding()
                    return
                }
                else -> state.value.data
            }
        completeStep(step = currentStep, data = nextData)
    }

    public final suspend fun completeLogin(outcome: AppIntroLoginOutcome) {
        val nextData: AppIntroData = state.value.data.copy(loginOutcome = outcome)
        // With bypass mode, resolveEffectiveSteps drops every step except Completed, so
        // plannedSteps is just [Completed] and the completed set is {Completed}; the state jumps
        // straight to the finished screen.
        if (outcome == AppIntroLoginOutcome.ReturningUser) {
            // Returning users skip the remaining intro and finish it right away.
            val plannedSteps: List<AppIntroStep> =
                resolveEffectiveSteps(data = nextData, bypassRegularSteps = true)
            val finishedStep = AppIntroStep.Completed
            val completedSteps: Set<AppIntroStep> = plannedSteps.toSet() + finishedStep
            progressRepository.saveProgress(
                progress =
                    AppIntroProgress(
                        completed = true,
                        flowVersion = 3,
                        lastCompletedStep = finishedStep,
                    )
            )
            _state.value =
                AppIntroState(
                    currentStep = finishedStep,
                    steps = withCompletedStep(plannedSteps),
                    completedSteps = completedSteps,
                    canGoBack = false,
                    backTarget = null,
                    isCompleted = true,
                    data = nextData,
                )
            return
        }
        // Origin suggestion work starts here, before completeStep decides the next step, whatever
        // that step is.
        if (outcome == AppIntroLoginOutcome.NewUser) {
            originSuggestionCoordinator.startOriginSuggestionBootstrap()
        }
        completeStep(step = AppIntroStep.Login, data = nextData)
    }

    /**
     * The defaults read the live state when called. completeStep instead passes its freshly
     * resolved steps and a set that already holds Completed, so that isCompleted comes out true.
     */
    public final suspend fun completeOnboarding(
        steps: List<AppIntroStep> = state.value.steps,
        data: AppIntroData = state.value.data,
        completedSteps: Set<AppIntroStep> =
            state.value.completedSteps + AppIntroStep.Completed,
    ) {
        // Stop any pending origin suggestion work and drop its in-progress states.
        val coordinator = this.originSuggestionCoordinator
        coordinator.approximateLocationJob?.cancel()
        coordinator.backendSuggestionJob?.cancel()
        // Only in-flight states are rewound: Fetching approximate location goes back to Idle, and
        // a Fetching backend suggestion goes back to WaitingForInputs. Finished results and the
        // user's origin selection are kept by the copy.
        val suggestionState: AppIntroOriginSuggestionState = coordinator._state.value
        val approximateLocationState = suggestionState.approximateLocationState
        val backendSuggestionState = suggestionState.backendSuggestionState
        coordinator._state.value =
            suggestionState.copy(
                approximateLocationState =
                    if (approximateLocationState == AppIntroApproximateLocationState.Fetching) {
                        AppIntroApproximateLocationState.Idle
                    } else {
                        approximateLocationState
                    },
                backendSuggestionState =
                    if (backendSuggestionState is AppIntroBackendOriginSuggestionState.Fetching) {
                        AppIntroBackendOriginSuggestionState.WaitingForInputs
                    } else {
                        backendSuggestionState
                    },
            )
        // Progress is saved before the state changes; if saving throws, the session state stays as
        // it was.
        progressRepository.saveProgress(
            progress =
                AppIntroProgress(
                    completed = true,
                    flowVersion = 3,
                    lastCompletedStep = AppIntroStep.Completed,
                )
        )
        _state.value =
            AppIntroState(
                currentStep = AppIntroStep.Completed,
                steps = withCompletedStep(steps),
                completedSteps = completedSteps,
                canGoBack = false,
                backTarget = null,
                isCompleted = true,
                data = data,
            )
    }

    public final suspend fun completeStep(step: AppIntroStep, data: AppIntroData) {
        // Steps are re-resolved on every completion, so a change in notification facts can add or
        // remove steps mid-flow; nextStepAfter copes with a step that has just dropped out.
        val newSteps: List<AppIntroStep> = resolveEffectiveSteps(data = data, bypassRegularSteps = false)
        val nextStep: AppIntroStep = nextStepAfter(currentStep = step, steps = newSteps)
        val newCompletedSteps: Set<AppIntroStep> = state.value.completedSteps + step
        if (nextStep == AppIntroStep.Completed) {
            // Reaching the end hands over to completeOnboarding, which also stops origin work.
            completeOnboarding(newSteps, data, newCompletedSteps + AppIntroStep.Completed)
            return
        }
        // lastCompletedStep records the step just finished; start() resumes at the step after it.
        progressRepository.saveProgress(
            progress =
                AppIntroProgress(
                    completed = false,
                    flowVersion = 3,
                    lastCompletedStep = step,
                )
        )
        _state.value = stateForStep(nextStep, newSteps, newCompletedSteps, data)
        // Checked on the new state, so forward navigation that lands on PlanFirstRide always
        // starts the origin suggestion bootstrap.
        if (this.state.value.currentStep == AppIntroStep.PlanFirstRide) {
            this.originSuggestionCoordinator.startOriginSuggestionBootstrap()
        }
    }

    public final suspend fun goBack(): Boolean {
        val currentState: AppIntroState = state.value
        val backTarget: AppIntroStep? = currentState.backTarget
        // Returns false without saving when there is nowhere to go back to.
        if (backTarget == null) {
            return false
        }
        val prevSteps: List<AppIntroStep> = currentState.steps
        // Saves the step before the target, so a later start() resumes at the target itself.
        // Example: with steps [A, B, C, Completed] and target B, the index is 1 − 1 = 0, so the
        // last completed step is A. With target A the index is −1, and getOrNull yields null.
        val backTargetIndex: Int = prevSteps.indexOf(element = backTarget) - 1
        val lastCompleted = prevSteps.getOrNull(index = backTargetIndex)
        progressRepository.saveProgress(
            progress =
                AppIntroProgress(
                    completed = false,
                    flowVersion = 3,
                    lastCompletedStep = lastCompleted,
                )
        )
        // completedSteps is kept unchanged, so steps after the back target stay marked as done.
        _state.value =
            stateForStep(
                step = backTarget,
                steps = currentState.steps,
                completedSteps = currentState.completedSteps,
                data = currentState.data,
            )
        return true
    }

    public fun nextStepAfter(
        currentStep: AppIntroStep?,
        steps: List<AppIntroStep>,
    ): AppIntroStep {
        if (currentStep == null) {
            // A null current step means nothing has been completed yet, so the flow starts at the
            // first real step.
            return firstNonCompletedStep(steps)
        }
        val currentIndex: Int = steps.indexOf(element = currentStep)
        val nextIndex: Int = currentIndex + 1
        if (currentIndex < 0) {
            // The step is no longer part of the effective flow; continue after its place in the configured flow.
            val configSteps: List<AppIntroStep> = withCompletedStep(config.steps)
            val configIndex: Int = configSteps.indexOf(element = currentStep)
            if (configIndex < 0) {
                return firstNonCompletedStep(steps)
            }
            // Example: config [A, B, C, Completed], effective [A, C, Completed], current B. B's
            // configIndex is 1, and the first effective step with a larger config index is C.
            return steps.firstOrNull { step -> configSteps.indexOf(element = step) > configIndex }
                ?: AppIntroStep.Completed
        }
        // A found step is followed by its successor. After the last element, which is Completed
        // itself, the answer is Completed too.
        return if (nextIndex >= 0 && nextIndex < steps.size) steps.get(index = nextIndex)
        else AppIntroStep.Completed
    }

    public fun onManualOriginSelected(location: SimpleLocation) {
        val suggestionState = originSuggestionCoordinator._state
        // Only userOriginSelection changes; the rest of the coordinator's state is copied over.
        suggestionState.value =
            suggestionState.value.copy(userOriginSelection = AppIntroUserOriginSelection.Manual(location))
    }

    public fun resolveEffectiveSteps(
        data: AppIntroData,
        bypassRegularSteps: Boolean,
    ): List<AppIntroStep> {
        val steps: List<AppIntroStep> = withCompletedStep(config.steps)
        // Only Notifications is checked against platform facts, which are read fresh from
        // eligibilityProvider on each call. Ordinals 0, 1 and 2 map to Eligible, AlreadySatisfied
        // and NotSupported, and only Eligible keeps the step.
        fun isSupported(step: AppIntroStep): AppIntroEligibility {
            return when (step) {
                AppIntroStep.Notifications -> {
                    val facts = this.eligibilityProvider()
                    when (facts.notificationPermissionState.ordinal) {
                        0 -> AppIntroEligibility.Eligible
                        1 -> AppIntroEligibility.AlreadySatisfied
                        2 -> AppIntroEligibility.NotSupported
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                else -> AppIntroEligibility.Eligible
            }
        }
        // With bypassRegularSteps, every step except Completed is filtered out. Steps other than
        // Welcome, Login and Completed fail the first check, while Welcome and Login get
        // BypassedForReturningUser, which is not Eligible. Without bypass, a step stays only if it
        // is Eligible, and Completed always stays.
        return withCompletedStep(
            steps.filter { step ->
                if (
                    bypassRegularSteps &&
                        step != AppIntroStep.Completed &&
                        step != AppIntroStep.Welcome &&
                        step != AppIntroStep.Login
                ) {
                    return@filter false
                }
                val state =
                    if (bypassRegularSteps && step != AppIntroStep.Completed) {
                        AppIntroEligibility.BypassedForReturningUser
                    } else {
                        isSupported(step)
                    }
                state == AppIntroEligibility.Eligible || step == AppIntroStep.Completed
            }
        )
    }

    public final suspend fun restart() {
        val freshData = AppIntroData()
        val newSteps: List<AppIntroStep> =
            resolveEffectiveSteps(data = freshData, bypassRegularSteps = false)
        // Progress is saved with no last step, so a later start() also resolves to the first step
        // through nextStepAfter(null).
        progressRepository.saveProgress(
            progress =
                AppIntroProgress(
                    completed = false,
                    flowVersion = 3,
                    lastCompletedStep = null,
                )
        )
        val restartStep: AppIntroStep = firstNonCompletedStep(newSteps)
        _state.value =
            stateForStep(
                step = restartStep,
                steps = newSteps,
                completedSteps = emptySet(),
                data = freshData,
            )
    }

    public final suspend fun skipRemainingSteps() {
        completeOnboarding()
    }

    public final suspend fun start() {
        // Only the first emission is read; when nothing is stored, a default progress object is
        // used.
        val progress: AppIntroProgress = progressRepository.progressFlow.first() ?: AppIntroProgress(false, null, null)
        val freshData = AppIntroData()
        val steps: List<AppIntroStep> = resolveEffectiveSteps(data = freshData, bypassRegularSteps = false)
        // A finished intro opens on Completed with every effective step marked as done. Data is
        // always fresh here, so the login outcome and the flags are not restored.
        if (progress.completed) {
            _state.value =
                AppIntroState(
                    currentStep = AppIntroStep.Completed,
                    steps = withCompletedStep(steps),
                    completedSteps = steps.toSet() + AppIntroStep.Completed,
                    canGoBack = false,
                    backTarget = null,
                    isCompleted = true,
                    data = AppIntroData(),
                )
        } else {
            // Progress saved by another flow version is not resumed.
            val resumeStep: AppIntroStep =
                if (progress.flowVersion != 3) {
                    firstNonCompletedStep(steps)
                } else {
                    nextStepAfter(
                        currentStep = progress.lastCompletedStep,
                        steps = steps,
                    )
                }
            if (progress.flowVersion != 3) {
                _state.value =
                    stateForStep(
                        step = resumeStep,
                        steps = steps,
                        completedSteps = emptySet(),
                        data = AppIntroData(),
                    )
            } else {
                // Marks every effective step up to and including the last completed one. Example:
                // with steps [A, B, C, Completed] and last step B, lastIdx is 1, take(2) gives {A,
                // B}, and the flow resumes at C. If the saved step is no longer effective, lastIdx
                // is −1 and nothing is marked, while the resume step still follows the config
                // order.
                val lastIdx: Int = progress.lastCompletedStep?.let(steps::indexOf) ?: -1
                _state.value =
                    stateForStep(
                        step = resumeStep,
                        steps = steps,
                        completedSteps =
                            if (lastIdx >= 0) steps.take(lastIdx + 1).toSet()
                            else emptySet(),
                        data = AppIntroData(),
                    )
            }
        }
        // Same rule as in completeStep, so resuming onto PlanFirstRide restarts the origin work.
        if (state.value.currentStep == AppIntroStep.PlanFirstRide) {
            this.originSuggestionCoordinator.startOriginSuggestionBootstrap()
        }
    }

    public fun stateForStep(
        step: AppIntroStep,
        steps: List<AppIntroStep>,
        completedSteps: Set<AppIntroStep>,
        data: AppIntroData,
    ): AppIntroState {
        // A finished login is never a back target, neither directly nor from the notifications step.
        val previousActionableStep: AppIntroStep? =
            if (step == AppIntroStep.Completed) null
            else {
                // There is no back target when the step is first in the list or missing from it,
                // since indexOf then gives 0 or −1.
                val stepIndex: Int = steps.indexOf(element = step)
                if (stepIndex <= 0) null
                else {
                    val candidate: AppIntroStep = steps.get(index = stepIndex - 1)
                    if (
                        (candidate != AppIntroStep.Login || candidate !in completedSteps) &&
                            (step != AppIntroStep.Notifications || AppIntroStep.Login !in completedSteps)
                    ) {
                        candidate
                    } else null
                }
            }
        firstNonCompletedStep(steps)
        // isCompleted needs both the Completed step and Completed in the set. Moving to Completed
        // with a set that lacks it does not mark the intro as done.
        return AppIntroState(
            currentStep = step,
            steps = withCompletedStep(steps),
            completedSteps = completedSteps,
            canGoBack = previousActionableStep != null,
            backTarget = previousActionableStep,
            isCompleted = step == AppIntroStep.Completed && AppIntroStep.Completed in completedSteps,
            data = data,
        )
    }

    public companion object {
        /**
         * Only the last element is checked. A list already ending in Completed is returned as is,
         * and any other list, including an empty one, gets Completed appended.
         */
        public fun withCompletedStep(steps: List<AppIntroStep>): List<AppIntroStep> {
            return if (steps.lastOrNull() == AppIntroStep.Completed) steps
            else steps + AppIntroStep.Completed
        }

        /**
         * Returns Completed for an empty list or for a list holding only Completed.
         */
        public fun firstNonCompletedStep(steps: List<AppIntroStep>): AppIntroStep {
            return steps.firstOrNull { step -> step != AppIntroStep.Completed }
                ?: AppIntroStep.Completed
        }
    }
}
