/*
 * Runs suspend actions for the navigation screen, with each instance running one branch. The
 * feedback branch turns each state of the feedback view model into a dialog or confirmation, and
 * its buttons write the next state back, so state changes drive the dialogs. The recording branch
 * pauses or resumes the battery saver's sensors to match recording. The last branch receives a
 * `CoroutineScope` and starts each of the fragment's observers in a separate child coroutine, so a
 * long-running collector does not block the rest.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.ride.progress.NavigationFeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tech.bralafen.tracking.RecordingState
import kotlin.coroutines.Continuation

// actionId selects which of the fragment's suspend actions this instance runs.
class NavigationFragmentSuspendAction(
    private val fragment: NavigationFragment,
    // Completion slot of the coroutine-lambda constructor; not used.
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val actionId: Byte,
) : suspend (Any?) -> Unit {
    /**
     * Casts the value inside each branch, so an instance must only be given values of its branch's
     * type.
     */
    override suspend fun invoke(value: Any?) {
        when (actionId) {
            0.toByte() -> {
                val state = value as NavigationFeedbackViewModel.FeedbackState
                with(fragment) {
                    when (state) {
                        // `None` is the idle state that cancelling any dialog returns to, so it
                        // must show nothing.
                        NavigationFeedbackViewModel.FeedbackState.NONE -> {}
                        NavigationFeedbackViewModel.FeedbackState.POSITIVE_CONFIRMATION ->
                            showNavigationFeedbackConfirmation(
                                R.string.nav_feedback_confirmation_positive_message,
                            )
                        NavigationFeedbackViewModel.FeedbackState.INIT -> {
                            // The new dialog is stored in `activeAlert`, replacing any earlier
                            // reference.
                            activeAlert =
                                MaterialAlertDialogBuilder(requireContext())
                                    .setMessage(R.string.nav_feedback_message)
                                    .setNegativeButton(R.string.no) { _, _ ->
                                        feedbackViewModel.setState(
                                            NavigationFeedbackViewModel.FeedbackState.NEGATIVE,
                                        )
                                    }
                                    .setNeutralButton(R.string.cancel) { _, _ ->
                                        feedbackViewModel.setState(
                                            NavigationFeedbackViewModel.FeedbackState.NONE,
                                        )
                                    }
                                    .setPositiveButton(R.string.yes) { _, _ ->
                                        feedbackViewModel.submitFeedback(true)
                                    }
                                    .setOnCancelListener {
                                        // Dismissing with back or an outside tap counts as Cancel
                                        // and returns to `None`.
                                        feedbackViewModel.setState(
                                            NavigationFeedbackViewModel.FeedbackState.NONE,
                                        )
                                    }
                                    .show()
                        }
                        NavigationFeedbackViewModel.FeedbackState.NEGATIVE -> {
                            // The titles and initial checks are read once here, but clicks look up
                            // `feedbackItems` again by index. The list's order must stay the same
                            // while the dialog is open, or a click updates the wrong item.
                            val checkedItems = feedbackViewModel.feedbackItems
                            activeAlert =
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(R.string.nav_feedback_negative_title)
                                    .setMultiChoiceItems(
                                        checkedItems.map { getString(it.feedbackItem.title) }.toTypedArray(),
                                        checkedItems.map { it.isChecked }.toBooleanArray(),
                                    ) { _, which, isChecked ->
                                        feedbackViewModel.onItemChecked(
                                            feedbackViewModel.feedbackItems[which].feedbackItem,
                                            isChecked,
                                        )
                                    }
                                    .setNeutralButton(R.string.cancel) { _, _ ->
                                        feedbackViewModel.setState(
                                            NavigationFeedbackViewModel.FeedbackState.NONE,
                                        )
                                    }
                                    .setPositiveButton(R.string.nav_feedback_negative_submit) { _, _ ->
                                        feedbackViewModel.submitFeedback(false)
                                    }
                                    .setOnCancelListener {
                                        // Cancelling the checklist also returns to `None`, as the
                                        // Cancel button does.
                                        feedbackViewModel.setState(
                                            NavigationFeedbackViewModel.FeedbackState.NONE,
                                        )
                                    }
                                    .show()
                        }
                        // Shows the negative confirmation message; the positive state does the
                        // same with its own message.
                        NavigationFeedbackViewModel.FeedbackState.NEGATIVE_CONFIRMATION ->
                            showNavigationFeedbackConfirmation(
                                R.string.nav_feedback_confirmation_negative_message,
                            )
                    }
                }
            }
            1.toByte() -> {
                value as RecordingState
                with(fragment) {
                    when (value) {
                        // Sensors resume only while the ride is actually recording.
                        RecordingState.RUNNING ->
                            batterySaverViewModel.let { vm -> vm.viewModelScope.launch { vm.resumeSensors() } }
                        // A pause stops the sensors and clears the weak-GPS warning, so the
                        // warning does not linger while nothing is recorded.
                        RecordingState.PAUSED -> {
                            batterySaverViewModel.let { vm -> vm.viewModelScope.launch { vm.pauseSensors() } }
                            showWeakGPSInfo(false)
                        }
                        // An automatic pause is handled exactly like a pause.
                        RecordingState.AUTO_PAUSED -> {
                            batterySaverViewModel.let { vm -> vm.viewModelScope.launch { vm.pauseSensors() } }
                            showWeakGPSInfo(false)
                        }
                    }
                }
            }
            else -> {
                // Every observer below runs as a child of this scope, so all of them are cancelled
                // together when the scope ends.
                val scope = value as CoroutineScope
                with(fragment) {
                    // Inside `launch`, `this` is the child coroutine's own scope, not `scope`.
                    // Observers given it can start work that ends with that child.
                    scope.launch { followButtons(this) }
                    scope.launch { trackingEvents(this) }
                    scope.launch { observeNavigationFeedback() }
                }
            }
        }
    }
}
