/*
 * Reports the user's privacy policy agreement to the server as background work, once the local
 * preference records it. The response becomes a WorkManager result: success ends the work, a
 * ClientErrorException fails it, and other errors request a retry. The API and preferences come
 * through the constructor, so a custom WorkerFactory must build this worker.
 */
package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.core.utils.network.asLoggableThrowable
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.ClientErrorException
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.preferences.UserPreferences
import timber.log.Timber

class PolicyAgreementWorker(
    context: Context,
    params: WorkerParameters,
    private val userProfileApi: UserProfileApi,
    private val userPreferences: UserPreferences,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // With no recorded agreement there is nothing to send, so failure stops the job without a
        // retry.
        if (!userPreferences.hasGdprPrivacyPolicyAgreed()) {
            return Result.failure()
        }
        return when (val response = userProfileApi.postAgreeWithPrivacyPolicy()) {
            is ApiSuccess -> {
                Result.success()
            }
            is ApiFailure -> {
                // Client errors will not succeed on a retry
                when (response.error) {
                    is ClientErrorException -> {
                        Timber.w(response.asLoggableThrowable())
                        Result.failure()
                    }
                    else -> {
                        Timber.d(response.asLoggableThrowable())
                        // Other errors may be transient, so WorkManager runs the job again under
                        // its backoff policy.
                        Result.retry()
                    }
                }
            }
        }
    }

    companion object
}
