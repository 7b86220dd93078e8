/*
 * Syncs the user's profile with the backend from a background worker. doWork runs
 * updateUserProfile on the IO dispatcher and returns its Result unchanged. When a run returns
 * retry, WorkManager schedules the job again.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import timber.log.Timber

class UploadProfileWorker(
    context: Context,
    parameters: WorkerParameters,
    val cycleNowApi: CycleNowApi,
    val userPreferences: UserPreferences,
    val authProvider: AuthProvider,
    val apiLocaleProvider: ApiLocaleProvider,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            updateUserProfile()
        }

    /**
     * Fetches the backend profile, lays the profile kept on the device over it, with the API
     * locale, and uploads it. Login, token and network errors retry; a failed fetch or an empty
     * body fails for good; a 404 on upload checks the user's validity and retries.
     */
    private suspend fun updateUserProfile(): Result {
        return try {
            // NotLoggedIn and TokenException are rethrown as IOException, so the single catch
            // below turns them into a retry.
            val token = when (val tokenJob = authProvider.getIdToken()) {
                is Token -> tokenJob.token
                is NotLoggedIn -> throw IOException()
                is TokenException -> throw IOException(tokenJob.e)
            }
            val response = cycleNowApi.getUserInfo(token)
            val userInfo = response.body()
            if (response.isSuccessful && userInfo != null) {
                userPreferences.loadUserInfoInto(userInfo)
                // The locale comes from a string resource resolved through apiLocaleProvider's
                // context, so it follows that context's configuration, not the worker's.
                userInfo.setLocale(apiLocaleProvider.context.getString(R.string.api_locale))
                val updateResponse = cycleNowApi.updateUserInfo(userInfo, token)
                if (updateResponse.isSuccessful) {
                    Result.success()
                } else if (updateResponse.code() == 404) {
                    authProvider.checkUserValidity()
                    Result.retry()
                } else if (updateResponse.code() in 400..499) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            } else {
                Result.failure()
            }
        } catch (io: IOException) {
            Timber.d(io)
            Result.retry()
        }
    }

    companion object
}
