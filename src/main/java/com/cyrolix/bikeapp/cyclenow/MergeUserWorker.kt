/*
 * WorkManager worker that asks the backend to merge an anonymous account into a non-anonymous one,
 * using the two ids and two tokens from its input data. Missing ids end the work as failed, while
 * null tokens are passed through as they are. A no-network failure asks WorkManager to retry, and
 * every other failure is logged and ends the work.
 */
package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.api.backend.account.UserMergeInputModel
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.asLoggableThrowable
import timber.log.Timber

class MergeUserWorker(
    context: Context,
    parameters: WorkerParameters,
    val userRepository: UserRepository
) : CoroutineWorker(context, parameters) {

    /**
     * These are the input-data keys; whoever enqueues this worker has to use the same strings, or
     * the ids read as null and the work fails.
     */
    companion object {
        private const val ANONYMOUS_ID = "ANONYMOUS_ID"
        private const val ANONYMOUS_TOKEN = "ANONYMOUS_TOKEN"
        private const val NON_ANONYMOUS_ID = "NON_ANONYMOUS_ID"
        private const val NON_ANONYMOUS_TOKEN = "NON_ANONYMOUS_TOKEN"
    }

    override suspend fun doWork(): Result {
        val anonymousUserId = inputData.getString(ANONYMOUS_ID)
        val anonymousTokenId = inputData.getString(ANONYMOUS_TOKEN)
        val nonAnonymousUserId = inputData.getString(NON_ANONYMOUS_ID)
        val nonAnonymousTokenId = inputData.getString(NON_ANONYMOUS_TOKEN)

        if (anonymousUserId == null || nonAnonymousUserId == null) {
            Timber.e("User merge failed, no user IDs")
            return Result.failure()
        }

        val result = userRepository.accountManagementApi.mergeUser(
            UserMergeInputModel(
                anonymousUserId,
                anonymousTokenId,
                nonAnonymousUserId,
                nonAnonymousTokenId
            )
        )
        return when (result) {
            is ApiSuccess -> Result.success()
            is ApiFailure -> {
                // Only NO_NETWORK is retried. Any other error code, such as a server error, fails
                // the work permanently.
                if (result.errorCode == Resource.ErrorCode.NO_NETWORK) {
                    Result.retry()
                } else {
                    Timber.e(result.asLoggableThrowable())
                    Result.failure()
                }
            }
        }
    }
}
