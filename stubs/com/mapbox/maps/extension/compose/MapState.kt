// Stand-in for Mapbox Maps v11's compose map state (not served here): the map's camera-changed and
// style-loaded events as flows, and the gestures settings the MapboxMap composable applies.
package com.mapbox.maps.extension.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.StyleLoaded
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class MapState(initialGesturesSettings: GesturesSettings = GesturesSettings.Builder().build()) {
    private val map = MutableStateFlow<MapboxMap?>(null)

    val gesturesState = mutableStateOf(initialGesturesSettings)

    var gesturesSettings: GesturesSettings
        get() = gesturesState.value
        set(value) {
            gesturesState.value = value
        }

    internal fun bind(mapboxMap: MapboxMap?) {
        map.value = mapboxMap
    }

    val cameraChangedEvents: Flow<CameraChanged> =
        map.filterNotNull().flatMapLatest { m ->
            callbackFlow {
                val cancelable = m.subscribeCameraChanged { trySend(it) }
                awaitClose { cancelable.cancel() }
            }
        }

    val styleLoadedEvents: Flow<StyleLoaded> =
        map.filterNotNull().flatMapLatest { m ->
            callbackFlow {
                val cancelable = m.subscribeStyleLoaded { trySend(it) }
                awaitClose { cancelable.cancel() }
            }
        }

    companion object {
        val Saver: Saver<MapState, GesturesSettings> = Saver(save = { it.gesturesSettings }, restore = { MapState(it) })
    }
}

@Composable
inline fun rememberMapState(key: String? = null, crossinline init: MapState.() -> Unit = {}): MapState =
    rememberSaveable(key = key, saver = MapState.Saver) { MapState().apply(init) }
