package com.cyrolix.bikeapp.manager.promotion

import com.cyrolix.bikeapp.api.backend.user.status.PromotionAssignmentWire
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.ucapp.data.local.preferences.PromotionDataStore
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Owns the persisted promotion assignment.
 *
 * [activePromotion] is always derived from the saved assignment. While [refreshPromotions] updates
 * that assignment, it holds [refreshMutex]; suppression uses the same mutex so it cannot clear and
 * then be overwritten by an in-flight refresh.
 *
 * Presentation is tracked per [ActivePromotion.assignmentId].
 */
class PromotionManager(
    val dataStore: PromotionDataStore,
    val plusRepository: PlusRepository,
    val clock: Clock,
    val failureLogger: PromotionPreparationFailureLogger,
) {
    /**
     * Expiry is checked only when the store emits, so an assignment that passes its until time
     * between emissions stays emitted until the next one.
     */
    val activePromotion: Flow<ActivePromotion?> =
        dataStore.assignment
            .transformLatest { stored ->
                val realtime = stored?.takeIf { clock.now() < it.activeUntil }
                // An expired assignment is also erased from storage. The comparison skips the
                // write when the value is valid or already null.
                if (realtime != stored) {
                    dataStore.setAssignment(realtime)
                }
                emit(realtime)
            }

    suspend fun isAutomaticPromotionPresentationAllowed(assignmentId: String, forceShow: Boolean): Boolean {
        val today = clock.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.toString()
        // At most one presentation of this promotion per calendar day.
        if (dataStore.hasPresentedOn(assignmentId, today)) return false
        // Without forceShow a promotion is presented only once; a forced entry may show it again
        // if it wasn't shown today.
        if (dataStore.hasAnyPresentation(assignmentId) && !forceShow) return false
        // Even after the checks above, presentation requires this id to still be the active,
        // unexpired promotion.
        return activePromotion.first()?.assignmentId == assignmentId
    }

    suspend fun refreshPromotions(assignment: PromotionAssignmentWire?) {
        refreshMutex.withLock {
            // Suspends until unlocked features are known while still holding the mutex, so
            // suppressMatching waits for the refresh to finish.
            val unlockedFeatures = plusRepository.unlockedFeatures.first { it != null }
            // Drops the assignment when regular purchase isn't possible or its window is empty or
            // reversed, e.g. from == until.
            val eligibleCandidate = assignment?.takeIf {
                unlockedFeatures.canPurchaseRegular && it.from < it.until
            }
            val prepared = eligibleCandidate?.let { toActivePromotion(it, failureLogger) }
            // A null here clears any stored assignment, so each refresh replaces the previous one
            // and never merges with it.
            dataStore.setAssignment(prepared)
        }
    }

    suspend fun suppressMatching(assignmentId: String?) {
        refreshMutex.withLock {
            // Reads the raw store and clears only on an exact id match, so a different assignment
            // saved by a refresh survives.
            if (assignmentId == null) return
            val current = dataStore.assignment.first()
            if (current?.assignmentId == assignmentId) {
                dataStore.setAssignment(null)
            }
        }
    }

    val refreshMutex = Mutex()
}
