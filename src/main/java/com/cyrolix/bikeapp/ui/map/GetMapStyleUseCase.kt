package com.cyrolix.bikeapp.ui.map

import android.content.Context
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.mapbox.maps.Style
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/** The style URI the map loads for a style choice: Surface is the app's own style, Satellite Mapbox's. */
fun MapStyleId.toUri(context: Context): MapStyleUri =
    MapStyleUri(this, if (this == MapStyleId.Satellite) Style.SATELLITE_STREETS else context.getString(R.string.mapboxLightStyle))

class GetMapStyleUseCase
@Inject
constructor(
    store: UiDataStore,
    repository: PlusRepository,
    @ApplicationContext context: Context,
) {
    val context: Context = context.applicationContext

    // Re-resolves whenever the stored id or the satellite unlock changes; a locked satellite
    // choice falls back to Surface.
    val mapStyle =
        combine(store.mapStyleFlow, repository.unlockedFeatures.map { it.hasSatelliteMap }) { id, available ->
            (if (!available) MapStyleId.Surface else id).toUri(this.context)
        }
}
