/*
 * Collects the zzd flow of the zzaf with collectLatest, so handling of an older value is cancelled
 * when a newer value arrives.
 */
package com.cyrolix.bikeapp.location

import com.google.firebase.auth.zzaf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class NavigationSessionClosure5(
    private val voiceInstructionManager: zzaf,
    private val session: NavigationSession
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        voiceInstructionManager.zzd.collectLatest(NavigationSessionClosure5x1(session))
}
