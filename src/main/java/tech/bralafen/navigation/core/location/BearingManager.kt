/*
 * Turns a device rotation sensor and two bearings written from outside into bearing flows for the
 * map marker and the map camera. Callers write planBearing, gpsBearing and speed, call checkState,
 * and store its result in state; markerBearing and mapBearing then switch source. A null
 * rotationProvider makes both fall back to the GPS bearing.
 */
package tech.bralafen.navigation.core.location

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import tech.bralafen.navigation.android.components.SensorRotationProvider
import tech.bralafen.navigation.core.RotationProvider

class BearingManager(
        val rotationProvider: RotationProvider?,
        scope: CoroutineScope
) {

    /**
     * One sensor registration is shared by all collectors. Sharing stops 300 ms after the last one
     * leaves and the replay cache is dropped at once, which closes the callbackFlow and runs
     * awaitClose.
     */
    val rotation: SharedFlow<Double>? = if (rotationProvider != null) {
        callbackFlow<Double> {
            val client = RotationClient(this)
            val provider = rotationProvider as SensorRotationProvider
            val clients = provider.clients
            if (!clients.contains(client)) {
                // The first client starts the sensor updates.
                if (clients.isEmpty()) {
                    // The held bearing is reset to NaN before each new registration, so a value
                    // from the previous registration does not carry over.
                    provider.bearingHolder = Ref.FloatRef().apply { element = Float.NaN }
                    // The sampling period is 400000 microseconds, that is 0.4 s.
                    provider.sensorManager.registerListener(provider.listener, provider.rotationVectorSensor, 400000)
                }
                clients.add(client)
            }
            awaitClose {
                clients.remove(client)
                // The last client stops the sensor updates.
                if (clients.isEmpty()) provider.sensorManager.unregisterListener(provider.listener)
            }
        }.distinctUntilChanged()
            .shareIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(300, 0),
                replay = 1
            )
    } else {
        null
    }

    val state = MutableStateFlow(State.TRACKING_SLOW)
    val speed = MutableStateFlow(0f)

    val planBearing: MutableStateFlow<Double?> = MutableStateFlow(null)
    val gpsBearing: MutableStateFlow<Double?> = MutableStateFlow(null)

    /**
     * flatMapLatest cancels the old source on every state change, which also releases the rotation
     * subscription.
     */
    val markerBearing: Flow<Double> = state.flatMapLatest {
        when (it) {
            State.TRACKING_FAST -> gpsBearing.filterNotNull()
            State.TRACKING_SLOW -> rotation ?: gpsBearing.filterNotNull() // Look around, free driving.
            State.PLAN_FAST -> gpsBearing.filterNotNull() // Look forward, following to the route.
            State.PLAN_SLOW -> rotation ?: gpsBearing.filterNotNull() // Look around, following to the route.
        }
    }

    /**
     * Unlike markerBearing, both PLAN states read planBearing.
     */
    val mapBearing: Flow<Double> = state.flatMapLatest {
        when (it) {
            State.TRACKING_FAST -> gpsBearing.filterNotNull()
            State.TRACKING_SLOW -> rotation ?: gpsBearing.filterNotNull()
            State.PLAN_FAST -> planBearing.filterNotNull() // It should follow a route.
            State.PLAN_SLOW -> planBearing.filterNotNull() // It should follow a route.
        }
    }

    /**
     * Returns the state without storing it.
     */
    fun checkState(): State {
        val planBearing = this.planBearing.value
        val gpsBearing = this.gpsBearing.value
        // Plan applies when planBearing is set and gpsBearing is null or within 45 degrees of it
        // across the 0/360 wrap. For example, 350 and 10 differ by 340, which is above 315, so
        // plan holds; 100 and 160 differ by 60, so it does not.
        val plan = planBearing != null && (gpsBearing == null || abs(planBearing - gpsBearing).let { it < 45 || it > 315 })
        return when {
            // 5 / 3.6f is about 1.389; equal speed counts as fast.
            plan && speed.value >= 5 / 3.6f -> State.PLAN_FAST
            plan -> State.PLAN_SLOW
            // This state needs a GPS bearing because it reads only gpsBearing.
            speed.value >= 5 / 3.6f && gpsBearing != null -> State.TRACKING_FAST
            else -> State.TRACKING_SLOW
        }
    }

    enum class State {
        PLAN_FAST,
        PLAN_SLOW,
        TRACKING_FAST,
        TRACKING_SLOW,
    }
}
