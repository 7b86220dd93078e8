/*
 * Routes each value from one of several session flows to its handler, chosen by the classId given
 * at construction. Locations go to the session, auto-pause states set the tracking state machine's
 * state and auto-stop timer, auto-stop flags post or cancel a notification, screen states and
 * navigation values go to sinks, and signal quality becomes a weak-GPS event. If a value's type
 * doesn't match its classId, the cast throws ClassCastException.
 */
package com.cyrolix.bikeapp.location

import android.app.PendingIntent
import android.content.pm.PackageManager
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.sensor.ScreenStateProvider
import com.cyrolix.bikeapp.ui.ride.RideActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.SignalQuality
import tech.bralafen.tracking.AutoPauseState
import tech.bralafen.tracking.RecordingState
import tech.bralafen.tracking.`TrackingEvent$WeakGPSEvent`
import tech.bralafen.tracking.TrackingStateMachine

internal class TrackingSessionCollector(
  private val session: TrackingSession,
  private val classId: Byte,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (classId.toInt()) {
      0 -> session.useLocation(value as TimedLocation)
      1 ->
        with(session.trackingStateMachine) {
          // While the recording state is PAUSED, auto-pause values are dropped, so they can't
          // switch it back to RUNNING or start the auto-stop timer.
          val isPaused = state.value == RecordingState.PAUSED
          if (isPaused) return

          mutableState.value =
            when ((value as AutoPauseState).ordinal) {
              0 -> {
                // Ordinal 0 clears the timer and the notification flag, so a later auto-pause
                // waits the full delay again.
                autoStopJob?.cancel()
                autoStopJob = null
                mutableAutoStopNotification.value = false
                RecordingState.RUNNING
              }
              1 -> {
                // Only one timer runs. Repeated auto-pause values don't restart the
                // AUTO_STOP_DELAY wait, after which the auto-stop notification shows.
                if (autoStopJob == null) {
                  autoStopJob =
                    scope.launch {
                      delay(TrackingStateMachine.AUTO_STOP_DELAY)
                      mutableAutoStopNotification.value = true
                    }
                }
                RecordingState.AUTO_PAUSED
              }
              // Ordinal 2 sets RUNNING but leaves any pending timer and the notification flag as
              // they are.
              2 -> RecordingState.RUNNING
              else -> throw NoWhenBranchMatchedException()
            }
        }
      2 -> {
        val notification = value as Boolean
        with(session.autoPauseNotificationManager) {
          if (notification) {
            // Tapping the notification opens RideActivity through this intent. FLAG_UPDATE_CURRENT
            // replaces the extras of an existing PendingIntent with the same request code.
            val contentIntent =
              PendingIntent.getActivity(
                context,
                73,
                RideActivity.buildResolvingIntent(context, true),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
              )
            // The color comes from the theme's colorAccent and falls back to 0 if it can't be
            // resolved. setOnlyAlertOnce keeps re-posts from alerting again.
            val builder =
              NotificationCompat.Builder(context, "RIDE_INFO_CHANNEL")
                .setColor(TypedValue().takeIf { context.theme.resolveAttribute(R.attr.colorAccent, it, true) }?.data ?: 0)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_notification_24)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.autostop_notification_title))
                .setContentText(context.getString(R.string.autostop_notification_body))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setOnlyAlertOnce(true)
            // The notification is only posted when the user granted the notification permission
            if (
              ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") ==
                PackageManager.PERMISSION_GRANTED
            ) {
              // Posting and cancelling both use a null tag and id 146, so a false value removes
              // exactly this notification.
              notificationManager.notify(null, 146, builder.build())
            }
          } else {
            notificationManager.cancel(null, 146)
          }
        }
      }
      3 -> session.screenStateSink.add(value as ScreenStateProvider.ScreenState)
      // Only WEAK maps to true, and every other quality reports false. tryEmit never suspends
      // here, and its result is ignored.
      4 ->
        session.sessionTrackingApi.eventFlow.tryEmit(
          `TrackingEvent$WeakGPSEvent`(value as SignalQuality == SignalQuality.WEAK)
        )
      else -> session.navigationSink.add(value)
    }
  }
}
