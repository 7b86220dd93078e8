/*
 * Schedules one-time background jobs through WorkManager: startup, vehicle and track syncs, device
 * token and policy uploads, first-ride prompt answers, user merges and message-read marks. Every
 * request built here carries the shared requireConnected constraint, so nothing runs offline.
 * Unique work names and their ExistingWorkPolicy decide whether a new request replaces, keeps or
 * chains after an earlier one under the same name. Suspending methods await the enqueue operation,
 * while the plain ones return as soon as the request is handed over. The first-ride-prompt methods
 * share one unique name per prompt id plus a common tag that cancellation uses.
 */
package com.cyrolix.bikeapp.cyclenow

import androidx.concurrent.futures.await
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.await
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.cyrolix.bikeapp.cyclenow.communication.MarkMessageReadWorker
import com.cyrolix.bikeapp.cyclenow.profile.DeviceRefreshWorker
import com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt.FirstRidePromptEnqueueFailure
import com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt.SubmitFirstRidePromptAnswerWorker
import com.cyrolix.bikeapp.cyclenow.rides.TrackSyncWorker
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class CycleNowWork(
  val workManager: WorkManagerImpl,
  val accountWork: AccountWorkScope,
) {
  /**
   * Shared by every request below; work stays queued until the device has a connected network.
   */
  val requireConnected =
    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

  fun startupSync(delay: Duration = Duration.ZERO) {
    val request =
      OneTimeWorkRequestBuilder<StartupSyncWorker>().apply {
        setConstraints(requireConnected)
        // Zero or negative delays skip setInitialDelay, so the work may start as soon as the
        // network constraint holds.
        if (delay.isPositive()) {
          setInitialDelay(delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        }
      }
        .build()
    // REPLACE cancels any pending or running startup sync under this name, so a second call
    // restarts the wait: two calls with 5 seconds between them push the run 5 seconds later.
    workManager.enqueueUniqueWork(
      "startup-sync-worker-tag",
      ExistingWorkPolicy.REPLACE,
      request
    )
  }

  fun uploadDeviceToken(fcmToken: String) {
    val request =
      OneTimeWorkRequestBuilder<DeviceRefreshWorker>()
        .setConstraints(requireConnected)
        .setInputData(workDataOf("fcm-token" to fcmToken))
        .build()
    // REPLACE keeps only the newest token's upload when tokens arrive in quick succession.
    workManager.enqueueUniqueWork(
      "device-refresh-worker",
      ExistingWorkPolicy.REPLACE,
      request
    )
  }

  fun uploadPolicyAgreement(policyUpdated: Boolean) {
    val request =
      OneTimeWorkRequestBuilder<PolicyAgreementWorker>().setConstraints(requireConnected).apply {
        if (policyUpdated) {
          // Delay the worker if the policy was updated.
          setInitialDelay(10, TimeUnit.MINUTES)
        }
      }
        .build()
    // KEEP leaves an unfinished agreement upload in place, so a later call is dropped along with
    // its own delay choice.
    workManager.enqueueUniqueWork(
      "policy-agreement-worker",
      ExistingWorkPolicy.KEEP,
      request
    )
  }

  fun vehicleSync(delay: Duration) {
    val request =
      OneTimeWorkRequestBuilder<VehicleSyncWorker>().apply {
        setConstraints(requireConnected)
        if (delay.isPositive()) {
          setInitialDelay(delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        }
      }
        .build()
    workManager.enqueueUniqueWork(
      "vehicle-sync-worker-tag",
      ExistingWorkPolicy.REPLACE,
      request
    )
  }

  fun enqueueTrackSync(delay: Duration): UUID {
    val request =
      OneTimeWorkRequestBuilder<TrackSyncWorker>().apply {
        addTag("start-sync-work")
        setConstraints(requireConnected)
        if (delay.isPositive()) {
          setInitialDelay(delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        }
      }
        .build()
    // APPEND_OR_REPLACE chains this sync after an unfinished one with the same name; if that chain
    // already failed or was cancelled, it is replaced rather than inheriting the failure.
    workManager.enqueueUniqueWork(
      "start-sync-work",
      ExistingWorkPolicy.APPEND_OR_REPLACE,
      request
    )
    // Returning the id lets callers follow this exact request, as suspendForTrackSync does.
    return request.id
  }

  /**
   * Returns the first finished state (SUCCEEDED, FAILED or CANCELLED), or null when WorkManager
   * has no record of the id.
   */
  suspend fun suspendForTrackSync(delay: Duration = Duration.ZERO): WorkInfo.State? {
    val workId = enqueueTrackSync(delay)
    // Waits until the sync work finishes, or stops at once when the work is unknown.
    return merge(
        flow<WorkInfo.State?> {
          // Without this null emission an unknown id would make the filtered flow below emit
          // nothing, and first() would suspend forever.
          if (workManager.getWorkInfoById(workId).await() == null) {
            emit(null)
          }
        },
        workManager
          .getWorkInfoByIdFlow(workId)
          .filterNotNull()
          .dropWhile { workInfo -> !workInfo.state.isFinished }
          .map { workInfo -> workInfo.state },
      )
      .first()
  }

  suspend fun enqueueFirstRidePrompt(
    promptId: String,
    payload: String,
  ): Result<Unit, FirstRidePromptEnqueueFailure> =
    try {
      // A null from withAccount becomes AccountUnavailable; inside, the answer is enqueued at once
      // with REPLACE, so a newer answer for the same prompt supersedes a pending one.
      accountWork
        .withAccount {
          enqueueFirstRidePrompt(
            promptId = promptId,
            payload = payload,
            initialDelay = Duration.ZERO,
            policy = ExistingWorkPolicy.REPLACE,
          )
          Ok(Unit)
        } ?: Err(FirstRidePromptEnqueueFailure.AccountUnavailable.INSTANCE)
    } catch (e: CancellationException) {
      // Cancellation is rethrown so coroutine cancellation still propagates; otherwise the
      // catch-all below would turn it into PersistenceFailed.
      throw e
    } catch (e: Exception) {
      Err(FirstRidePromptEnqueueFailure.PersistenceFailed(e))
    }

  suspend fun enqueueFirstRidePrompt(
    promptId: String,
    payload: String,
    initialDelay: Duration,
    policy: ExistingWorkPolicy,
  ) {
    // Failed attempts retry with exponential backoff starting at 30 seconds.
    val request =
      OneTimeWorkRequestBuilder<SubmitFirstRidePromptAnswerWorker>()
        .addTag("first-ride-prompt")
        .setInputData(
          workDataOf(
            "PROMPT_ID" to promptId,
            "PAYLOAD" to payload,
          )
        )
        .setConstraints(requireConnected)
        .setBackoffCriteria(
          BackoffPolicy.EXPONENTIAL,
          30,
          TimeUnit.SECONDS,
        )
        .setInitialDelay(initialDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        .build()
    // Awaiting the enqueue turns a storage failure into a thrown exception, which the
    // Result-returning overload maps to PersistenceFailed.
    workManager
      .enqueueUniqueWork(
        "first-ride-prompt:$promptId",
        policy,
        request,
      )
      .await()
  }

  suspend fun rescheduleFirstRidePrompt(
    promptId: String,
    payload: String,
    delay: Duration,
  ) {
    // The delay is clamped to at least 30 seconds: 5 seconds becomes 30, two minutes stays two
    // minutes; the new request queues behind any unfinished one for this prompt.
    enqueueFirstRidePrompt(
      promptId = promptId,
      payload = payload,
      initialDelay = delay.coerceAtLeast(30.seconds),
      policy = ExistingWorkPolicy.APPEND_OR_REPLACE,
    )
  }

  suspend fun hasPendingFirstRidePrompt(promptId: String): Boolean {
    // Reads one snapshot only; true when any request under this prompt's name is enqueued, blocked
    // or running.
    return workManager
      .getWorkInfosForUniqueWorkFlow("first-ride-prompt:$promptId")
      .first()
      .any { !it.state.isFinished }
  }

  suspend fun cancelFirstRidePromptAnswers() {
    // Cancels by the shared tag, so unfinished work for every prompt id stops, not just one.
    workManager
      .cancelAllWorkByTag("first-ride-prompt")
      .await()
  }

  suspend fun enqueueMergeUserWork(
    anonymousUserId: String,
    nonAnonymousUserId: String,
    anonymousToken: String?,
    nonAnonymousToken: String?,
  ) {
    val inputData =
      workDataOf(
        "ANONYMOUS_ID" to anonymousUserId,
        "NON_ANONYMOUS_ID" to nonAnonymousUserId,
        "ANONYMOUS_TOKEN" to anonymousToken,
        "NON_ANONYMOUS_TOKEN" to nonAnonymousToken
      )

    val mergeRequest =
      OneTimeWorkRequestBuilder<MergeUserWorker>()
        .addTag("merge_user-worker")
        .setInputData(inputData)
        .setConstraints(requireConnected)
        .build()

    // Plain enqueue with no unique name, so each call adds another merge request; null tokens go
    // into the input data as null values.
    workManager.enqueue(mergeRequest).await()
  }

  /** This is FIRE AND FORGET */
  fun markNotificationRead(notificationId: String?) {
    val finishedRequest =
      OneTimeWorkRequestBuilder<MarkMessageReadWorker>()
        .addTag("mark-message-read-tag")
        .setInputData(
          workDataOf("mark-message-read-notification-id" to notificationId)
        )
        .setConstraints(requireConnected)
        .build()
    // The returned operation is not awaited, so enqueue failures are not seen by the caller.
    workManager.enqueue(finishedRequest)
  }

  companion object
}
