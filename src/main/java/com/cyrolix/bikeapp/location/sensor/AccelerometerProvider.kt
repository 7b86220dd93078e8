/*
 * Streams linear-acceleration samples as a cold flow: each collection registers its own listener,
 * forwards readings into the flow and unregisters once the collector stops.
 */
package com.cyrolix.bikeapp.location.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.cyrolix.bikeapp.data.model.track.AccelerometerRecord
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Linear-acceleration records (about one per 10 ms) while collected. */
class AccelerometerProvider(context: Context) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    val records: Flow<AccelerometerRecord> = callbackFlow {
        val listener = `AccelerometerProvider$records$1$listener$1` { record: AccelerometerRecord -> trySend(record) }
        // The last argument is a sampling period in microseconds: 10 000 requests about 100
        // readings per second.
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), 10_000)
        awaitClose { sensorManager.unregisterListener(listener) }
    }
}
