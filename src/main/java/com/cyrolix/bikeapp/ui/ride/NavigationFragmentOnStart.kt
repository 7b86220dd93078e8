/*
 * Subscribes a navigation fragment to its view models' flows and reacts to them by navigating,
 * finishing the activity, logging analytics or launching a speech check. Each collect method
 * suspends while its flow is collected, so each needs its own coroutine if they are to run side by
 * side. All state is reached through the fragment: its navigation, battery saver and feedback view
 * models, its nav controller and its launchers. Both dialog navigations go through
 * safeNavigateFrom with R.id.navigationFragment as the origin, and the sleep path clears
 * sleepEvent before it navigates.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ui.ride.progress.VoiceInstructionMode
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class NavigationFragmentOnStart(private val fragment: NavigationFragment) {
    /**
     * Reads isTracking only once, after the five second delay, and finishes the hosting activity
     * only if it is still false. If the fragment has no activity at that moment, nothing is
     * finished.
     */
    suspend fun finishWhenNotTracking() {
        delay(5.seconds)
        if (fragment.navigationViewModel.isTracking.value.not()) {
            Timber.w("No tracking running, finishing activity")
            fragment.activity?.finish()
        }
    }

    /**
     * The nav controller is cast to NavHostController because safeNavigateFrom is called on that
     * type. The origin id is passed along with the direction.
     */
    fun navigateToBatterySaverExplanation() {
        (fragment.findNavController() as NavHostController).safeNavigateFrom(
            R.id.navigationFragment,
            NavigationFragmentDirections.openBatterySaverExplanation())
    }

    /**
     * Values of false are ignored. Every true emission attempts the battery saver explanation
     * navigation, and a true repeated later navigates again.
     */
    suspend fun collectShouldShowAmbientNavigationExplanation() {
        fragment.navigationViewModel.shouldShowAmbientNavigationExplanation
            .collectLatest { show ->
                if (show) {
                    navigateToBatterySaverExplanation()
                }
            }
    }

    suspend fun collectFollowing() {
        fragment.navigationViewModel.isFollowing
            .collect { onFollowingChanged(it) }
    }

    suspend fun collectNavigationEvent() {
        fragment.navigationViewModel.navigationEvent
            .collect { onNavigationEvent(it) }
    }

    suspend fun collectMarker() {
        fragment.navigationViewModel.marker
            .collect { onMarkerChanged(it) }
    }

    /**
     * The battery saver view model is read once before collecting, so every instruction goes to
     * that same instance.
     */
    suspend fun collectInstruction() {
        val batterySaverViewModel = fragment.batterySaverViewModel
        fragment.navigationViewModel.instruction
            .collect { batterySaverViewModel.onInstruction(it) }
    }

    suspend fun collectTrackingEvent() {
        fragment.navigationViewModel.trackingEvent
            .collect { onTrackingEvent(it) }
    }

    /**
     * Clearing sleepEvent first makes the combined flow in collectSleepEventCombined emit false on
     * its next update. As a result, one sleep event leads to at most one navigation attempt, even
     * when the back stack or another source changes afterwards.
     */
    fun resetSleepEventAndNavigateToAmbientInstructions() {
        fragment.batterySaverViewModel.sleepEvent.value = false
        // Do not open the ambient instructions dialog again when it is already shown
        val currentDestinationId = fragment.findNavController().currentDestination?.id
        if (currentDestinationId != R.id.ambientInstructionsDialog) {
            (fragment.findNavController() as NavHostController).safeNavigateFrom(
                R.id.navigationFragment,
                NavigationFragmentDirections.openAmbientInstructions())
        }
    }

    /**
     * The transform keeps only sleepEvent. The other three flows only cause re-evaluation, and
     * combine emits nothing until all four have emitted once. For example, if sleepEvent becomes
     * true, the dialog path runs and sets it back to false. A later back stack change then yields
     * false and does nothing.
     */
    suspend fun collectSleepEventCombined() {
        // Re-evaluated whenever any of the sources changes
        combine(
            fragment.batterySaverViewModel.sleepEvent,
            fragment.navigationViewModel.ambientInstructionsRunning,
            fragment.findNavController().currentBackStackEntryFlow.map { it.destination.id },
            fragment.navigationViewModel.shouldShowAmbientNavigationExplanation,
        ) { dim, _, _, _ -> dim }
            .collectLatest { dim ->
                if (dim) {
                    resetSleepEventAndNavigateToAmbientInstructions()
                }
            }
    }

    suspend fun collectSmartPauseStartedEvent() {
        fragment.batterySaverViewModel.smartPauseStartedEvent
            .collect { onSmartPauseStarted(it) }
    }

    suspend fun collectStatus() {
        fragment.navigationViewModel.status
            .collectLatest { onStatusChanged(it) }
    }

    suspend fun collectSurvey() {
        fragment.navigationViewModel.survey
            .collect { onSurveyChanged(it) }
    }

    /**
     * first() takes only the current mode, so switching to Enabled later does not launch the check
     * from here. The launcher is started with a null input.
     */
    suspend fun launchTtsCheckWhenEnabled() {
        val mode = fragment.navigationViewModel.voiceInstructionMode.first()
        if (mode == VoiceInstructionMode.Enabled) {
            fragment.ttsCheckLauncher.launch(null)
        }
    }

    suspend fun collectInstructionDodgeHeight() {
        fragment.instructionDodgeHeight
            .collect { onInstructionDodgeHeightChanged(it) }
    }

    suspend fun collectFeedbackState() {
        fragment.feedbackViewModel.currentState
            .collectLatest { onFeedbackStateChanged(it) }
    }

    suspend fun collectKeepScreenOn() {
        fragment.navigationViewModel.keepScreenOn
            .collect { onKeepScreenOnChanged(it) }
    }

    suspend fun collectAmbientInstructionsRunning() {
        fragment.navigationViewModel.ambientInstructionsRunning
            .collect { onAmbientInstructionsRunningChanged(it) }
    }

    suspend fun collectSampledDistance() {
        val model = fragment.navigationViewModel
        model.sampledDistance
            .collect { onSampledDistance(it) }
    }

    /**
     * Only expansion is recorded. Passing false logs nothing and leaves the feature discovery
     * repository untouched.
     */
    fun logNavigationSheetExpanded(expanded: Boolean) {
        if (expanded) {
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("NavigationSheetExpanded", emptyMap()))
            fragment.navigationViewModel.featureDiscoveryRepository.countRouteDetailView()
        }
    }

    private fun onFollowingChanged(value: Boolean) {
    }

    private fun onNavigationEvent(value: Any?) {
    }

    private fun onMarkerChanged(value: Any?) {
    }

    private fun onTrackingEvent(value: Any?) {
    }

    private fun onSmartPauseStarted(value: Any?) {
    }

    private fun onStatusChanged(value: Any?) {
    }

    private fun onSurveyChanged(value: Any?) {
    }

    private fun onInstructionDodgeHeightChanged(value: Any?) {
    }

    private fun onFeedbackStateChanged(value: Any?) {
    }

    private fun onKeepScreenOnChanged(value: Boolean) {
    }

    private fun onAmbientInstructionsRunningChanged(value: Boolean) {
    }

    private fun onSampledDistance(value: Any?) {
    }
}
