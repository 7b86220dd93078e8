/*
 * Lets at most one promotion assignment be presented automatically at a time. A caller first
 * claims the single slot under a lock, then asks PromotionManager whether presentation is allowed.
 * If the answer is no, or the check throws, the slot is freed again. A caller that gets true holds
 * the slot until it calls release with the same id.
 */
package com.cyrolix.bikeapp.ui.plus.promotion

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.manager.promotion.PromotionManager

class AutomaticPromotionPresentationViewModel(
    private val promotionManager: PromotionManager,
) : ViewModel() {
    private val presentationLock = Any()
    private var inFlightAssignmentId: String? = null

    suspend fun tryAcquireAutomaticPromotionPresentation(
        assignmentId: String,
        inPlannerExperiment: Boolean,
    ): Boolean {
        // The claim happens under the lock before the suspending check, so two concurrent callers
        // cannot both pass.
        val wasAcquired = synchronized(this.presentationLock) {
            when {
                inFlightAssignmentId != null -> false
                else -> {
                    inFlightAssignmentId = assignmentId
                    true
                }
            }
        }
        if (!wasAcquired) return false

        return try {
                promotionManager.isAutomaticPromotionPresentationAllowed(assignmentId, inPlannerExperiment)
            } catch (t: Throwable) {
                releaseAutomaticPromotionPresentation(assignmentId)
                throw t
            }
            .also { allowed ->
                if (!allowed) {
                    releaseAutomaticPromotionPresentation(assignmentId)
                }
            }
    }

    fun releaseAutomaticPromotionPresentation(assignmentId: String) {
        synchronized(presentationLock) {
            // Only the current holder's id frees the slot; any other id leaves it unchanged.
            if (inFlightAssignmentId == assignmentId) {
                inFlightAssignmentId = null
            }
        }
    }
}
