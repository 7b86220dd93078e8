// Stand-in for Mapbox Maps v11 (not served here): map events as flows. The stand-in renders
// nothing asynchronously, so the map is idle after every camera change.
package com.mapbox.maps.coroutine

import com.mapbox.maps.CameraChanged
import com.mapbox.maps.MapboxMap
import java.util.Date
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class MapIdle(val timestamp: Date)

val MapboxMap.mapIdleEvents: Flow<MapIdle>
    get() = callbackFlow {
        trySend(MapIdle(Date()))
        val cancelable = subscribeCameraChanged { trySend(MapIdle(Date())) }
        awaitClose { cancelable.cancel() }
    }

val MapboxMap.cameraChangedEvents: Flow<CameraChanged>
    get() = callbackFlow {
        val cancelable = subscribeCameraChanged { trySend(it) }
        awaitClose { cancelable.cancel() }
    }
