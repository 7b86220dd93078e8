/*
 * Sends a queued contact-us message to the backend as a background WorkManager job. The enqueuer
 * stores the message as JSON under MESSAGE_JSON; it is decoded into ContactUsModel and posted
 * through the injected feedback API, and the outcome becomes success, permanent failure or retry.
 */
package com.cyrolix.bikeapp.cyclenow.communication

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.api.backend.ContactUsModel
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.ClientErrorException
import com.cyrolix.bikeapp.core.utils.network.asLoggableThrowable
import com.cyrolix.bikeapp.data.remote.UserFeedbackApi
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

@HiltWorker
class ContactUsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val cycleNowApi: UserFeedbackApi,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        try {
            // A missing input string ends the work as failed without calling the API.
            val json = inputData.getString(MESSAGE_JSON) ?: return Result.failure()
            val model = Json.decodeFromString<ContactUsModel>(json)

            return when (val result = cycleNowApi.postContactUs(model)) {
                is ApiSuccess<*> -> {
                    Result.success()
                }

                is ApiFailure -> {
                    if (result.error is ClientErrorException) {
                        // No need to try again
                        Timber.w(result.asLoggableThrowable())
                        Result.failure()
                    } else {
                        Timber.d(result.asLoggableThrowable())
                        // Any failure other than a client error is treated as transient, so
                        // WorkManager reschedules the job with its backoff policy.
                        Result.retry()
                    }
                }
            }
        } catch (e: SerializationException) {
            // Malformed JSON would fail the same way on every attempt, so it is not retried.
            Timber.d(e)
            return Result.failure()
        }
    }

    companion object {
        /**
         * Key under which the enqueuer must put the JSON in the work request's input data.
         */
        const val MESSAGE_JSON = "message-json"
    }
}
