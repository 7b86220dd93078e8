package com.cyrolix.bikeapp.location

import android.location.Location
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.components.TimedLocationBuilder
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.core.DynamicLocationFilter
import tech.bralafen.navigation.core.SignalQuality

/**
 * The service's one location source: device fixes of [provider] as [TimedLocation]s with a quality
 * (2 = good enough to record, 1 = only to show the position, 0 = not to use), shared by every
 * session while any collects, and the GPS signal quality in [filter].
 */
class LocationFilter(provider: PausableLocationProvider, private val scope: CoroutineScope) : TimedLocationProvider {

    val filter = DynamicLocationFilter(scope)

    private var weak = false

    val locations: Flow<TimedLocation> =
        (provider.locations() as Flow<Location>)
            .mapNotNull { location -> rate(TimedLocationBuilder.createLocation(location, null)) }
            .shareIn(scope, SharingStarted.WhileSubscribed())

    private fun rate(location: TimedLocation): TimedLocation {
        val accuracy = location.accuracy
        val quality = when {
            accuracy == null || accuracy > MAX_SHOWN_ACCURACY -> 0
            accuracy > MAX_RECORDED_ACCURACY -> 1
            else -> 2
        }
        if (quality >= 2) {
            // Every good fix restarts the wait after which the signal counts as weak.
            filter.weakGpsJob?.cancel()
            if (weak) {
                weak = false
                filter.qualityOutput.tryEmit(SignalQuality.ACCEPTABLE)
            }
            filter.weakGpsJob = scope.launch {
                delay(WEAK_GPS_DELAY)
                weak = true
                filter.qualityOutput.tryEmit(SignalQuality.WEAK)
            }
        }
        return location.copy(quality = quality)
    }

    companion object {
        const val MAX_RECORDED_ACCURACY = 25f
        const val MAX_SHOWN_ACCURACY = 100f
        val WEAK_GPS_DELAY = 30.seconds
    }
}
