package com.cyrolix.bikeapp.notifications

import android.os.Build
import androidx.work.ListenableWorker
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.Device
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import com.cyrolix.bikeapp.pojos.NotificationLevel
import com.cyrolix.bikeapp.preferences.UserPreferences
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeviceRegistrationEngine(
    private val cycleNowApi: CycleNowApi,
    private val userPreferences: UserPreferences,
    private val authProvider: AuthProvider
) {
    /**
     * Runs the call on the IO dispatcher, so it may be called from the main thread. A null token
     * has nothing to register and fails; a signed-out user, a token or network error, or a server
     * error retries; a request the server rejects (4xx) fails for good.
     */
    suspend fun upload(token: String?): ListenableWorker.Result = withContext(Dispatchers.IO) {
        if (token == null) return@withContext ListenableWorker.Result.failure()
        val idToken = when (val tokenResult = authProvider.getIdToken()) {
            is Token -> tokenResult.token
            is NotLoggedIn, is TokenException -> return@withContext ListenableWorker.Result.retry()
        }
        // register the device push token with the backend; app id and version as the user agent names them
        val device = Device(
            appId = "ucapp",
            fcmToken = token,
            os = "android",
            osVersion = Build.VERSION.RELEASE ?: "",
            appVersion = "15.9.0",
            notificationLevel = NotificationLevel.ALL,
        )
        try {
            val response = cycleNowApi.refreshDevice(device, idToken)
            when {
                response.isSuccessful -> ListenableWorker.Result.success()
                response.code() in 400..499 -> ListenableWorker.Result.failure()
                else -> ListenableWorker.Result.retry()
            }
        } catch (e: IOException) {
            Timber.d(e)
            ListenableWorker.Result.retry()
        }
    }
}
