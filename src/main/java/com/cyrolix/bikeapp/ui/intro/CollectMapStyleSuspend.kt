/*
 * Runs one coroutine body chosen by the fixed arity: some cases collect a view-model flow, while
 * others record a login outcome, advance or skip intro steps, or wait a minimum duration.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAttemptOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine bodies launched from [IntroViewModel]; [arity] selects which body runs.
 * Cases 0 and 2 to 5 collect a flow into the matching collector of the view model.
 */
class CollectMapStyleSuspend(private val model: IntroViewModel, val arity: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (arity) {
            // From case 2 on, the collector index is one less than the arity because case 1
            // collects nothing; for example, arity 3 collects introLength with collector 2.
            0 -> model.getMapStyle.mapStyle.collect(collectorFor(model, 0))
            1 -> model.introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.CANCELLED)
            2 -> model.uiDataStore.distanceUnit.collect(collectorFor(model, 1))
            3 -> model.introConfig.introLength.collect(collectorFor(model, 2))
            4 -> model.appIntroSession.state.collect(collectorFor(model, 3))
            5 -> model.appIntroSession.originSuggestionState.collect(collectorFor(model, 4))
            6 -> model.appIntroSession.completeCurrentStep()
            7 -> model.introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.FAILED)
            8 -> model.appIntroSession.completeCurrentStep()
            // Suspends the calling coroutine for routeLoadingMinimumDuration before invoke
            // returns.
            9 -> delay(model.routeLoadingMinimumDuration)
            10 -> model.appIntroSession.completeCurrentStep()
            11 -> model.appIntroSession.completeCurrentStep()
            else -> model.appIntroSession.skipRemainingSteps()
        }
    }
}
