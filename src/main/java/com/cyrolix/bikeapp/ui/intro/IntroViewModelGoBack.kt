/*
 * Extension functions on IntroViewModel handle back navigation, location fetching, login
 * completion and Remote Config resolution for the intro. Each one reads or changes the shared
 * _uiState through update and sends one-off IntroEvent values through _events. goBackStep first
 * unwinds any active plan state and then hands off to appIntroSession. completeLoginFlow records
 * consent, completes auth and reports analytics before it completes the session.
 * resolveRemoteConfigAndRecord applies the resolution to UI state, then either dispatches pending
 * analytics for a user already known or records the configuration.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.appintro.AppIntroLoginOutcome
import com.cyrolix.bikeapp.appintro.AppIntroStep
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAttemptOutcome
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselVariant
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginConsentMode
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginRemoteConfigSource
import com.cyrolix.bikeapp.ui.user.AuthCompletionCoordinator
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import tech.bralafen.navigation.base.SimpleLocation
import timber.log.Timber

private suspend fun IntroViewModel.goBackStep() {
    val currentUiState = _uiState.value
    val currentStep = currentUiState.introState.currentStep
    // On PlanFirstRide, a back press while loading, choosing a route or previewing only resets
    // planLoadState to Idle and returns without calling goBack. For example, Preview becomes Idle
    // and the step stays the same.
    if (currentStep == AppIntroStep.PlanFirstRide) {
        val planLoadState = currentUiState.planLoadState
        if (
            planLoadState == IntroPlanLoadState.Loading ||
            planLoadState is IntroPlanLoadState.RouteChoice ||
            planLoadState is IntroPlanLoadState.Preview
        ) {
            _uiState.update { it.copy(planLoadState = IntroPlanLoadState.Idle) }
            return
        }
    }
    // This check reads the snapshot taken on entry, not the state that may have just been updated
    // above.
    if (currentUiState.introState.currentStep == AppIntroStep.RouteChoice) {
        // Leaving the route choice resets the plan state.
        _uiState.update { it.copy(planLoadState = IntroPlanLoadState.Idle) }
    } else if (currentUiState.introState.currentStep == AppIntroStep.NavigationPreview) {
        // Back out of the preview to the remembered route choice, if any.
        _uiState.update { it.copy(planLoadState = latestRouteChoice ?: IntroPlanLoadState.Idle) }
    }
    // If the session reports it could not step back, a Close event is sent so the screen can leave
    // the intro.
    if (appIntroSession.goBack()) {
        return
    }
    _events.send(IntroEvent.Close)
}

private suspend fun IntroViewModel.fetchCurrentLocation() {
    try {
        // Only the first emission of the location flow is awaited.
        when (val result = getCurrentLocationFlow().first()) {
            is GetCurrentLocationFlowUseCase.Result.Success -> {
                // On success, the fix is stored as the last sensor location and placed in UI state
                // as a SimpleLocation, and planLoadState returns to Idle.
                locationPreferences.setLastSensorLocation(result.location)
                _uiState.update {
                    it.copy(
                        planLoadState = IntroPlanLoadState.Idle,
                        location = SimpleLocation(
                            result.location.lat,
                            result.location.lon,
                        ),
                    )
                }
            }

            is GetCurrentLocationFlowUseCase.Result.Error -> {
                _events.send(IntroEvent.LocationUnavailable)
            }
        }
    } finally {
        // The finally block clears isLoadingLocation on success, on error and when an exception or
        // cancellation escapes.
        _uiState.update { it.copy(isLoadingLocation = false) }
    }
}

private suspend fun IntroViewModel.completeLoginFlow() {
    // Record the GDPR consent before completing the login.
    authCompletionCoordinator.recordGdprConsent()
    // On Error, the attempt is logged as FAILED, a GeneralError event is sent and the session is
    // not completed.
    when (authCompletionCoordinator.complete("AppIntro")) {
        AuthCompletionCoordinator.Result.Error -> {
            introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.FAILED)
            _events.send(IntroEvent.GeneralError)
        }

        AuthCompletionCoordinator.Result.Success -> {
            introLoginAnalytics.finishLoginAttempt(IntroLoginAttemptOutcome.SUCCESS)
            // Pending login analytics are dispatched only here; there is no background retry.
            val pendingUserId = (authProvider as FirebaseAuthProvider).uid
            // A missing uid only skips the analytics dispatch. The login still completes as
            // NewUser.
            if (pendingUserId == null) {
                Timber.d(
                    "Login intro analytics drain skipped reason=missing_uid; " +
                        "login intro ending noBackgroundRetry=true",
                )
            } else {
                introLoginAnalytics.dispatchIfReady(pendingUserId)
            }
            appIntroSession.completeLogin(AppIntroLoginOutcome.NewUser)
        }
    }
}

private suspend fun IntroViewModel.resolveRemoteConfigAndRecord() {
    // A non-null user ID means analytics are not started or configured here. Pending analytics are
    // only dispatched after the UI state update below.
    val userIdBeforeLogin = userIdBeforeLoginUi
    if (userIdBeforeLogin == null) {
        introLoginAnalytics.startSession()
    }

    // Remote Config decides the signup consent mode, whether guest is offered
    // as an option, and which carousel is shown.
    val resolution = resolveIntroRemoteConfig()
    // UI state gets the resolved settings before the branch below, so both paths apply the
    // configuration.
    _uiState.update {
        it.copy(
            remoteConfigState = resolution.state,
            signupConsentsType = resolution.signupConsentsType,
            showGuestOption = resolution.showGuestOption,
            carouselVariant = resolution.carouselVariant,
        )
    }

    if (userIdBeforeLogin != null) {
        introLoginAnalytics.dispatchIfReady(userIdBeforeLogin)
        return
    }

    // This mapping goes by ordinal, so it depends on the declaration order of the resolution's
    // enums. Reordering them changes the result, and any ordinal beyond those mapped throws.
    val variant = when (resolution.carouselVariant.ordinal) {
        0 -> IntroLoginCarouselVariant.NONE
        1 -> IntroLoginCarouselVariant.STANDARD
        2 -> IntroLoginCarouselVariant.SOCIAL_FIRST
        3 -> IntroLoginCarouselVariant.SOCIAL_LAST
        else -> throw NoWhenBranchMatchedException()
    }
    val remoteConfigSource = when (resolution.source.ordinal) {
        0 -> IntroLoginRemoteConfigSource.REMOTE_CONFIG
        1 -> IntroLoginRemoteConfigSource.DEFAULTS
        else -> throw NoWhenBranchMatchedException()
    }
    // The duration is clamped to 0..Int.MAX_VALUE before conversion. For example, 3 seconds gives
    // 3000, a negative duration gives 0, and a very long one caps at 2147483647.
    val durationMs = resolution.duration.inWholeMilliseconds.coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
    val consentMode = when (resolution.signupConsentsType.ordinal) {
        0 -> IntroLoginConsentMode.CHECKBOX
        1 -> IntroLoginConsentMode.IMPLICIT
        else -> throw NoWhenBranchMatchedException()
    }

    // Configuration is recorded only for sessions started in this call.
    introLoginAnalytics.recordConfiguration(
        variant,
        remoteConfigSource,
        durationMs,
        consentMode,
    )
}
