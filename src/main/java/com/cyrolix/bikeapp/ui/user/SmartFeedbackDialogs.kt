package com.cyrolix.bikeapp.ui.user

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class SmartFeedbackDialogs(
  val feedbackDataStore: FeedbackDataStore,
  val userStatsDataStore: UserStatsDataStore,
  val clock: Clock,
  val configManager: UnifiedConfigManager,
  val applicationScope: CoroutineScope,
) {
  /**
   * The elapsed time is computed only when the status flow emits, so it goes stale while no new
   * status is written.
   */
  val dialog =
    feedbackDataStore.status.map { status ->
      // Time elapsed since the last recorded feedback decision
      val sinceLastFeedback = status?.seenAtTime?.let { clock.now() - it }
      status to sinceLastFeedback
    }

  /**
   * When count is false, seenCount stays unchanged but the status resets to ENABLED with a fresh
   * timestamp and counter snapshot.
   */
  fun onSmartFeedbackSeen(count: Boolean) {
    // This runs asynchronously, so the write may not have finished when the function returns.
    applicationScope.launch {
      val newStatus =
        FeedbackDataStore.Status(
          status = SmartFeedbackStatus.ENABLED,
          seenAtTime = clock.now(),
          seenAtTrackingCount = userStatsDataStore.trackingCount.first(),
          seenAtPlanningCount = userStatsDataStore.planningCount.first(),
          seenAtPositiveRatingCount = userStatsDataStore.positiveRideRatingCount.first(),
          seenCount = (feedbackDataStore.status.first()?.seenCount ?: 0) + if (count) 1 else 0,
        )
      feedbackDataStore.setStatus(newStatus)
      Timber.d("write feedback seen status -- %s", newStatus)
    }
  }

  /**
   * Unlike onSmartFeedbackSeen, this always increments seenCount by one.
   */
  fun onSmartFeedbackTerminal(status: SmartFeedbackStatus) {
    applicationScope.launch {
      val newStatus =
        FeedbackDataStore.Status(
          status = status,
          seenAtTime = clock.now(),
          seenAtTrackingCount = userStatsDataStore.trackingCount.first(),
          seenAtPlanningCount = userStatsDataStore.planningCount.first(),
          seenAtPositiveRatingCount = userStatsDataStore.positiveRideRatingCount.first(),
          seenCount = (feedbackDataStore.status.first()?.seenCount ?: 0) + 1,
        )
      feedbackDataStore.setStatus(newStatus)
      Timber.d("write feedback terminal status -- %s", newStatus)
    }
  }

  companion object
}
