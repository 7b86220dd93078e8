package com.cyrolix.bikeapp.ui.user

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.ui.user.feedback.InAppRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PositiveRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PreCheckRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.RatingDialogData
import java.util.Locale
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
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
   * Emits a rating prompt each time the stored status allows one: the status is ENABLED, at least
   * feedback_minimal_minutes_from_last_prompt passed since the last prompt, and the user gained one
   * positive ride rating, two rides, or planned enough routes (3 before any prompt, else 10) since
   * then. No stored status emits nothing. A trigger named in feedback_short_flow_triggers gets the
   * system's in-app rating, one in feedback_medium_flow_triggers the rating dialog alone, any other
   * the "are you satisfied" pre-check; "never" is offered once more than two prompts were seen.
   */
  val ratingDialogData: Flow<RatingDialogData> =
    feedbackDataStore.status.filterNotNull().mapNotNull { status ->
      if (status.status != SmartFeedbackStatus.ENABLED) return@mapNotNull null
      val lastPrompt = status.seenAtTime
      if (lastPrompt != null &&
        clock.now() - lastPrompt <
          configManager.getLong("feedback_minimal_minutes_from_last_prompt").coerceAtLeast(0L).minutes
      ) return@mapNotNull null
      val planningCount = userStatsDataStore.planningCount.first()
      val trigger = when {
        userStatsDataStore.positiveRideRatingCount.first() >= status.seenAtPositiveRatingCount + 1 ->
          RatingTrigger.POSITIVE_RIDE_RATING
        userStatsDataStore.trackingCount.first() >= status.seenAtTrackingCount + 2 -> RatingTrigger.RIDE_COUNT
        lastPrompt == null && planningCount >= status.seenAtPlanningCount + 3 -> RatingTrigger.ROUTING_COUNT
        planningCount >= status.seenAtPlanningCount + 10 -> RatingTrigger.ROUTING_COUNT
        else -> return@mapNotNull null
      }
      Timber.v("rating prompt triggered by %s", trigger)
      val showNever = status.seenCount > 2
      when (trigger) {
        in triggers("feedback_short_flow_triggers") -> InAppRatingDialogData(trigger)
        in triggers("feedback_medium_flow_triggers") -> PositiveRatingDialogData(trigger, showNever, true)
        else -> PreCheckRatingDialogData(trigger, showNever)
      }
    }

  /** The config's JSON array of trigger names; unknown names and a malformed value count as none. */
  private fun triggers(key: String): Set<RatingTrigger> {
    val names = runCatching { Json.decodeFromString<List<String>>(configManager.getString(key).ifBlank { "[]" }) }
      .onFailure { Timber.w(it) }.getOrDefault(emptyList())
    return names.mapNotNull { name -> RatingTrigger.values().firstOrNull { it.name == name.uppercase(Locale.ROOT) } }.toSet()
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
