/*
 * Turns the user's push-trial status into the RevenueCat offering a paywall shows. A reactive flow
 * reduces each status update to a lookup key and repeats the offering lookup only when that key
 * changes, and a newer key cancels a lookup still in progress. The suspend functions run the same
 * lookup once on demand. Both paths build the assignment from the latest status data and recheck
 * that it still matches before returning. Missing or failed offerings are reported to the failure
 * logger and produce null rather than an exception.
 */
package com.cyrolix.bikeapp.manager.promotion

import com.revenuecat.purchases.Offering
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment
import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class PushTrialPaywallResolver(
    private val userStatusRepository: UserStatusRepository,
    private val revenueCatService: RevenueCatService,
    private val failureLogger: PushTrialPreparationFailureLogger,
    private val accountWork: AccountWorkScope,
) {
    /**
     * Emits the resolved trial, or null when none applies. The readiness value is discarded and
     * only triggers a recombination. Because equal keys are dropped before transformLatest, a
     * change that leaves the key the same starts no new lookup.
     */
    val resolvablePushTrial: Flow<ResolvedPushTrial?> =
        userStatusRepository.statusData
            .combine(revenueCatService.readiness) { data, _ ->
                data?.toOfferingLookupKey()
            }.distinctUntilChangedBy { it }
            .transformLatest { key ->
                if (key == null) {
                    // No status data at all, so collectors are told there is no trial to show.
                    emit(null)
                    return@transformLatest
                }

                val resolved =
                    if (!revenueCatService.isReady()) {
                        null
                    } else {
                        val result = revenueCatService.getOfferingsResult()
                        // Rereads the status, because it may have moved on since this key was
                        // computed.
                        val assignment = currentAssignment(sourceSurface = "resolvable")
                        // A key for a non-trial status never matches, since the assignment's key
                        // always says PUSH_TRIAL. So a user whose status is not a push trial gets
                        // null here.
                        if (assignment == null || assignment.toOfferingLookupKey() != key) {
                            null
                        } else {
                            result
                                .fold(
                                    onSuccess = { offerings ->
                                        offerings?.all?.get(assignment.offeringId)
                                            ?: run {
                                                // Here a null offerings object and an absent
                                                // offering ID are both reported as OfferingMissing.
                                                failureLogger.report(
                                                    PushTrialPreparationFailure.OfferingMissing,
                                                    assignment.offeringId,
                                                    null,
                                                )
                                                null
                                            }
                                    },
                                    onFailure = { exception ->
                                        failureLogger.report(
                                            PushTrialPreparationFailure.OfferingsUnavailable,
                                            assignment.offeringId,
                                            exception,
                                        )
                                        null
                                    },
                                )?.let { offering ->
                                    ResolvedPushTrial(
                                        assignment = assignment,
                                        offering = offering,
                                    )
                                }
                        }
                    }
                // The trailing distinctUntilChanged keeps an equal result for the same assignment
                // and offering from being emitted twice.
                emit(resolved)
            }.distinctUntilChanged()

    /**
     * The push trial a paywall opens with: the requested assignment when it is still the current
     * one, or the current assignment when none is requested.
     */
    suspend fun resolve(requestedAssignment: PushTrialPaywallAssignment? = null): ResolvedPushTrial? =
        prepare(requestedAssignment?.sourceSurface ?: "paywall", requestedAssignment)

    /**
     * Checks readiness, then the current assignment, then the caller's request, and only then
     * fetches offerings. Every path that ends early returns null, so callers cannot tell which
     * check failed.
     */
    suspend fun prepare(
        sourceSurface: String,
        requestedAssignment: PushTrialPaywallAssignment?,
    ): ResolvedPushTrial? {
        if (!revenueCatService.isReady()) {
            return null
        }

        val assignment = currentAssignment(sourceSurface) ?: return null
        // The comparison uses equality on the whole assignment, sourceSurface included. resolve
        // passes the request's own sourceSurface in, so that field lines up.
        if (requestedAssignment != null && requestedAssignment != assignment) {
            return null
        }

        val offeringsResult = revenueCatService.getOfferingsResult()
        // The assignment may have changed while the offerings were loading.
        if (currentAssignment(sourceSurface) != assignment) {
            return null
        }

        return offeringsResult
            .fold(
                onSuccess = { offerings ->
                    if (offerings == null) {
                        failureLogger.report(
                            PushTrialPreparationFailure.OfferingsUnavailable,
                            assignment.offeringId,
                            null,
                        )
                        // fold is inline, so this return leaves prepare itself, not only the
                        // lambda.
                        return null
                    }

                    val offering =
                        offerings.all[assignment.offeringId]
                            ?: run {
                                failureLogger.report(
                                    PushTrialPreparationFailure.OfferingMissing,
                                    assignment.offeringId,
                                    null,
                                )
                                // Also a non-local return out of prepare, made after the missing
                                // offering has been reported.
                                return null
                            }

                    ResolvedPushTrial(
                        assignment = assignment,
                        offering = offering,
                    )
                },
                onFailure = { exception ->
                    failureLogger.report(
                        PushTrialPreparationFailure.OfferingsUnavailable,
                        assignment.offeringId,
                        exception,
                    )
                    null
                },
            )
    }

    /**
     * Reads one snapshot of the status data. It returns null unless there is a push-trial
     * assignment with a non-blank offering ID, an end time is set, and the status is PUSH_TRIAL.
     */
    suspend fun currentAssignment(sourceSurface: String): PushTrialPaywallAssignment? {
        val data = userStatusRepository.statusData.first()
        val pushTrial = data?.pushTrialAssignment ?: return null
        val offeringId =
            pushTrial.offeringId
                .takeIf { it != null && it.isNotBlank() }
                ?: return null
        val statusUntil = data.statusUntil ?: return null
        if (data.status != UserStatus.PUSH_TRIAL) return null
        return PushTrialPaywallAssignment(
            sourceSurface = sourceSurface,
            statusId = data.statusId,
            offeringId = offeringId,
            statusUntil = statusUntil,
        )
    }

    data class ResolvedPushTrial(
        val assignment: PushTrialPaywallAssignment,
        val offering: Offering,
    )

    /**
     * Holds the fields that decide which offering a user should see. Changes to any other part of
     * the status data do not trigger a new lookup.
     */
    data class OfferingLookupKey(
        val statusId: String,
        val status: UserStatus,
        val statusUntil: Instant?,
        val offeringId: String?,
    )

    private fun UserStatusData.toOfferingLookupKey(): OfferingLookupKey =
        OfferingLookupKey(
            statusId = statusId,
            status = status,
            statusUntil = statusUntil,
            offeringId = pushTrialAssignment?.offeringId,
        )

    /**
     * Status is fixed to PUSH_TRIAL because currentAssignment only builds an assignment for that
     * status. The key therefore matches a status key only while the user is still in the trial.
     */
    private fun PushTrialPaywallAssignment.toOfferingLookupKey(): OfferingLookupKey =
        OfferingLookupKey(
            statusId = statusId,
            status = UserStatus.PUSH_TRIAL,
            statusUntil = statusUntil,
            offeringId = offeringId,
        )
}
