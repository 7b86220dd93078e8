/*
 * Persists route-planning choices in one Preferences DataStore: the selected vehicle, own or
 * shared bike, fixed route and round-trip distances, hint flags, and a routing profile with
 * per-factor overrides. Readers are Flows mapped from the store's data, so they emit again
 * whenever any key changes. Writers are suspend functions, each running one edit transaction.
 * mapProfile resolves a profile from the stored profile id. Failing that, it uses the stored
 * activity type, then casual cycling, and lays each stored factor over that profile's own value.
 */
package com.cyrolix.bikeapp.preferences

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.data.repository.RoutingProfile
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.pojos.OwnOrSharedBike
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.routing.domain.SimpleRoutingProfileSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.routing.CounterDirectionFactorSetting
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.PavementFactorSetting
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.StairsFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrackFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

class RouteModifiersDataStore(
	context: Context,
) {
	/**
	 * Snapshot returned by loadVehicleSelection; a null id means no vehicle is selected.
	 */
	data class VehicleSelection(
		val selectedVehicleId: Long?,
		val modeOfTransport: ModeOfTransport,
	)

	/**
	 * The delegate is a Context extension reached through context.dataStore; the migration list is
	 * empty, so no older data is converted.
	 */
	val Context.dataStore by preferencesDataStore(
		name = "routeModifiersDataStore",
		produceMigrations = { context -> listOf() },
	)

	/**
	 * Holding the application context lets any Context build this store without keeping that
	 * Context alive.
	 */
	private val context: Context = context.applicationContext

	/**
	 * Only read here, by getDefaultProfile; nothing in this class writes it.
	 */
	private val activityTypeKey = stringPreferencesKey("ACTIVITY_TYPE")

	/**
	 * Emits null when the key is absent; unlike loadVehicleSelection, a stored 0 passes through
	 * unchanged.
	 */
	val selectedVehicleId: Flow<Long?>
		get() = context.dataStore.data.map { it[selectedVehicleIdKey] }

	suspend fun setSelectedVehicleId(selectedVehicleId: Long?) {
		// Null removes the key rather than storing a sentinel, so readers see it as absent.
		context.dataStore.edit { preferences ->
			if (selectedVehicleId == null) {
				preferences.remove(selectedVehicleIdKey)
			} else {
				preferences[selectedVehicleIdKey] = selectedVehicleId
			}
		}
	}

	suspend fun loadVehicleSelection(): VehicleSelection {
		// Reads a single snapshot with first() instead of observing changes.
		val currentPreferences = context.dataStore.data.first() as MutablePreferences
		// A stored id of 0 means no vehicle is selected
		val vehicleId = currentPreferences[selectedVehicleIdKey].takeIf { it != 0L }
		val modeOfTransport = currentPreferences.getModeOfTransportFactor()
		return VehicleSelection(
			selectedVehicleId = vehicleId,
			modeOfTransport = modeOfTransport,
		)
	}

	/**
	 * Removes every key, including the activity type and hint flags, so each reader falls back to
	 * its default.
	 */
	suspend fun resetAll() {
		context.dataStore.edit { preferences ->
			preferences.clear()
		}
	}

	suspend fun setRoundTripDistanceIsEnabled(value: Boolean) {
		context.dataStore.edit { preferences ->
			preferences[roundTripDistanceIsEnabledKey] = value
		}
	}

	/**
	 * Keys are only used inside getters and functions, which run after construction, so declaring
	 * them below their users is fine; using them in an initializer above would not be.
	 */
	private val selectedVehicleIdKey = longPreferencesKey("selected-vehicle-id")
	/**
	 * Holds an OwnOrSharedBike entry name; this class only reads it.
	 */
	private val ownOrSharedBikeKey =
		stringPreferencesKey("com.cyrolix.bikeapp.MAIN_BIKE_SELECTOR")
	private val roundTripDistanceIsEnabledKey =
		booleanPreferencesKey("ROUND_TRIP_DISTANCE_IS_ENABLED")
	private val roundTripDistanceKey = intPreferencesKey("ROUND_TRIP_DISTANCE_VALUE")
	private val routeDistanceIsEnabledKey =
		booleanPreferencesKey("ROUTE_DISTANCE_IS_ENABLED")
	private val routeDistanceKey = intPreferencesKey("ROUTE_DISTANCE_VALUE")
	/**
	 * Internal so other code in the module can edit these flags directly; the round-trip flag is
	 * not read here.
	 */
	internal val hintRoundTripDismissedKey = booleanPreferencesKey(
		"HINT_ROUND_TRIP_DISMISSED",
	)
	internal val hintDistanceDismissedKey = booleanPreferencesKey("HINT_DISTANCE_DISMISSED")

	/**
	 * The profile and its first five factors are stored as enum names and parsed back by name, so
	 * renaming an entry makes old values unmatched and they fall back to the profile's value.
	 */
	private val profileIdKey = stringPreferencesKey("profile-id-key")
	private val modeOfTransportFactorKey = stringPreferencesKey("mode-of-transport-factor-key")
	private val trafficKey = stringPreferencesKey("traffic-key")
	private val surfaceKey = stringPreferencesKey("surface-key")
	private val hillinessKey = stringPreferencesKey("hilliness-key")
	private val sceneryKey = stringPreferencesKey("scenery-key")

	/**
	 * These four factors use typed keys built by preferencesKey; they are cleared through their
	 * stringKey and read through read.
	 */
	private val trackKey = preferencesKey<TrackFactorSetting>("track-key")
	private val stairsKey = preferencesKey<StairsFactorSetting>("stairs-key")
	private val pavementKey = preferencesKey<PavementFactorSetting>("pavement-key")
	private val counterDirectionKey =
		preferencesKey<CounterDirectionFactorSetting>("counter-direction-key")

	fun getRoutingProfileSettings(): Flow<RoutingProfileSettings> =
		context.dataStore.data.map { preferences -> mapProfile(preferences) }

	/** Stores the profile and each of its factors; null drops them, so the profile's own apply. */
	suspend fun setRoutingProfileSettings(settings: RoutingProfile?) {
		context.dataStore.edit { preferences ->
			if (settings == null) {
				// This list must match the keys written in the else branch; any key left out would
				// keep overriding the profile after a reset.
				listOf(profileIdKey, modeOfTransportFactorKey, trafficKey, surfaceKey, hillinessKey, sceneryKey,
					trackKey.stringKey, stairsKey.stringKey, pavementKey.stringKey, counterDirectionKey.stringKey)
					.forEach { preferences.remove(it) }
			} else {
				preferences[profileIdKey] = settings.id.name
				preferences[modeOfTransportFactorKey] = settings.modeOfTransport.name
				preferences[trafficKey] = settings.traffic.name
				preferences[surfaceKey] = settings.surface.name
				preferences[hillinessKey] = settings.hilliness.name
				preferences[sceneryKey] = settings.scenery.name
				preferences[trackKey] = settings.track
				preferences[stairsKey] = settings.stairs
				preferences[pavementKey] = settings.pavement
				preferences[counterDirectionKey] = settings.counterDirection
			}
		}
	}

	/**
	 * Maps the stored activity type string to a profile, e.g. "E_BIKING" gives E_CASUAL_CYCLING;
	 * an absent or unmatched value gives casual cycling.
	 */
	private fun MutablePreferences.getDefaultProfile() =
		when (get(activityTypeKey)) {
			"EASY_CYCLING" -> RoutingProfiles.getOrDefault(RoutingFactorProfile.CASUAL_CYCLING)
			"ROAD_CYCLING" -> RoutingProfiles.getOrDefault(RoutingFactorProfile.ROAD_CYCLING)
			"SAFE_CYCLING" -> RoutingProfiles.getOrDefault(RoutingFactorProfile.SAFE_CYCLING)
			"E_BIKING" -> RoutingProfiles.getOrDefault(RoutingFactorProfile.E_CASUAL_CYCLING)
			"MOUNTAIN_BIKING" -> RoutingProfiles.getOrDefault(RoutingFactorProfile.MOUNTAIN_BIKING)
			"GRAVEL_RIDING" -> RoutingProfiles.getOrDefault(RoutingFactorProfile.GRAVEL_RIDING)
			else -> RoutingProfiles.getOrDefault(RoutingFactorProfile.CASUAL_CYCLING)
		}

	// Unknown stored values fall back to the default profile's mode of transport
	private fun MutablePreferences.getModeOfTransportFactor() =
		get(modeOfTransportFactorKey)?.let {
			// valueOf throws IllegalArgumentException for a name no entry has; mapping that to
			// null sends it to the fallback.
			try {
				ModeOfTransport.valueOf(it)
			} catch (e: IllegalArgumentException) {
				null
			}
		} ?: getDefaultProfile().modeOfTransport

	/**
	 * true stores REQUIRE_DUAL, false NOT_CONSIDERED; like the other factor setters, the override
	 * lasts until setRoutingProfileSettings(null) or resetAll.
	 */
	suspend fun setTrackSetting(value: Boolean) {
		context.dataStore.edit { preferences ->
			preferences[trackKey] =
				if (value) TrackFactorSetting.REQUIRE_DUAL else TrackFactorSetting.NOT_CONSIDERED
		}
	}

	/**
	 * Both choices avoid pavement; false means strictly.
	 */
	suspend fun setPavementSetting(value: Boolean) {
		context.dataStore.edit { preferences ->
			preferences[pavementKey] =
				if (value) PavementFactorSetting.AVOID_IF_REASONABLE else PavementFactorSetting.STRICTLY_AVOID
		}
	}

	suspend fun setCounterDirectionSetting(value: Boolean) {
		context.dataStore.edit { preferences ->
			preferences[counterDirectionKey] =
				if (value) CounterDirectionFactorSetting.AVOID_IF_REASONABLE else CounterDirectionFactorSetting.STRICTLY_AVOID
		}
	}

	/**
	 * Allowing stairs still stores AVOID_IF_REASONABLE; refusing stores STRICTLY_AVOID.
	 */
	suspend fun setAllowStairsSetting(allow: Boolean) {
		context.dataStore.edit { preferences ->
			preferences[stairsKey] =
				if (allow) StairsFactorSetting.AVOID_IF_REASONABLE else StairsFactorSetting.STRICTLY_AVOID
		}
	}

	suspend fun setRouteDistanceIsEnabled(value: Boolean) {
		context.dataStore.edit { preferences ->
			preferences[routeDistanceIsEnabledKey] = value
		}
	}

	/** Own bike unless bike sharing was chosen; an unknown stored name counts as own bike. */
	val ownOrSharedBike: Flow<OwnOrSharedBike>
		get() = context.dataStore.data.map { preferences ->
			preferences[ownOrSharedBikeKey]?.let { name -> OwnOrSharedBike.entries.firstOrNull { it.name == name } }
				?: OwnOrSharedBike.BIKE
		}

	/**
	 * An absent flag reads as false.
	 */
	val hasFixedRoundTripDistance: Flow<Boolean>
		get() = context.dataStore.data.map { it[roundTripDistanceIsEnabledKey] ?: false }

	val hasFixedRouteDistance: Flow<Boolean>
		get() = context.dataStore.data.map { it[routeDistanceIsEnabledKey] ?: false }

	/** In metres; 0 when none was chosen. */
	val roundTripDistance: Flow<Int>
		get() = context.dataStore.data.map { it[roundTripDistanceKey] ?: 0 }

	/** In metres; 0 when none was chosen. */
	val routeDistance: Flow<Int>
		get() = context.dataStore.data.map { it[routeDistanceKey] ?: 0 }

	/**
	 * Emits the stored dismissed flag, false until it is set.
	 */
	val distanceHintShown: Flow<Boolean>
		get() = context.dataStore.data.map { it[hintDistanceDismissedKey] ?: false }

	/**
	 * The stored profile (or the one of the stored activity type) with every factor the user set
	 * taking the place of the profile's own.
	 */
	fun mapProfile(preferences: Preferences): SimpleRoutingProfileSettings {
		// The copy is needed because getDefaultProfile and getModeOfTransportFactor extend
		// MutablePreferences; the passed preferences stay unchanged.
		val mutable = preferences.toMutablePreferences()
		// A stored id matching no entry falls through to the activity-type default, as does an
		// absent id.
		val profile = preferences[profileIdKey]
			?.let { id -> RoutingFactorProfile.entries.firstOrNull { it.name == id } }
			?.let { RoutingProfiles.getOrDefault(it) }
			?: mutable.getDefaultProfile()
		// Each factor falls back on its own. For example, a stored ROAD_CYCLING id with only a
		// stored traffic value yields that traffic plus every other factor from the road profile.
		return SimpleRoutingProfileSettings(
			profile.id,
			mutable.getModeOfTransportFactor(),
			preferences[trafficKey]?.let { v -> TrafficFactorSetting.entries.firstOrNull { it.name == v } } ?: profile.traffic,
			preferences[surfaceKey]?.let { v -> SurfaceFactorSetting.entries.firstOrNull { it.name == v } } ?: profile.surface,
			preferences[hillinessKey]?.let { v -> HillinessFactorSetting.entries.firstOrNull { it.name == v } } ?: profile.hilliness,
			preferences[sceneryKey]?.let { v -> SceneryFactorSetting.entries.firstOrNull { it.name == v } } ?: profile.scenery,
			trackKey.read(preferences) ?: profile.track,
			stairsKey.read(preferences) ?: profile.stairs,
			pavementKey.read(preferences) ?: profile.pavement,
			counterDirectionKey.read(preferences) ?: profile.counterDirection,
		)
	}

	/**
	 * Writes only the mode; the other factor keys keep their values.
	 */
	suspend fun saveModeOfTransport(modeOfTransport: ModeOfTransport) {
		context.dataStore.edit { preferences ->
			preferences[modeOfTransportFactorKey] = modeOfTransport.name
		}
	}

	/** A distance of 0 switches the fixed round-trip distance off. */
	suspend fun saveFixRoundTripDistance(distanceMeters: Int) {
		// Both keys change in one edit, so observers never see one without the other. 5000 stores
		// 5000 with the flag true; 0, or any negative value, stores the value with the flag false.
		context.dataStore.edit { preferences ->
			preferences[roundTripDistanceKey] = distanceMeters
			preferences[roundTripDistanceIsEnabledKey] = distanceMeters > 0
		}
	}

	/** A distance of 0 switches the fixed route distance off. */
	suspend fun saveFixedRouteDistance(distanceMeters: Int) {
		// Same pairing as saveFixRoundTripDistance: the flag is true only for a distance above 0.
		context.dataStore.edit { preferences ->
			preferences[routeDistanceKey] = distanceMeters
			preferences[routeDistanceIsEnabledKey] = distanceMeters > 0
		}
	}

	companion object
}
