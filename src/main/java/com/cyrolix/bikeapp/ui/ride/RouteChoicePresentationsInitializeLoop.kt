/*
 * Holds the two watchers that initialize launches: watchOwner hands each uid to the owner
 * collector, and watchPlus hands flag values to the paywall action.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@JvmInline
value class RouteChoicePresentationsInitializeLoop(
    private val presentations: RouteChoicePresentations,
) {
    suspend fun watchOwner() {
        (presentations.auth as FirebaseAuthProvider).currentUserId.map { it?.uid }
            .collect(RouteChoicePresentationsInitializeCollector(presentations))
    }

    suspend fun watchPlus() {
        val action = RouteChoicePresentationsInitializeAction(presentations)
        // collectLatest cancels an action still preparing or waiting on the delay when the flag
        // flips, and distinctUntilChanged skips repeated values.
        presentations.plus.unlockedFeatures.map { it.hasNoPaywallPopup }.distinctUntilChanged()
            .collectLatest { action.invoke(it) }
    }
}
