/*
 * Keeps an ongoing ride notification in step with a tracking session. bindSession registers a
 * broadcast receiver for the pause and resume actions and starts a coroutine that merges the
 * session history, the recording state and the navigation flag into State.InProgress values
 * published on state. buildForegroundNotification renders any State as a Notification with a
 * title, distance and duration text, a pause or resume action that broadcasts back to the
 * receiver, and a finish action. notify posts it under one fixed id, so each call replaces the
 * previous one. unbindSession undoes the registration and stops the merging.
 */
package com.cyrolix.bikeapp.location.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.SessionTrackingApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.tracking.RecordingState
import timber.log.Timber

class RideNotificationManager(
    private val context: Context,
    internal val scope: LifecycleCoroutineScope,
    private val onPauseClick: () -> Unit,
    private val onResumeClick: () -> Unit,
    private val mainIntent: Intent,
    private val finishIntent: Intent,
    internal val distanceFormatter: DistanceFormatter,
    internal val durationFormatter: DurationFormatter
) {
    internal val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Starts as Starting; within this class only the bindSession collector writes it, and no code
     * here sets Finishing or Removed.
     */
    internal val mutableState = MutableStateFlow<State>(State.Starting)
    /**
     * Constant, so every InProgress built in bindSession selects the bike-specific title strings
     * rather than the generic ones.
     */
    internal val isBike = true

    val state = mutableState.asStateFlow()

    /**
     * Set from outside; any change makes the combined flow emit a new InProgress.
     */
    internal val isNavigating = MutableStateFlow(false)

    /**
     * Kept so unbindSession can cancel the collection that bindSession started.
     */
    private var inProgressJob: Job? = null
    /**
     * Maps the two action strings used by the notification buttons to the callbacks; any other
     * action is ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "notification-action-pause" -> onPauseClick()
                "notification-action-resume" -> onResumeClick()
            }
        }
    }

    fun bindSession(trackingApi: SessionTrackingApi) {
        // Registered as not exported, so only this app's broadcasts are delivered; the action
        // PendingIntents below set this package explicitly to match.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter().apply {
                addAction("notification-action-pause")
                addAction("notification-action-resume")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Launched in the lifecycle scope, so collection also stops when that scope is cancelled,
        // not only on unbindSession.
        inProgressJob = scope.launch {
            // Emits nothing until each of the three flows has produced a value; after that, a
            // change in any one recomputes the whole state, for example a switch to PAUSED with
            // unchanged distance.
            combine(
                trackingApi.history,
                trackingApi.state,
                isNavigating
            ) { history, state, isNavigating ->
                State.InProgress(
                    state = state,
                    distance = distanceFormatter.distance(history.progress.distance, DistanceRounding.BEST_UNIT),
                    duration = durationFormatter.formatRideDuration(history.progress.duration) as List<ValueAndUnit>,
                    isNavigating = isNavigating,
                    isBike = isBike
                )
            }
                .onEach { mutableState.value = it }
                .launchIn(this)
        }
    }

    /**
     * Can be called safely before bindSession or more than once.
     */
    fun unbindSession() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // swallowing it lets a repeated unbind pass silently.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // ignored
        }

        // After cancelling, state keeps the last InProgress value; it is not reset to Starting.
        inProgressJob?.cancel()
        inProgressJob = null
    }

    /**
     * Builds a fresh notification each call, so actions from a previous state never carry over.
     */
    fun buildForegroundNotification(state: State): Notification {
        // Fixed request code 291 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
        // it with the current extras of mainIntent.
        val contentIntent = PendingIntent.getActivity(
            context,
            291,
            mainIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, "TRACKING_CHANNEL").apply {
            // If colorAccent cannot be resolved, takeIf yields null and the accent colour falls
            // back to transparent.
            setColor(TypedValue().takeIf { context.theme.resolveAttribute(R.attr.colorAccent, it, true) }?.data ?: Color.TRANSPARENT)
            setOngoing(true)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(R.drawable.ic_notification_24)
            setContentIntent(contentIntent)
            // Repeated notify calls with changing distance and duration update the notification
            // without alerting again.
            setOnlyAlertOnce(true)
            when (state) {
                State.Starting -> {
                    setContentTitle(context.getString(R.string.notification_title_ride_is_initializing))
                }

                State.Finishing -> {
                    setContentTitle(context.getString(R.string.notification_title_ride_is_finishing))
                }

                is State.InProgress -> {
                    // The first component, the recording state, is skipped here and read through
                    // state.state below.
                    val (_, distance, duration, isNavigating, isBike) = state
                    // If the distance renders as A and the duration parts as B and C, the text
                    // reads "A ⋅ B C".
                    setContentText("${distance.toSimpleString()} ⋅ ${duration.joinToString(" ") { it.toSimpleString() }}")
                    when (state.state) {
                        RecordingState.RUNNING -> {
                            val pauseAction = context.getString(R.string.pause)
                            // Pause and resume share request code 75 but differ in action, so they
                            // remain distinct PendingIntents.
                            addAction(
                                R.drawable.ic_pause,
                                pauseAction,
                                PendingIntent.getBroadcast(
                                    context,
                                    75,
                                    Intent("notification-action-pause")
                                        .setPackage(context.packageName),
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            )

                            // Four possible titles: navigating or tracking, each in a
                            // bike-specific or generic form chosen by isBike.
                            if (isNavigating) {
                                setContentTitle(
                                    context.getString(
                                        if (isBike) {
                                            R.string.notification_title_navigating
                                        } else {
                                            R.string.notification_title_navigating_generic
                                        }
                                    )
                                )
                            } else {
                                setContentTitle(
                                    context.getString(
                                        if (isBike) {
                                            R.string.notification_title_tracking
                                        } else {
                                            R.string.notification_title_tracking_generic
                                        }
                                    )
                                )
                            }
                        }

                        // Automatic and manual pauses look the same here: both offer resume and a
                        // paused title.
                        RecordingState.AUTO_PAUSED,
                        RecordingState.PAUSED -> {
                            val startAction = context.getString(R.string.resume)
                            addAction(
                                R.drawable.ic_start_tracking,
                                startAction,
                                PendingIntent.getBroadcast(
                                    context,
                                    75,
                                    Intent("notification-action-resume")
                                        .setPackage(context.packageName),
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            )
                            if (isNavigating) {
                                setContentTitle(
                                    context.getString(
                                        if (isBike) {
                                            R.string.notification_title_navigating_paused
                                        } else {
                                            R.string.notification_title_navigating_paused_generic
                                        }
                                    )
                                )
                            } else {
                                setContentTitle(
                                    context.getString(
                                        if (isBike) {
                                            R.string.notification_title_tracking_paused
                                        } else {
                                            R.string.notification_title_tracking_paused_generic
                                        }
                                    )
                                )
                            }
                        }
                    }
                }

                // Removed sets neither title nor text.
                State.Removed -> {
                    // only the finish action is shown
                }
            }

            // Added after the branch above in every state, so finish is always the last action,
            // following pause or resume.
            val stopAction = context.getString(R.string.finish)
            addAction(
                R.drawable.stop_24,
                stopAction,
                PendingIntent.getActivity(
                    context,
                    292,
                    finishIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

        return builder.build()
    }

    /**
     * Posting may be refused when notification permission is missing; the SecurityException is
     * logged rather than allowed to crash the caller.
     */
    @SuppressLint("MissingPermission")
    fun notify(state: State) {
        try {
            // A null tag with id 222 makes every call replace the same notification.
            notificationManager.notify(
                null,
                222,
                buildForegroundNotification(state)
            )
        } catch (throwable: SecurityException) {
            Timber.w(throwable)
        }
    }

    /**
     * Starting and Finishing show only a title, InProgress shows full progress with pause or
     * resume, and Removed shows only the finish action.
     */
    sealed interface State {
        data object Starting : State
        data class InProgress(
            val state: RecordingState,
            val distance: ValueAndUnit,
            val duration: List<ValueAndUnit>,
            val isNavigating: Boolean,
            val isBike: Boolean
        ) : State
        data object Finishing : State
        data object Removed : State
    }
}
