/*
 * Tells the backend that a notification was opened or an in-app action was done, as background
 * work. It reads one of two ids from the work input and gets an id token from the auth provider.
 * It then calls the endpoint that matches the id, and the HTTP status decides the result. Client
 * errors end the work as failed, while a missing token, server errors and IO errors ask for a
 * retry.
 */
package com.cyrolix.bikeapp.cyclenow.communication

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class MarkMessageReadWorker(
    context: Context,
    parameters: WorkerParameters,
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val notificationId = inputData.getString(KEY_NOTIFICATION_ID)
        val inAppId = inputData.getString(KEY_IN_APP_ID)
        // With neither id there is nothing to mark, so retrying could not help.
        if (notificationId == null && inAppId == null) return Result.failure()

        try {
            val token = when (val tokenResult = authProvider.getIdToken()) {
                is Token -> tokenResult.token
                is NotLoggedIn -> {
                    Timber.i(null as Throwable?)
                    return Result.retry()
                }
                is TokenException -> {
                    Timber.i(tokenResult.e)
                    return Result.retry()
                }
            }

            // The notification id wins when both ids are set; the else branch cannot run because
            // of the early return above.
            val response = when {
                notificationId != null -> {
                    cycleNowApi.markNotificationOpened(token, notificationId)
                }
                inAppId != null -> {
                    cycleNowApi.markInAppActionDone(token, inAppId)
                }
                else -> {
                    error("unreachable")
                }
            }

            val raw = response.raw()
            if (raw.isSuccessful) {
                return Result.success()
            } else if (raw.code in 400..499) {
                return Result.failure()
            } else {
                // Reading the body blocks on the stream, so it runs on the IO dispatcher.
                val errorBody = response.errorBody()?.let {
                    withContext(Dispatchers.IO) { it.string() }
                }
                Timber.w("${raw.code}: %s", errorBody)
            }
        } catch (e: IOException) {
            Timber.i(e)
        }
        // Reached after a logged server error or an IOException.
        return Result.retry()
    }

    companion object {

        private const val KEY_NOTIFICATION_ID = "mark-message-read-notification-id"

        private const val KEY_IN_APP_ID = "mark-message-read-in-app-id"
    }
}
