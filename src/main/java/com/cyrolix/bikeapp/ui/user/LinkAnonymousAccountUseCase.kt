package com.cyrolix.bikeapp.ui.user

import com.cyrolix.bikeapp.api.backend.account.UserMergeInputModel
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.UserRepository
import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Signs an anonymous user in with the credential of an existing account and moves the anonymous
 * account's data onto it: merged at once when the backend answers, else by queued merge work.
 */
class LinkAnonymousAccountUseCase(
    private val authGateway: FirebaseAccountLinkingAuthGateway,
    private val userRepository: UserRepository,
    private val cycleNowWork: CycleNowWork,
) {
    /** The anonymous user's ID token, read while that user is still the current one (before the sign-in). */
    suspend fun anonymousToken(): String? = authGateway.currentUser()?.token

    /**
     * onLinking receives the merge request once the sign-in succeeded, before the merge starts.
     * Failure when the credential gives no user or the merge can neither run nor be queued.
     */
    suspend operator fun invoke(
        anonymousUid: String,
        anonymousToken: String?,
        credential: AuthCredential,
        onLinking: (Any?) -> Unit,
    ): AccountLinkingResult {
        val signedIn = authGateway.signInWithCredential(credential) ?: return AccountLinkingResult.Failure
        val request = AccountLinkingMergeRequest(anonymousUid, signedIn.uid, anonymousToken, signedIn.token)
        onLinking(request)
        return when (merge(request)) {
            AccountLinkingMergeStatus.EnqueueFailed -> AccountLinkingResult.Failure
            else -> AccountLinkingResult.Success
        }
    }

    private suspend fun merge(request: AccountLinkingMergeRequest): AccountLinkingMergeStatus {
        val result = userRepository.accountManagementApi.mergeUser(
            UserMergeInputModel(request.anonymousUid, request.anonymousToken, request.nonAnonymousUid, request.nonAnonymousToken)
        )
        if (result is ApiSuccess) return AccountLinkingMergeStatus.MergedNow
        return try {
            cycleNowWork.enqueueMergeUserWork(
                request.anonymousUid, request.nonAnonymousUid, request.anonymousToken, request.nonAnonymousToken
            )
            AccountLinkingMergeStatus.Enqueued
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e, "Enqueueing the user merge failed")
            AccountLinkingMergeStatus.EnqueueFailed
        }
    }
}
