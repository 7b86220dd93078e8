package com.cyrolix.bikeapp.cyclenow.profile

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadProfileWorker(
    context: Context,
    parameters: WorkerParameters,
    val cycleNowApi: CycleNowApi,
    val userPreferences: UserPreferences,
    val authProvider: AuthProvider,
    val apiLocaleProvider: ApiLocaleProvider,
) : CoroutineWorker(context, parameters) {

    /**
     * Runs the profile upload on the IO dispatcher; the worker's Result is whatever
     * updateUserProfile returns.
     */
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            updateUserProfile()
        }

    companion object
}
