package com.cyrolix.bikeapp.location

import android.content.Context
import com.cyrolix.bikeapp.location.sensor.ScreenStateProvider
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.DynamicLocationFilter
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.core.RotationProvider

/** What a [TrackingSession] records from, and the state it resumes from after a restart. */
class TrackingSessionRequest(
    val context: Context,
    val clock: Clock,
    /** Filtered locations (quality set) to record. */
    val locations: Flow<TimedLocation>,
    val qualityProvider: DynamicLocationFilter,
    val screenStateFlow: Flow<ScreenStateProvider.ScreenState>?,
    /** Navigation events of the ride, saved with the track. */
    val currentNavigation: Flow<Any>,
    val rotationProvider: RotationProvider?,
    /** Progress saved before the service was restarted, or null for a new ride. */
    val restoredState: LocationSessionState?,
)
