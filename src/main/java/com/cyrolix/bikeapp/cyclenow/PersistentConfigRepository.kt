/*
 * Stores a list of feature entries (id, value, activation time) as JSON in shared preferences,
 * keeps the decoded map in memory, and syncs the list with a user profile API. Each local write
 * clears the in-memory map so the next read decodes the stored JSON again, and emits on
 * configChanged so observers re-read. Writers share one mutex. uploadPersistentFeaturesIfNeeded
 * seeds an empty remote list from local entries or, when there are none, from a remote-config
 * initial set.
 */
package com.cyrolix.bikeapp.cyclenow

import androidx.core.content.edit
import com.cyrolix.bikeapp.core.utils.LocalDateTimeUtils
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences
import com.cyrolix.bikeapp.data.model.FreePlusFeature
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.data.remote.response.FreePlusFeatures
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlin.time.toJavaInstant
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class PersistentConfigRepository(val cycleNowApi: UserProfileApi, val persistentConfigPreferences: PersistentConfigPreferences, val clock: Clock) {
    val writerMutex = Mutex()
    /**
     * One buffer slot lets tryEmit hand a signal to a collector that is not ready yet. While that
     * signal is still pending, later tryEmit calls return false, which loses nothing because the
     * signal carries no data.
     */
    private val _configChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val configChanged = _configChanged.asSharedFlow()

    /**
     * Gives null when the id is absent or nothing is stored.
     */
    operator fun get(featureId: String) = getLocalFeatures()[featureId]?.value

    suspend fun getInitialSet(): List<PersistentConfigEntry>? =
        try {
            // Remote config is fetched and then activated so that getString reads the new values.
            // A failure in either step is thrown by await and leads to a null result.
            RemoteConfigManager.getRemoteConfig().fetch().onSuccessTask {
                RemoteConfigManager.getRemoteConfig().activate()
            }.await()
            val featuresList = RemoteConfigManager.getRemoteConfig().getString(
                "persistent_features_initial_set",
            )
            val features = Json.decodeFromString(ListSerializer(FreePlusFeature.serializer()), featuresList).map {
                PersistentConfigEntry(
                    it.id,
                    it.value,
                    it.activatedAt ?: LocalDateTimeUtils.CYCLE_NOW_FORMATTER.format(clock.now().toJavaInstant().atZone(ZoneId.systemDefault())),
                )
            }
            // These values come after the parsed list. If the same id appears in both,
            // getLocalFeatures keeps the later entry, because associateBy keeps the last value for
            // each key.
            val initialValues = RemoteConfigManager.getPersistentFeaturesInitialValues().map {
                PersistentConfigEntry(it.key, it.value, LocalDateTimeUtils.CYCLE_NOW_FORMATTER.format(clock.now().toJavaInstant().atZone(ZoneId.systemDefault())))
            }
            features + initialValues
        } catch (e: Exception) {
            // Rethrows cancellation so that the coroutine still stops instead of returning null.
            if (e is CancellationException) throw e
            Timber.d(e)
            null
        }

    suspend fun fetchRemoteFeatures() =
        cycleNowApi.getFreePlusFeatures().map { response ->
            response.features.map { PersistentConfigEntry(it.id, it.value, it.activatedAt) }
        }

    /**
     * Locks the same object as updateLocalFeatures, so a decode that fills the cache cannot
     * overlap a cache clear followed by a write.
     */
    fun getLocalFeatures() = synchronized(persistentConfigPreferences) {
        persistentConfigPreferences.cachedEntryMap ?: persistentConfigPreferences.preferences.getString(PERSISTENT_FEATURES_V2, null)?.let {
            persistentConfigPreferences.json.decodeFromString(ListSerializer(PersistentConfigEntry.serializer()), it).associateBy { it.id }.toImmutableMap().also {
                persistentConfigPreferences.cachedEntryMap = it
            }
        } ?: emptyMap()
    }

    /**
     * Returns true only when the local store was rewritten from the initial set. A failed fetch or
     * a non-empty remote list leaves both sides unchanged.
     */
    suspend fun uploadPersistentFeaturesIfNeeded() = writerMutex.withLock {
        var cacheUpdated = false
        val remoteFeatures = fetchRemoteFeatures()
        // Only seed the remote side when it has no features yet
        if (remoteFeatures is ApiSuccess && remoteFeatures.data.isEmpty()) {
            getLocalFeatures().let {
                if (it.isNotEmpty()) {
                    updateRemoteFeatures(it.values)
                } else {
                    getInitialSet()?.let {
                        if (it.isNotEmpty()) {
                            cacheUpdated = updateLocalFeatures(it)
                            if (cacheUpdated) {
                                _configChanged.tryEmit(Unit)
                            }
                            // Uploads after the local write. The upload result is not checked.
                            updateRemoteFeatures(it)
                        }
                    }
                }
            }
        }
        cacheUpdated
    }

    suspend fun saveLocalFeatures(entries: ArrayList<PersistentConfigEntry>) = writerMutex.withLock { updateLocalFeatures(entries).also { cacheUpdated ->
        if (cacheUpdated) { _configChanged.tryEmit(Unit) }
    } }

    suspend fun updateRemoteFeatures(entries: Collection<PersistentConfigEntry>) = cycleNowApi.postFreePlusFeatures(FreePlusFeatures(entries.map { FreePlusFeature(it.id, it.value, it.activatedAt) }))

    suspend fun logoutReset() = writerMutex.withLock {
        // Reads the stored string rather than the cached map, so the reset depends on what is
        // actually persisted.
        val cacheNotEmpty = persistentConfigPreferences.preferences.getString(PERSISTENT_FEATURES_V2, null) != null
        if (cacheNotEmpty) {
            persistentConfigPreferences.cachedEntryMap = null
            // Putting null removes the key, so getLocalFeatures then returns an empty map.
            persistentConfigPreferences.preferences.edit { putString(PERSISTENT_FEATURES_V2, null) }
            _configChanged.tryEmit(Unit)
        }
        cacheNotEmpty
    }

    /**
     * @return true if local cache changed
     */
    fun updateLocalFeatures(entries: List<PersistentConfigEntry>): Boolean {
        // Changes are detected by comparing the serialized strings, so the same entries in a
        // different order count as a change. This method takes no mutex itself; the callers here
        // hold writerMutex.
        val newValue = persistentConfigPreferences.json.encodeToString(ListSerializer(PersistentConfigEntry.serializer()), entries)
        val hasChanged = persistentConfigPreferences.preferences.getString(PERSISTENT_FEATURES_V2, null) != newValue
        if (hasChanged) {
            Timber.d("Cached persistent config changed")
            synchronized(persistentConfigPreferences) {
                // Clearing the cached map makes the next getLocalFeatures decode the newly written
                // JSON.
                persistentConfigPreferences.cachedEntryMap = null
                persistentConfigPreferences.preferences.edit { putString(PERSISTENT_FEATURES_V2, newValue) }
            }
            return true
        }
        return false
    }

    companion object {
        private const val PERSISTENT_FEATURES_V2 = "PERSISTENT_FEATURES_V2"
    }
}
