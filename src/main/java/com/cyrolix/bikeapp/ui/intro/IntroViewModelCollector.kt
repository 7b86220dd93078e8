/*
 * Routes values from several flows into IntroViewModel, choosing how to treat each value by the
 * classId byte fixed at construction. Id 2 expects IntroLength, id 3 expects AppIntroState and
 * passes it to the typed emit overload, and every other id expects AppIntroOriginSuggestionState.
 * The handlers read and write mutable fields on the model, such as effectiveIntroLength,
 * introLengthLockedFull, introFinished and hasLoggedPlanFirstRideStart, and publish results
 * through its _uiState.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.lifecycle.viewModelScope

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionState
import com.cyrolix.bikeapp.appintro.AppIntroState
import com.cyrolix.bikeapp.appintro.AppIntroStep
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ui.map.MapStyleUri

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit

import timber.log.Timber

class IntroViewModelCollector(
    private val model: IntroViewModel,
    private val classId: Byte
) : FlowCollector<Any?> {
    /**
     * Values are cast without checks, so a value whose type does not match classId throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (classId.toInt()) {
            2 -> {
                val length: IntroLength = value as IntroLength
                var stateLength = length

                // Once full length has been locked, later length values are dropped, so the intro
                // cannot switch back to short.
                if (model.introLengthLockedFull) {
                    return
                }

                // The length is stored before the step checks so that the AppIntroState overload
                // applies the new length to later session states.
                model.effectiveIntroLength = stateLength
                val state = model.appIntroSession.state.value
                val isIntroFinished = state.isCompleted
                val currentStep = state.currentStep

                // For an unfinished Short intro, the early steps are left alone. From Destination
                // onward the remaining steps are skipped. For example, Short arriving while at
                // Reveal calls skipRemainingSteps.
                if (!isIntroFinished && model.effectiveIntroLength == IntroLength.Short) {
                    when (currentStep) {
                        AppIntroStep.Welcome,
                        AppIntroStep.Login,
                        AppIntroStep.Origin,
                        AppIntroStep.Profile -> {
                            return
                        }
                        AppIntroStep.Destination,
                        AppIntroStep.Reveal,
                        AppIntroStep.Signup,
                        AppIntroStep.PlanFirstRide -> {
                            model.appIntroSession.skipRemainingSteps()
                            return
                        }
                    }
                }

                // For Full, reaching Destination or any later step locks the length, which makes
                // the check above return early from then on.
                if (model.effectiveIntroLength == IntroLength.Full) {
                    when (currentStep) {
                        AppIntroStep.Welcome,
                        AppIntroStep.Login,
                        AppIntroStep.Origin,
                        AppIntroStep.Profile -> {
                            return
                        }
                        AppIntroStep.Destination,
                        AppIntroStep.Reveal,
                        AppIntroStep.Signup,
                        AppIntroStep.PlanFirstRide -> {
                            model.introLengthLockedFull = true
                            return
                        }
                    }
                }
            }
            3 -> {
                // The cast selects the AppIntroState overload, so this call does not re-enter the
                // dispatching method.
                emit(value as AppIntroState)
                return
            }
            else -> {
                val approximateLocation = value as AppIntroOriginSuggestionState

                val suggestedLocation = approximateLocation.approximateLocation?.location
                // Persists only a non-null suggestion, only while the origin is unconfirmed, and
                // only when it differs from the last persisted one, so repeated identical
                // suggestions do not rewrite the saved map location.
                if (suggestedLocation != null && !model.hasConfirmedIntroOrigin && model.persistedApproximateLocation != suggestedLocation) {
                    model.persistedApproximateLocation = suggestedLocation
                    // Point.fromLngLat takes longitude first. The camera is saved at zoom 14.
                    model.locationPreferences.setLastMapLocation(
                        CameraOptions.Builder()
                            .center(Point.fromLngLat(suggestedLocation.lon, suggestedLocation.lat))
                            .zoom(14.0)
                            .build()
                    )
                }

                // The UI state receives every suggestion, including those without a location.
                model._uiState.update {
                    it.copy(originSuggestionState = approximateLocation)
                }
                return
            }
        }
    }

    /**
     * Applies the same short and full rules as the length handler, but it works on the incoming
     * state, not the session's current one.
     */
    suspend fun emit(appIntroState: AppIntroState) {
        val analyticsLogger = model.analyticsLogger
        val session = model.appIntroSession

        Timber.d(
            "IntroLifecycle session state currentStep=%s completedSteps=%s isCompleted=%s",
            appIntroState.currentStep,
            appIntroState.completedSteps,
            appIntroState.isCompleted
        )

        val isIntroFinished = appIntroState.isCompleted
        val currentStep = appIntroState.currentStep

        if (!isIntroFinished && model.effectiveIntroLength == IntroLength.Short) {
            when (currentStep) {
                AppIntroStep.Welcome,
                AppIntroStep.Login,
                AppIntroStep.Origin,
                AppIntroStep.Profile ->
                    Unit
                AppIntroStep.Destination,
                AppIntroStep.Reveal,
                AppIntroStep.Signup,
                AppIntroStep.PlanFirstRide -> {
                    // Returns before _uiState is updated, so this state is not published.
                    session.skipRemainingSteps()
                    return
                }
            }
        }

        if (model.effectiveIntroLength == IntroLength.Full) {
            when (currentStep) {
                AppIntroStep.Welcome,
                AppIntroStep.Login,
                AppIntroStep.Origin,
                AppIntroStep.Profile ->
                    Unit
                AppIntroStep.Destination,
                AppIntroStep.Reveal,
                AppIntroStep.Signup,
                AppIntroStep.PlanFirstRide -> {
                    // Unlike the Short branch, this one does not return, so the state is still
                    // published below.
                    model.introLengthLockedFull = true
                }
            }
        }

        model._uiState.update {
            it.copy(appIntroState = appIntroState)
        }
        // The flag makes the start event fire once per model, however often PlanFirstRide is
        // emitted.
        if (!model.hasLoggedPlanFirstRideStart && currentStep == AppIntroStep.PlanFirstRide) {
            model.hasLoggedPlanFirstRideStart = true
            analyticsLogger.logEvent(
                GeneratedAnalyticsEvent("IntroPlanFirstRideStart")
            )
        }
        model.completeLoginStepForPreExistingUserIfNeeded(appIntroState)
        // introFinished makes completion handling run once. It logs the event, marks the welcome
        // as done and launches onIntroFinished in viewModelScope.
        if (appIntroState.isCompleted && !model.introFinished) {
            analyticsLogger.logEvent(GeneratedAnalyticsEvent("IntroFinish"))
            model.introFinished = true
            model.hintPreferences.setWelcomeDone(true)
            // The route plan id comes from the session's current state value, not from
            // appIntroState.
            val routePlanId = session.state.value.data.selectedRoutePlanId
            model.viewModelScope.launch {
                model.onIntroFinished(routePlanId)
            }
        }
    }
}
