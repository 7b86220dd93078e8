/*
 * Maps each preferences snapshot from an upstream flow to one typed routing value, or to a whole
 * routing-profile settings object, and passes it to a downstream collector. The classId, fixed at
 * construction, picks the branch of emit that runs, so one instance always produces the same kind
 * of value. Enum settings are stored as constant names and parsed back by name. A missing or
 * unparseable name falls back to the store's default profile for that same snapshot, or to a fixed
 * constant. Boolean and float settings fall back to fixed literals.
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
 * Wraps the downstream collector so it can sit inside a flow mapping; store supplies the
 * preference keys and default profile, and classId selects the mapping for every emitted value.
 */
class RouteModifiersDataStoreSpecialInlinedMapClosure1x2(
    val collector: FlowCollector<Any?>,
    val store: RouteModifiersDataStore,
    val classId: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast expects the upstream flow to emit MutablePreferences; any other value throws
        // ClassCastException and ends collection.
        val preferences = value as MutablePreferences
        when (classId) {
            0 -> {
                // An absent key also produces null, because null != 0L keeps id, which is null;
                // downstream therefore sees null for both absent and 0, and a Long otherwise.
                val id: Long? = preferences.get(store.selectedVehicleIdKey)
                // A stored id of 0 means no vehicle is selected
                collector.emit(if (id != 0L) id else null)
            }

            1 -> {
                val preference: String? = preferences.get(store.trafficKey)
                val trafficSetting = preference?.let {
                    // valueOf throws IllegalArgumentException for any name that matches no
                    // constant, for example one written before a constant was renamed; catching it
                    // turns that into null so the elvis default applies instead of failing the
                    // flow.
                    try { TrafficFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).traffic
                collector.emit(trafficSetting)
            }

            2 -> {
                val preference: String? = preferences.get(store.surfaceKey)
                val surfaceSetting = preference?.let {
                    try { SurfaceFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).surface
                collector.emit(surfaceSetting)
            }

            3 -> {
                val preference: String? = preferences.get(store.hillinessKey)
                val hillinessSetting = preference?.let {
                    try { HillinessFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).hilliness
                collector.emit(hillinessSetting)
            }

            4 -> {
                val preference: String? = preferences.get(store.sceneryKey)
                val sceneryFactorSetting = preference?.let {
                    try { SceneryFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).scenery
                collector.emit(sceneryFactorSetting)
            }

            5 -> {
                val preference: String? = preferences.get(store.modeOfTransportFactorKey)
                val modeOfTransport = preference?.let {
                    try { ModeOfTransport.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).modeOfTransport
                collector.emit(modeOfTransport)
            }

            6 -> {
                val preference: String? = preferences.get(store.ownOrSharedBikeKey)
                val ownOrSharedBikeSetting = preference?.let {
                    try { OwnOrSharedBike.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: OwnOrSharedBike.BIKE
                collector.emit(ownOrSharedBikeSetting)
            }

            7 -> {
                val preference: Boolean? = preferences.get(store.roundTripDistanceIsEnabledKey)
                // A toggle that has never been written reads as false.
                val enabled = preference ?: false
                collector.emit(enabled)
            }

            8 -> {
                val preference: Float? = preferences.get(store.roundTripDistanceKey)
                // With no stored distance, -1f is emitted rather than null, so consumers receive a
                // negative number for the unset state.
                val distance = preference ?: -1f
                collector.emit(distance)
            }

            9 -> {
                val preference: Boolean? = preferences.get(store.routeDistanceIsEnabledKey)
                val enabled = preference ?: false
                collector.emit(enabled)
            }

            10 -> {
                val preference: Float? = preferences.get(store.routeDistanceKey)
                val distance = preference ?: -1f
                collector.emit(distance)
            }

            11 -> {
                // Reads as not dismissed until true has been written under this key.
                val dismissed = preferences.get(store.hintRoundTripDismissedKey) ?: false
                collector.emit(dismissed)
            }

            12 -> {
                val dismissed = preferences.get(store.hintDistanceDismissedKey) ?: false
                collector.emit(dismissed)
            }

            else -> {
                // Every classId outside 0 to 12, negatives included, lands here and builds the
                // full settings object. Each field resolves independently, so getDefaultProfile
                // may run once per missing field in a single emission.
                val profile: String? = preferences.get(store.profileIdKey)
                val profileId = profile?.let {
                    try { RoutingFactorProfile.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).id
                // Uses the same key and fallback as branch 5, so the mode in the combined settings
                // matches what that branch emits for the same snapshot.
                val preference: String? = preferences.get(store.modeOfTransportFactorKey)
                val modeOfTransport = preference?.let {
                    try { ModeOfTransport.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).modeOfTransport
                val preference1: String? = preferences.get(store.trafficKey)
                val trafficSetting = preference1?.let {
                    try { TrafficFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).traffic
                val preference2: String? = preferences.get(store.surfaceKey)
                val surfaceSetting = preference2?.let {
                    try { SurfaceFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).surface
                val preference3: String? = preferences.get(store.hillinessKey)
                val hillinessSetting = preference3?.let {
                    try { HillinessFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).hilliness
                val preference4: String? = preferences.get(store.sceneryKey)
                val sceneryFactorSetting = preference4?.let {
                    try { SceneryFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).scenery
                val preference5: String? = preferences.get(store.trackKey)
                val trackFactorSetting = preference5?.let {
                    try { TrackFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: run {
                        store.getDefaultProfile(preferences)
                        TrackFactorSetting.NOT_CONSIDERED
                    }
                val preference6: String? = preferences.get(store.stairsKey)
                val stairsFactorSetting = preference6?.let {
                    try { StairsFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).stairs
                val preference7: String? = preferences.get(store.pavementKey)
                val pavementFactorSetting = preference7?.let {
                    try { PavementFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).pavement
                val preference8: String? = preferences.get(store.counterDirectionKey)
                val counterDirectionFactorSetting = preference8?.let {
                    try { CounterDirectionFactorSetting.valueOf(it) } catch (e: IllegalArgumentException) { null }
                }
                    ?: store.getDefaultProfile(preferences).counterDirection
                // Because fields fall back one by one, one object can mix stored and default
                // values, e.g. a stored traffic setting with the default profile's surface when
                // only the traffic key was ever written.
                val settings = SimpleRoutingProfileSettings(
                    profileId,
                    modeOfTransport,
                    trafficSetting,
                    surfaceSetting,
                    hillinessSetting,
                    sceneryFactorSetting,
                    trackFactorSetting,
                    stairsFactorSetting,
                    pavementFactorSetting,
                    counterDirectionFactorSetting
                )
                // emit suspends until the downstream collector has handled the value, so the next
                // preferences snapshot is not mapped before then.
                collector.emit(settings)
            }
        }
    }
}
