/*
 * Submits a first-ride prompt answer through the repository in background work and maps the
 * outcome onto WorkManager results. Accepted succeeds and Rejected fails. A Retryable outcome with
 * a positive delay passes the same prompt id and payload to CycleNowWork for rescheduling;
 * otherwise it falls back to WorkManager's own retry.
 */
package com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptRepository
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptSubmissionResult

import java.util.concurrent.CancellationException

internal class SubmitFirstRidePromptAnswerWorker(
    context: Context,
    parameters: WorkerParameters,
    private val repository: FirstRidePromptRepository,
    private val cycleNowWork: CycleNowWork,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Both the prompt id and the payload must be present in the input data, and missing either
        // ends the work as failed with no retry.
        val promptId = inputData.getString(KEY_PROMPT_ID) ?: return Result.Failure()
        val payload = inputData.getString(KEY_PAYLOAD) ?: return Result.Failure()
        return when (val result = repository.submit(payload)) {
            FirstRidePromptSubmissionResult.Accepted -> Result.success()
            FirstRidePromptSubmissionResult.Rejected -> Result.Failure()
            is FirstRidePromptSubmissionResult.Retryable -> {
                val delay = result.retryAfter
                // A null, zero or negative delay uses WorkManager's retry and its configured
                // backoff. Only a positive delay, for example 30 seconds, is scheduled explicitly.
                if (delay == null || !delay.isPositive()) {
                    Result.Retry()
                } else {
                    try {
                        // Once the follow-up is enqueued, this run reports success rather than
                        // retry, so WorkManager does not also rerun the submission.
                        cycleNowWork.rescheduleFirstRidePrompt(promptId, payload, delay)
                        Result.success()
                    } catch (exception: CancellationException) {
                        throw exception
                    } catch (exception: Exception) {
                        Result.Retry()
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_PROMPT_ID = "PROMPT_ID"
        private const val KEY_PAYLOAD = "PAYLOAD"
    }
}
