/*
 * Holds the map view, layer ids, distance threshold and nearbyPlace LiveData that the variant 0
 * map callback reads, and records through lifecycle events whether its owner is resumed.
 */
package com.cyrolix.bikeapp.ui.map.feature

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mapbox.mapboxsdk.maps.MapView
import com.cyrolix.bikeapp.data.model.MapObjectHeader
import com.cyrolix.bikeapp.preferences.TtfPreferences

class TtfFinder(val mapView: MapView, val preferences: TtfPreferences) : DefaultLifecycleObserver {
    /**
     * Only onResume sets this true; stop, pause and destroy all clear it, so the nearby-place
     * search runs only while resumed.
     */
    var isResumed = false
    var layers = emptyArray<String>()
    val nearbyPlace = MutableLiveData<MapObjectHeader>()

    var minDistance = 50

    override fun onStop(owner: LifecycleOwner) {
        isResumed = false
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isResumed = false
    }
}
