/*
 * Turns each preferences snapshot that reaches it into a single typed route setting and passes
 * that value to a wrapped downstream collector. The classId given at construction picks which
 * setting is read. The store supplies the preference keys and the fallbacks taken from a default
 * profile. Enum settings are kept as constant names: each one is decoded with valueOf, and a
 * missing or unknown name falls back instead of breaking the flow. Ids outside 0 to 12 build the
 * whole routing profile from the same snapshot.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.pojos.OwnOrSharedBike
import com.cyrolix.bikeapp.routing.domain.SimpleRoutingProfileSettings
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

/**
 * The class holds no mutable state, so each emit depends only on the snapshot it receives and on
 * the store. Because classId is fixed for the instance's lifetime, one instance always emits the
 * same kind of value.
 */
class RouteModifiersDataStoreMapCollector(
    private val collector: FlowCollector<Any?>,
    private val store: RouteModifiersDataStore,
    private val classId: Byte,
) : FlowCollector<Any?> {

    /**
     * Exactly one value is forwarded per call. The downstream emit runs in the caller's coroutine,
     * so a suspension or an exception there goes back to whoever emitted the snapshot.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0.toByte() -> { // selected vehicle id, 0 means no vehicle
                // Every branch requires value to be a MutablePreferences. Anything else makes this
                // cast throw ClassCastException before anything is emitted.
                val preferences = value as MutablePreferences
                val storedValue: Long? = preferences[store.selectedVehicleIdKey]
                // Only zero is turned into null. A stored 0 emits null, a stored 42 emits 42, and
                // an absent key reads as null and stays null.
                val currentValue = if (storedValue == null || storedValue != 0L) storedValue else null

                collector.emit(currentValue)
            }

            1.toByte() -> { // traffic
                val preferences = value as MutablePreferences
                val currentValue = preferences[store.trafficKey]?.let { name ->
                    try {
                        // The stored string must match an enum constant name exactly. A name with
                        // no matching constant throws IllegalArgumentException, which is caught
                        // here so the branch falls back instead of failing the collection.
                        TrafficFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).traffic

                // A missing key and an unreadable name are treated the same way. Both end at the
                // traffic value of the default profile that the store derives from this same
                // snapshot.
                collector.emit(currentValue)
            }

            2.toByte() -> { // surface
                val preferences = value as MutablePreferences
                val currentValue = preferences[store.surfaceKey]?.let { name ->
                    try {
                        SurfaceFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).surface

                // Surface follows the same decode-then-fallback rule as traffic, with its fallback
                // also taken from the default profile.
                collector.emit(currentValue)
            }

            3.toByte() -> { // hilliness
                val preferences = value as MutablePreferences
                val currentValue = preferences[store.hillinessKey]?.let { name ->
                    try {
                        HillinessFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).hilliness

                // Hilliness follows the same pattern, so a stale name in storage silently yields
                // the default profile's hilliness.
                collector.emit(currentValue)
            }

            4.toByte() -> { // scenery
                val preferences = value as MutablePreferences
                val currentValue = preferences[store.sceneryKey]?.let { name ->
                    try {
                        SceneryFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).scenery

                // Scenery follows the same pattern, with the default profile's scenery as its
                // fallback.
                collector.emit(currentValue)
            }

            5.toByte() -> { // mode of transport
                val preferences = value as MutablePreferences
                // The mode of transport is not decoded here. The store derives it from the
                // snapshot, and the full-profile branch calls the same method so both paths agree.
                val currentValue: ModeOfTransport = store.getModeOfTransportFactor(preferences)

                collector.emit(currentValue)
            }

            6.toByte() -> { // own or shared bike
                val preferences = value as MutablePreferences
                // Unlike the routing factors, this setting falls back to the fixed constant BIKE
                // rather than to anything from the default profile.
                val currentValue = preferences[store.ownOrSharedBikeKey]?.let { name ->
                    try {
                        OwnOrSharedBike.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: OwnOrSharedBike.BIKE

                collector.emit(currentValue)
            }

            7.toByte() -> { // round trip distance enabled
                val preferences = value as MutablePreferences
                // An absent enabled flag reads as false, so the round-trip distance counts as off
                // until true is written.
                val currentValue = preferences[store.roundTripDistanceIsEnabledKey] ?: false

                collector.emit(currentValue)
            }

            8.toByte() -> { // round trip distance, -1 when unset
                val preferences = value as MutablePreferences
                // An absent key emits -1f, so consumers must treat -1 as unset rather than as a
                // distance. A stored 12.5f is emitted unchanged.
                val currentValue = preferences[store.roundTripDistanceKey] ?: -1f

                collector.emit(currentValue)
            }

            9.toByte() -> { // route distance enabled
                val preferences = value as MutablePreferences
                // An absent flag means the route distance is off, just as with the round-trip
                // flag.
                val currentValue = preferences[store.routeDistanceIsEnabledKey] ?: false

                collector.emit(currentValue)
            }

            10.toByte() -> { // route distance, -1 when unset
                val preferences = value as MutablePreferences
                // This uses the same -1f sentinel as the round-trip distance when the key is
                // absent.
                val currentValue = preferences[store.routeDistanceKey] ?: -1f

                collector.emit(currentValue)
            }

            11.toByte() -> { // round trip hint dismissed
                val preferences = value as MutablePreferences
                // An absent key reads as false, so the hint counts as not yet dismissed until true
                // is stored.
                val currentValue = preferences[store.hintRoundTripDismissedKey] ?: false

                collector.emit(currentValue)
            }

            12.toByte() -> { // distance hint dismissed
                val preferences = value as MutablePreferences
                // The distance hint uses the same rule: it counts as not dismissed until true is
                // stored.
                val currentValue = preferences[store.hintDistanceDismissedKey] ?: false

                collector.emit(currentValue)
            }

            else -> { // full routing profile settings
                // Any classId outside 0 to 12, including negative bytes, lands here. Every field
                // is read from this one snapshot, so the emitted settings never mix values from
                // two different writes.
                val preferences = value as MutablePreferences
                // A missing or unknown profile name falls back to the id of the default profile
                // derived from the same snapshot.
                val profile: RoutingFactorProfile = preferences[store.profileIdKey]?.let { name ->
                    try {
                        RoutingFactorProfile.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).id

                val mode = store.getModeOfTransportFactor(preferences)

                val traffic = preferences[store.trafficKey]?.let { name ->
                    try {
                        TrafficFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).traffic

                val surface = preferences[store.surfaceKey]?.let { name ->
                    try {
                        SurfaceFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).surface

                val hilliness = preferences[store.hillinessKey]?.let { name ->
                    try {
                        HillinessFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).hilliness

                val scenery = preferences[store.sceneryKey]?.let { name ->
                    try {
                        SceneryFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).scenery

                // The default profile never considers tracks
                val track = preferences[store.trackKey]?.let { name ->
                    try {
                        // A missing or unreadable track name falls back to NOT_CONSIDERED, not to
                        // a field of the default profile.
                        TrackFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).let { TrackFactorSetting.NOT_CONSIDERED }

                val stairs = preferences[store.stairsKey]?.let { name ->
                    try {
                        StairsFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).stairs

                val pavement = preferences[store.pavementKey]?.let { name ->
                    try {
                        PavementFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).pavement

                val counterDirection = preferences[store.counterDirectionKey]?.let { name ->
                    try {
                        CounterDirectionFactorSetting.valueOf(name)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: store.getDefaultProfile(preferences).counterDirection

                // Each factor is decoded on its own. A bad name in one field resets only that
                // field to its fallback, while the other fields keep their stored values.
                val currentValue = SimpleRoutingProfileSettings(
                    profile,
                    mode,
                    traffic,
                    surface,
                    hilliness,
                    scenery,
                    track,
                    stairs,
                    pavement,
                    counterDirection,
                )

                // The whole profile is emitted once, as a single value, instead of field by field.
                collector.emit(currentValue)
            }
        }
    }
}
