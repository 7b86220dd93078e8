/*
 * WorkManager job that passes a token from its input data to the registration engine for upload.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.notifications.DeviceRegistrationEngine

class DeviceRefreshWorker(
  context: Context,
  params: WorkerParameters,
  private val deviceRegistrationEngine: DeviceRegistrationEngine,
) : CoroutineWorker(context, params) {

  /**
   * A missing token fails the job without retry; otherwise the upload's own Result decides the
   * outcome.
   */
  override suspend fun doWork(): Result =
    inputData.getString(FCM_TOKEN)?.let { deviceRegistrationEngine.upload(it) } ?: Result.failure()

  companion object {

    // Key for the token in the job's input data.
    const val FCM_TOKEN = "fcm-token"
  }
}
