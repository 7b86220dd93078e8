package com.cyrolix.bikeapp.ui.map

import android.content.Context
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl

/** The location settings a map needs to center on the rider: one high-accuracy fix. */
fun createCenteringRequest(): LocationSettingsRequest =
    LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build())
        .build()

/** Status bar icons readable over the map style: dark over the surface style, light over satellite. */
fun Fragment.enableStatusBarAppearanceForMapTheme(mapStyle: MapStyleUri?) {
    val window = activity?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
        mapStyle?.id != MapStyleId.Satellite
}

/** Shows the rider's position on the map, with the heading arrow only when asked. */
@Suppress("UNUSED_PARAMETER")
fun LocationComponentPluginImpl.enableStyled(context: Context, puckBearingEnabled: Boolean) {
    updateSettings {
        enabled = true
        this.puckBearingEnabled = puckBearingEnabled
    }
}
