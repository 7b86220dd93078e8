/*
 * Streams device rotation from the rotation-vector sensor as a flow of doubles, shared by all
 * collectors. One listener is registered while anyone collects and is unregistered on close. The
 * newest reading is replayed to new collectors.
 */
package tech.bralafen.navigation.android.components

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import tech.bralafen.navigation.core.RotationProvider
import tech.bralafen.navigation.core.location.RotationClient

class SensorRotationProvider(service: Context) : RotationProvider {
    @JvmField val context: Context = service
    @JvmField val sensorManager: SensorManager = service.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val rotationVectorSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    /** Last dispatched bearing in radians; NaN until a reading arrives, null while unregistered. */
    @JvmField var bearingHolder: Ref.FloatRef? = null

    /** Collectors of BearingManager's rotation flow; the shared listener feeds each of them. */
    val clients: MutableList<RotationClient> = mutableListOf()
    val listener = `SensorRotationProvider$Listener`(this) { degrees: Float ->
        clients.forEach { it.scope.trySend(degrees.toDouble()) }
    }

    /**
     * The sensor is registered only while there are subscribers. WhileSubscribed(0, 5000) starts
     * the callback for the first collector and cancels it as soon as the last one leaves, which
     * runs awaitClose. The single replayed value is dropped 5 s later.
     */
    val rotationFlow: SharedFlow<Double> = callbackFlow<Double> {
        val listener = `SensorRotationProvider$Listener`(this@SensorRotationProvider) { degrees: Float ->
            trySend(degrees.toDouble())
        }
        // A fresh holder is created on every start and reads NaN until a value is stored.
        bearingHolder = Ref.FloatRef().apply { element = Float.NaN }
        // 400000 is the sampling period in microseconds, that is 0.4 s.
        sensorManager.registerListener(listener, rotationVectorSensor, 400000)
        // Unregistering the rotation listener from the sensor manager stops its event delivery.
        awaitClose { sensorManager.unregisterListener(listener) }
    }.shareIn(CoroutineScope(Dispatchers.Default), SharingStarted.WhileSubscribed(0L, 5000L), 1)

    /**
     * Every call returns the same shared instance, so all collectors share one sensor
     * registration.
     */
    override fun rotation(): Flow<Double> = rotationFlow

    companion object {
        /**
         * 3.5 degrees in radians, about 0.0611.
         */
        @JvmField
        val MIN_DIFF: Float = Math.toRadians(3.5).toFloat()
    }
}
