/*
 * Stores the current tracking, navigation, mocking and location-sharing state as JSON strings in
 * one Preferences DataStore, with one string key each. Reads return Flows that decode the JSON on
 * each emission and turn a missing or empty string into null. Every write runs inside a DataStore
 * edit transaction. The conditional updates read the stored value from the same MutablePreferences
 * they write to, so the check and the write see one snapshot. The public edit lets a caller
 * combine several changes in one transaction.
 */
package com.cyrolix.bikeapp.location

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import tech.bralafen.tracking.ActivityProgressStatus
import timber.log.Timber

class RideDatastore(context: Context) {

    /**
     * Keeping only the application context means an Activity passed in is not held by this object.
     */
    private val context = context.applicationContext

    /**
     * All four keys below live in this single preferences file.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("rideDataPreferences")
    /**
     * Stored JSON that carries fields the current classes lack still decodes instead of throwing.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    internal val currentTrackingKey = stringPreferencesKey("current-tracking-key")
    internal val currentNavigationKey = stringPreferencesKey("current-navigation-key")
    internal val currentMockingKey = stringPreferencesKey("current-mocking-key")
    internal val currentSharingKey = stringPreferencesKey("current-sharing-key")

    // Kotlin callers read these as properties; the JVM names keep clear of the get functions below.
    val currentTracking: Flow<CurrentTracking?> @JvmName("currentTracking") get() = getCurrentTracking()
    val currentNavigation: Flow<CurrentNavigation?> @JvmName("currentNavigation") get() = getCurrentNavigation()
    val currentMocking: Flow<CurrentMocking?> @JvmName("currentMocking") get() = getCurrentMocking()
    val currentLocationSharing: Flow<CurrentLocationSharing?> @JvmName("currentLocationSharing") get() = getCurrentLocationSharing()

    /** Runs one edit (e.g. [setCurrentTrackingEdit]) as a single datastore transaction. */
    suspend fun edit(block: suspend (MutablePreferences) -> Unit) {
        // The block receives the live MutablePreferences, so it can use readCurrentTracking and
        // write several keys that commit together.
        context.dataStore.edit(block)
    }

    fun getCurrentTracking(): Flow<CurrentTracking?> {
        // The DataStore emits on a change to any key in the file, not only this one, and each
        // emission is decoded again. A JSON decoding exception is thrown to the collector.
        return context.dataStore.data.map { preferences ->
            preferences[currentTrackingKey]?.takeIf { it.isNotEmpty() }
                ?.let { json.decodeFromString(CurrentTracking.serializer(), it) }
        }
    }

    fun getCurrentNavigation(): Flow<CurrentNavigation?> {
        return context.dataStore.data.map { preferences ->
            preferences[currentNavigationKey]?.takeIf { it.isNotEmpty() }
                ?.let { json.decodeFromString(CurrentNavigation.serializer(), it) }
        }
    }

    fun getCurrentMocking(): Flow<CurrentMocking?> {
        return context.dataStore.data.map { preferences ->
            preferences[currentMockingKey]?.takeIf { it.isNotEmpty() }
                ?.let { json.decodeFromString(CurrentMocking.Companion.serializer(), it) }
        }
    }

    fun getCurrentLocationSharing(): Flow<CurrentLocationSharing?> {
        return context.dataStore.data.map { preferences ->
            preferences[currentSharingKey]?.takeIf { it.isNotEmpty() }
                ?.let { json.decodeFromString(CurrentLocationSharing.serializer(), it) }
        }
    }

    // An empty stored string means there is no current value
    fun readCurrentTracking(preferences: MutablePreferences): CurrentTracking? {
        // Takes the preferences being edited, so a caller inside an edit reads the same snapshot
        // it is about to write.
        val str = preferences[currentTrackingKey]?.takeIf { it.isNotEmpty() } ?: return null
        return json.decodeFromString(CurrentTracking.serializer(), str)
    }

    fun readCurrentNavigation(preferences: MutablePreferences): CurrentNavigation? {
        val str = preferences[currentNavigationKey]?.takeIf { it.isNotEmpty() } ?: return null
        return json.decodeFromString(CurrentNavigation.serializer(), str)
    }

    suspend fun setCurrentTracking(tracking: CurrentTracking) {
        context.dataStore.edit { preferences ->
            preferences[currentTrackingKey] = json.encodeToString(CurrentTracking.serializer(), tracking)
        }
    }

    suspend fun addCurrentTrackingHeaderId(tracking: CurrentTracking) {
        context.dataStore.edit { preferences ->
            val current = readCurrentTracking(preferences)
            // This only logs. The edit still completes, and because current is null the equality
            // check below fails, so nothing is written.
            if (current == null) {
                Timber.w(IllegalStateException("There is no current tracking to update"))
            }
            // Only the header id may differ from the stored tracking
            if (current?.copy(headerId = tracking.headerId) == tracking) {
                // For example, if the stored tracking has headerId null and the incoming one has
                // headerId 7 with every other field equal, the copy equals the incoming value and
                // it is saved. If any other field differs, nothing is written.
                preferences[currentTrackingKey] = json.encodeToString(CurrentTracking.serializer(), tracking)
            }
        }
    }

    suspend fun setCurrentTrackingStatus(status: ActivityProgressStatus) {
        context.dataStore.edit { preferences ->
            val current = readCurrentTracking(preferences)
            // With no stored tracking, the status change is dropped without a log.
            if (current != null) {
                preferences[currentTrackingKey] =
                    json.encodeToString(CurrentTracking.serializer(), current.copy(status = status))
            }
        }
    }

    suspend fun setCurrentNavigation(navigation: CurrentNavigation) {
        context.dataStore.edit { preferences ->
            preferences[currentNavigationKey] = json.encodeToString(CurrentNavigation.serializer(), navigation)
        }
    }

    suspend fun addCurrentNavigationPlanId(navigation: CurrentNavigation) {
        context.dataStore.edit { preferences ->
            val current = readCurrentNavigation(preferences)
            // Only logs, like the tracking case above.
            if (current == null) {
                Timber.w(IllegalStateException("There is no current navigation to update"))
            }
            // When current is null, current?.token is null, so the write happens only if
            // navigation.token is also null. Otherwise the whole object, plan id included,
            // replaces the stored one only when the tokens match.
            if (current?.token == navigation.token) {
                preferences[currentNavigationKey] = json.encodeToString(CurrentNavigation.serializer(), navigation)
            }
        }
    }

    suspend fun setCurrentMocking(mocking: CurrentMocking) {
        context.dataStore.edit { preferences ->
            preferences[currentMockingKey] = json.encodeToString(CurrentMocking.Companion.serializer(), mocking)
        }
    }

    suspend fun setCurrentLocationSharing(sharing: CurrentLocationSharing?) {
        context.dataStore.edit { preferences ->
            val str = sharing?.let { json.encodeToString(CurrentLocationSharing.serializer(), it) } ?: ""
            preferences[currentSharingKey] = str
        }
    }
}
