package com.cyrolix.bikeapp.ui.map

import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cyrolix.bikeapp.preferences.SharedPreferenceLiveData.BooleanPreferenceLiveData

/**
 * Exposes one layer as LayerData built from its GeoJSON source and a stored visibility preference;
 * the source is only observed while this has active observers and the layer is visible.
 */
class LayerDataSource(
    val id: String,
    geoJson: CoroutineLiveData<String>,
    data: BooleanPreferenceLiveData,
) : LiveData<LayerData>() {

    val source: LiveData<String> = geoJson
    /**
     * Mirrors the preference so visibility can also be set directly without writing the
     * preference.
     */
    val visibility: MutableLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(data) { value = it }
    }

    val dataObserver = Observer<String> { value = LayerData(id, it, true) }

    // Follows the source data only while the layer is visible; hiding it emits an empty, invisible layer.
    val visibilityObserver = Observer<Boolean> {
        // Re-adding the same observer instance is ignored by LiveData, so repeated true values
        // never register it twice.
        if (it == true) source.observeForever(dataObserver)
        else {
            source.removeObserver(dataObserver)
            value = LayerData(id, null, false)
        }
    }

    override fun onActive() {
        visibility.observeForever(visibilityObserver)
    }

    override fun onInactive() {
        // Detaches from the source as well; onActive re-attaches it through visibilityObserver.
        visibility.removeObserver(visibilityObserver)
        source.removeObserver(dataObserver)
    }
}
