/*
 * Posts plan feedback to the backend in background work. setInput serializes a PlanFeedback to
 * JSON under a private key. doWork decodes it with the same serializer and sends it through
 * UserFeedbackApi. Undecodable input and client errors end the work permanently, and other API
 * failures are retried.
 */
package com.cyrolix.bikeapp.cyclenow.rides

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import com.cyrolix.bikeapp.core.utils.network.asLoggableThrowable

import com.cyrolix.bikeapp.api.backend.PlanFeedback
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.ClientErrorException
import com.cyrolix.bikeapp.data.remote.UserFeedbackApi

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import timber.log.Timber

class PlanFeedbackWorker(
    context: Context,
    params: WorkerParameters,
    private val cycleNowApi: UserFeedbackApi,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The catch handles only decoding errors: malformed or mismatched JSON throws a
        // SerializationException, which is logged at error level and fails the work.
        try {
            val jsonPlanFeedBack = inputData.getString(KEY_JSON) ?: return Result.failure()
            val planFeedback = Json.decodeFromString(PlanFeedback.serializer(), jsonPlanFeedBack)
            when (val postPlanFeedback = cycleNowApi.postPlanFeedback(planFeedback)) {
                is ApiSuccess -> return Result.success()
                is ApiFailure -> {
                    // A ClientErrorException is treated as final, so it is logged at info and
                    // fails. Every other failure is logged at debug and retried.
                    if (postPlanFeedback.error is ClientErrorException) {
                        Timber.i(postPlanFeedback.asLoggableThrowable())
                        return Result.failure()
                    } else {
                        Timber.d(postPlanFeedback.asLoggableThrowable())
                        return Result.retry()
                    }
                }
            }
        } catch (e: SerializationException) {
            Timber.e(e)
            return Result.failure()
        }
    }

    companion object {
        private const val KEY_JSON = "plan-feedback-json"

        /**
         * Encoding here and decoding in doWork both use the default Json configuration, so a
         * PlanFeedback must round-trip through it unchanged.
         */
        fun setInput(planFeedback: PlanFeedback) = Data.Builder()
            .putString(KEY_JSON, Json.encodeToString(PlanFeedback.serializer(), planFeedback))
            .build()
    }
}
