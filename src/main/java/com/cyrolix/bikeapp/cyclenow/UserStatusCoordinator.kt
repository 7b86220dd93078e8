/*
 * Forwards every non-null user status from the repository to the SDK syncer, collecting in the
 * application scope once started.
 */
package com.cyrolix.bikeapp.cyclenow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class UserStatusCoordinator(
    private val userStatusSource: UserStatusRepository,
    private val userStatusSyncer: SdkUserStatusSyncer,
    private val applicationScope: CoroutineScope
) {
    @Volatile
    private var started = false

    fun start() {
        // The check and set happen under the lock, so repeated or concurrent calls launch only one
        // collector.
        synchronized(this) {
            if (started) return
            started = true
        }
        applicationScope.launch {
            userStatusSource.status
                .filterNotNull()
                .collect {
                    userStatusSyncer.update(it)
                }
        }
    }
}
