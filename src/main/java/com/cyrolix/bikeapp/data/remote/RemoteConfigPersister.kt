/*
 * Writes the result of a remote configuration fetch back into a RemoteConfigManager, but only
 * while the manager's epoch still equals the epoch captured when this persister was built;
 * otherwise the call changes nothing but the guard release. Both methods hold manager.cacheLock
 * across the epoch check and every write they make. refreshTimestamps also rewrites the persisted
 * disk state with the fetch start time.
 */
package com.cyrolix.bikeapp.data.remote

import com.revenuecat.purchases.common.remoteconfig.PersistedRemoteConfigurationState
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigManager
import com.revenuecat.purchases.common.remoteconfig.RemoteConfiguration
import java.util.Date

/**
 * Persists a successful fetch result and refresh timestamps, gated on the
 * captured fetch epoch still matching [RemoteConfigManager.epoch].
 *
 * `releaseGuardIfOwned` runs in the `finally` blocks so the guard is
 * released even when persisting fails.
 */
internal class RemoteConfigPersister(
    private val manager: RemoteConfigManager,
    private val capturedEpoch: Int,
) {
    fun persistConfiguration(
        configuration: RemoteConfiguration,
    ) {
        try {
            synchronized(manager.cacheLock) {
                if (manager.epoch.get() == capturedEpoch) {
                    // Only the configuration argument is passed here; the other three arguments
                    // are null.
                    manager.persist(null, configuration, null, null)
                }
            }
        } finally {
            manager.releaseGuardIfOwned(capturedEpoch)
        }
    }

    fun refreshTimestamps(fetchStartTime: Date?) {
        try {
            synchronized(manager.cacheLock) {
                if (manager.epoch.get() == capturedEpoch) {
                    // Records a completed refresh: the refresh time becomes now, the attempt time
                    // is cleared and the initial config counts as committed.
                    manager.lastRefreshedAt = Date()
                    manager.lastRefreshAttemptAt = null
                    manager.hasCommittedInitialConfig = true
                    if (fetchStartTime != null) {
                        val previousState = manager.diskCache.read()
                        // With nothing persisted on disk there is no state to update, so only the
                        // in-memory timestamps above change.
                        if (previousState != null) {
                            val diskCache = manager.diskCache
                            // Copies every field of the previous state and replaces only the last
                            // one with the fetch start time in epoch milliseconds.
                            val updatedState =
                                PersistedRemoteConfigurationState(
                                    previousState.domain,
                                    previousState.manifest,
                                    previousState.activeTopics,
                                    previousState.prefetchBlobs,
                                    previousState.topics,
                                    fetchStartTime.time,
                                )
                            // This lock is taken while cacheLock is held, so code that takes both
                            // locks in the opposite order could deadlock.
                            synchronized(diskCache.activityCallbacks) {
                                // Cache the state in memory only once it is on disk
                                if (diskCache.writeToDisk(updatedState)) {
                                    diskCache.componentCallbacks = updatedState
                                    diskCache.shutdown = true
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            manager.releaseGuardIfOwned(capturedEpoch)
        }
    }
}
