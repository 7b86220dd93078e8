/*
 * Writes track events of a single kind to the database under a fixed header id. The kind byte
 * given at construction sends every save call to one handler. That handler casts the untyped event
 * and inserts one entity through trackDao. Screen, battery and wakeup timestamps are converted to
 * epoch milliseconds first. Navigation events also push a plan, or null, to location sharing in a
 * coroutine on the sharing manager's scope.
 */
package com.cyrolix.bikeapp.location

import com.cyrolix.bikeapp.data.model.track.BatteryLevelEntity
import com.cyrolix.bikeapp.data.model.track.BatterySaverWakeupEntity
import com.cyrolix.bikeapp.data.model.track.ScreenStateEntity
import com.cyrolix.bikeapp.data.model.track.ScreenStateEvent
import com.cyrolix.bikeapp.data.model.track.TrackNavigation
import com.cyrolix.bikeapp.data.model.track.TrackNavigationEvent
import com.cyrolix.bikeapp.location.sensor.BatteryLevelProvider
import com.cyrolix.bikeapp.location.sensor.ScreenStateProvider
import kotlinx.coroutines.launch
import tech.bralafen.tracking.TrackingInputEvent
import timber.log.Timber

class TrackEventSaver(
    private val service: NavigationService,
    private val headerId: Long,
    private val kind: Byte
) {

    // kind selects which tracking event type this saver persists
    suspend fun save(event: Any) {
        // Byte 0 means screen state, 1 battery level, 2 battery saver wakeup, and any other value
        // navigation. An event whose runtime type does not match the kind fails its cast with a
        // ClassCastException.
        when (kind) {
            0.toByte() -> saveScreenState(event as ScreenStateProvider.ScreenState)
            1.toByte() -> saveBatteryLevel(event as BatteryLevelProvider.Event)
            2.toByte() -> saveBatterySaverWakeup(event as TrackingInputEvent.BatterySaverWakeup)
            else -> saveTrackNavigation(event as TrackNavigationEvent)
        }
    }

    private suspend fun saveScreenState(state: ScreenStateProvider.ScreenState) {
        Timber.v("insert screen state %s", state)
        val timestamp = state.timestamp.toEpochMilliseconds()
        // Because this when is used as an expression, it must cover every ScreenState case: Off is
        // stored as OFF and On as ON.
        val event = when (state) {
            is ScreenStateProvider.ScreenState.Off -> ScreenStateEvent.OFF
            is ScreenStateProvider.ScreenState.On -> ScreenStateEvent.ON
        }
        service.trackDao.insertScreenState(ScreenStateEntity(headerId, timestamp, event))
    }

    private suspend fun saveBatteryLevel(event: BatteryLevelProvider.Event) {
        Timber.v("insert battery level %s", event.level)
        val timestamp = event.timestamp.toEpochMilliseconds()
        service.trackDao.insertBatteryLevel(
            BatteryLevelEntity(
                percent = event.level,
                headerId = headerId,
                time = timestamp
            )
        )
    }

    private suspend fun saveBatterySaverWakeup(wakeup: TrackingInputEvent.BatterySaverWakeup) {
        Timber.v("insert battery saver wakeup %s", wakeup)
        val timestamp = wakeup.timestamp.toEpochMilliseconds()
        service.trackDao.insertBatterySaverWakeup(
            BatterySaverWakeupEntity(
                headerId = headerId,
                time = timestamp,
                lat = wakeup.location?.lat,
                lon = wakeup.location?.lon
            )
        )
    }

    private suspend fun saveTrackNavigation(event: TrackNavigationEvent) {
        Timber.v("insert track navigation event %s", event)
        service.trackDao.insertTrackNavigation(
            TrackNavigation(
                headerId = headerId,
                responseId = event.responseId,
                planId = event.planId,
                timestamp = event.timestamp,
                eventType = event.eventType
            )
        )

        val sharingManager = service.locationSharingManager
        // Only navigation starts carry a plan to share; other events pass none
        val planId = if (event.eventType == TrackNavigation.EventType.START) {
            // For example, a START event with planId 7 shares PlanId(responseId, "7"), while any
            // other event type passes null to updatePlan.
            PlanId(event.responseId, event.planId.toString())
        } else {
            null
        }
        // This is launched only after the navigation row is inserted, and save returns without
        // waiting for updatePlan.
        sharingManager.scope.launch {
            sharingManager.updatePlan(planId)
        }
    }
}
