/*
 * Runs a navigation feedback session. startFeedback opens it for one navigation, the screen moves
 * between states and checks reasons, and submitFeedback queues an upload through WorkManager and
 * then clears the session. Only currentState is observable; the reason list is read directly. A
 * submit without a prior startFeedback queues nothing and only logs an error.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.lifecycle.ViewModel
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.CycleRoutingWork
import com.cyrolix.bikeapp.data.SubmitNavigationFeedbackWorker
import com.cyrolix.bikeapp.data.model.NavigationFeedbackItem
import com.cyrolix.bikeapp.location.CurrentNavigation
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class NavigationFeedbackViewModel(
  private val cycleRoutingWork: CycleRoutingWork,
) : ViewModel() {

  /**
   * Written only inside this class; screens observe the read-only currentState.
   */
  private val _currentState: MutableStateFlow<FeedbackState> = MutableStateFlow(FeedbackState.NONE)
  val currentState: StateFlow<FeedbackState> = _currentState.asStateFlow()
  private var currentNavigation: CurrentNavigation? = null
  /** The reasons offered after a negative answer, each with whether the rider checked it. */
  var feedbackItems: PersistentList<CheckableFeedbackItem> = persistentListOf()
    private set

  /** Asks for feedback on [navigation]: every reason unchecked, the question shown (INIT). */
  fun startFeedback(navigation: CurrentNavigation) {
    currentNavigation = navigation
    // Each call rebuilds the list from FEEDBACK_ITEMS, so checks from an earlier session are
    // dropped.
    feedbackItems = FEEDBACK_ITEMS.map { CheckableFeedbackItem(it, false) }.toPersistentList()
    _currentState.value = FeedbackState.INIT
  }

  /** The screen's next step (its dialogs' buttons). */
  fun setState(state: FeedbackState) {
    _currentState.value = state
  }

  fun onItemChecked(item: NavigationFeedbackItem, isChecked: Boolean) {
    // Replaces the entry that compares equal with a copy, keeping list order; an item not in the
    // list leaves it unchanged.
    feedbackItems = feedbackItems.map { if (it.feedbackItem == item) it.copy(isChecked = isChecked) else it }.toPersistentList()
  }

  fun submitFeedback(positive: Boolean) {
    // The confirmation state is chosen from the answer and set before any work is queued.
    val positiveConfiramtion =
      if (positive) FeedbackState.POSITIVE_CONFIRMATION else FeedbackState.NEGATIVE_CONFIRMATION
    _currentState.value = positiveConfiramtion
    if (currentNavigation != null) {
      val responseId = currentNavigation!!.planId.responseId
      // A non-numeric plan id is sent as -1: "42" gives 42, while "abc" gives -1.
      val planId = currentNavigation!!.planId.planId.toIntOrNull() ?: -1
      // Reasons go only with a negative answer: with TOO_MANY_CARS and OTHER checked, those two
      // ids are sent, while a positive answer sends an empty array even if boxes were checked.
      val feedbackItems =
        feedbackItems.filter { it.isChecked }.map { it.feedbackItem.id }.takeIf { !positive }
          ?: emptyList()
      // The routing work holder carries the auth provider, work constraints and work manager
      val uid = cycleRoutingWork.authProvider.uid
      if (uid != null) {
        val data = workDataOf(
          "USER_ID" to uid,
          "RESPONSE_ID" to responseId,
          "PLAN_ID" to planId,
          "USER_SATISFIED" to positive,
          "FEEDBACK_ITEMS" to feedbackItems.toTypedArray(),
        )
        // Carries the answer as input data and runs under the routing work's requireConnected
        // constraints.
        val uploadWorkRequest = OneTimeWorkRequestBuilder<SubmitNavigationFeedbackWorker>()
          .setInputData(data)
          .setConstraints(cycleRoutingWork.requireConnected)
          .build()

        // With APPEND_OR_REPLACE, a new submission runs after any pending one under the same
        // unique name, and it replaces that chain if the pending work failed or was cancelled.
        cycleRoutingWork.workManager.enqueueUniqueWork(
          "submit-navigation-feedback-worker-tag",
          ExistingWorkPolicy.APPEND_OR_REPLACE,
          uploadWorkRequest,
        )
      } else {
        Timber.e("Cannot get User ID")
      }
    } else {
      Timber.e(Throwable("Navigation feedback error: Cannot get current navigation. Skipping feedback"))
    }
    // Clears the session on every path, so a repeated submit without a new startFeedback only logs
    // the missing-navigation error.
    onFeedbackCanceled()
  }

  /**
   * Returns to the same state as before startFeedback: NONE, no navigation and an empty reason
   * list.
   */
  fun onFeedbackCanceled() {
    _currentState.value = FeedbackState.NONE
    currentNavigation = null
    feedbackItems = persistentListOf()
  }

  data class CheckableFeedbackItem(
    val feedbackItem: NavigationFeedbackItem,
    val isChecked: Boolean,
  )

  /**
   * startFeedback sets INIT, setState moves between the other states, and submitFeedback sets a
   * confirmation before returning to NONE.
   */
  enum class FeedbackState {
    NONE,
    INIT,
    POSITIVE_CONFIRMATION,
    NEGATIVE,
    NEGATIVE_CONFIRMATION,
  }

  companion object {
    /**
     * The id strings are what the worker receives in FEEDBACK_ITEMS; title is the string resource
     * shown to the rider.
     */
    val FEEDBACK_ITEMS =
      persistentListOf(
        NavigationFeedbackItem(
          id = "INSTRUCTIONS_INCOMPREHENSIBLE",
          title = R.string.navigation_feedback_instructions_incomprehensible,
        ),
        NavigationFeedbackItem(
          id = "INSTRUCTIONS_TIMMING",
          title = R.string.navigation_feedback_instructions_timing,
        ),
        NavigationFeedbackItem(
          id = "TIME_ESTIMATE",
          title = R.string.navigation_feedback_time_estimate,
        ),
        NavigationFeedbackItem(
          id = "TOO_MANY_CARS",
          title = R.string.navigation_feedback_too_many_cars,
        ),
        NavigationFeedbackItem(
          id = "SURFACE_NOT_ACCURATE",
          title = R.string.navigation_feedback_surface_not_accurate,
        ),
        NavigationFeedbackItem(id = "OTHER", title = R.string.navigation_feedback_other),
      )
  }
}
