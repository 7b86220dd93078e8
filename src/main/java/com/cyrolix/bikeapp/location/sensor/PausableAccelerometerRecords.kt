/*
 * Gates the accelerometer record stream with a Boolean flow. Because transformLatest cancels the
 * running collection on every new value, records stop on false and resume from a fresh
 * subscription to the provider on each true.
 */
package com.cyrolix.bikeapp.location.sensor

import com.cyrolix.bikeapp.data.model.track.AccelerometerRecord
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class PausableAccelerometerProvider(
    private val accelerometerProvider: AccelerometerProvider,
    private val enabled: Flow<Boolean>,
) {
    // Forwards accelerometer records only while enabled
    @OptIn(ExperimentalCoroutinesApi::class)
    val records: Flow<AccelerometerRecord> =
        enabled.transformLatest { isEnabled ->
            if (isEnabled) emitAll(accelerometerProvider.records)
        }
}
