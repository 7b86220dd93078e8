// Stand-in for Mapbox Maps v11's location component (not served here): the plugin takes
// locations, bearings and accuracy radii from its location provider and keeps the latest ones
// (the stand-in map draws no puck).
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

interface LocationProvider {
    fun registerLocationConsumer(consumer: LocationComponentPluginImpl)

    fun unRegisterLocationConsumer(consumer: LocationComponentPluginImpl)
}

class LocationComponentPluginImpl internal constructor() {
    var enabled: Boolean = false
    var puckBearingEnabled: Boolean = false

    var lastLocation: Point? = null
        private set
    var lastBearing: Double? = null
        private set
    var lastAccuracyRadius: Double? = null
        private set

    private var provider: LocationProvider? = null

    fun getLocationProvider(): LocationProvider? = provider

    fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(this)
        provider = locationProvider
        locationProvider.registerLocationConsumer(this)
    }

    fun onLocationUpdated(vararg location: Point) {
        location.lastOrNull()?.let { lastLocation = it }
    }

    fun onBearingUpdated(vararg bearing: Double) {
        bearing.lastOrNull()?.let { lastBearing = it }
    }

    fun onHorizontalAccuracyRadiusUpdated(vararg radius: Double) {
        radius.lastOrNull()?.let { lastAccuracyRadius = it }
    }

    fun updateSettings(block: LocationComponentPluginImpl.() -> Unit) {
        block()
    }
}

val MapView.location: LocationComponentPluginImpl get() = plugin("location") { LocationComponentPluginImpl() }
