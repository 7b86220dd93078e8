/*
 * Feeds the Mapbox location component with positions that are set by hand rather than by a
 * location engine. Assigning location pushes it to every registered consumer. A consumer that
 * registers later gets the latest position at once, so it does not matter whether it registers
 * before or after the first position. Platform fixes become MarkerEvent through toMarkerEvent.
 */
package com.cyrolix.bikeapp.ui.map

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import java.util.concurrent.CopyOnWriteArraySet
import tech.bralafen.navigation.base.navigation.MarkerEvent

class ManualLocationProvider : LocationProvider {
    /**
     * Iteration works on a snapshot, so registering or unregistering during a notify loop does not
     * disturb that loop.
     */
    private val locationConsumers: CopyOnWriteArraySet<LocationComponentPluginImpl> =
        CopyOnWriteArraySet()

    var location: MarkerEvent? = null
        set(value) {
            field = value
            // A null is stored, but nobody is notified, and consumers that register afterwards get
            // no initial update.
            if (value != null) {
                for (consumer in locationConsumers) {
                    notifyConsumer(consumer, value)
                }
            }
        }
    override fun registerLocationConsumer(consumer: LocationComponentPluginImpl) {
        locationConsumers.add(consumer)
        location?.let { notifyConsumer(consumer, it) }
    }

    override fun unRegisterLocationConsumer(consumer: LocationComponentPluginImpl) {
        locationConsumers.remove(consumer)
    }

    companion object {
        /** A platform fix as a map marker; bearing, accuracy and speed only where the fix has them. */
        fun toMarkerEvent(location: android.location.Location): MarkerEvent = MarkerEvent(
            location.latitude,
            location.longitude,
            location.bearing.toDouble().takeIf { location.hasBearing() },
            location.accuracy.toDouble().takeIf { location.hasAccuracy() },
            location.speed.takeIf { location.hasSpeed() },
            null,
        )

        /**
         * Point.fromLngLat takes longitude first. Speed is not forwarded, and bearing and accuracy
         * are sent only when present.
         */
        private fun notifyConsumer(consumer: LocationComponentPluginImpl, location: MarkerEvent) {
            val mapboxLocation = Point.fromLngLat(location.lon, location.lat)
            consumer.onLocationUpdated(mapboxLocation)
            location.bearing?.let { consumer.onBearingUpdated(it.toDouble()) }
            location.accuracy?.let { consumer.onHorizontalAccuracyRadiusUpdated(it.toDouble()) }
        }
    }
}
