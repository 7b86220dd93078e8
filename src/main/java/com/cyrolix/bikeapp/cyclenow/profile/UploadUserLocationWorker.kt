/*
 * Uploads the device's last sensor location to the backend as a WorkManager job, using
 * constructor-supplied API, auth and preference objects. doWork reads the location from
 * LocationPreferences and compares it with the coordinates saved after the previous upload. It
 * then checks privacy-policy consent, fetches an ID token and sends the location. After a
 * successful response it writes the coordinates back to the same SharedPreferences keys, so a
 * later run can skip an unchanged location. Missing consent or a rejected request end the work as
 * failure, while missing login, token errors and IOExceptions ask WorkManager to retry.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.base.SimpleLocation
import timber.log.Timber

class UploadUserLocationWorker(
    context: Context,
    parameters: WorkerParameters,
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
    private val locationPreferences: LocationPreferences,
    private val userPreferences: UserPreferences,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // With no stored sensor location there is nothing to send, so the work ends as success
        // rather than retrying.
        val lastLocation: SimpleSerializableLocation =
            locationPreferences.lastSensorLocation?.let { SimpleSerializableLocation(it.lat, it.lon) } ?: return Result.success()

        // Skip the upload when the last sensor location equals the last uploaded one
        val preferences = locationPreferences.preferences
        val nonUploadedLocation: SimpleLocation? = locationPreferences.lastSensorLocation
        if (nonUploadedLocation == null) {
            Timber.v("Location not changed, not uploading")
            return Result.success()
        }
        // Coordinates are stored as Float, so the check below converts the Double values first;
        // before any upload both keys read the default 0.0f.
        val lastUploadedLatitude =
            preferences.getFloat("com.cyrolix.bikeapp.preferences.LocationPreferences.LAST_UPLOADED_LATITUDE", 0.0f)
        val lastUploadedLongitude =
            preferences.getFloat("com.cyrolix.bikeapp.preferences.LocationPreferences.LAST_UPLOADED_LONGITUDE", 0.0f)
        // Equality is at Float precision: near latitude 52 a Float steps by about 0.000004
        // degrees, so a smaller move counts as unchanged.
        if (nonUploadedLocation.lat.toFloat() == lastUploadedLatitude &&
            nonUploadedLocation.lon.toFloat() == lastUploadedLongitude
        ) {
            Timber.v("Location not changed, not uploading")
            return Result.success()
        }

        // Result.failure ends this run without rescheduling, so the upload waits until the work is
        // enqueued again.
        if (!userPreferences.hasGdprPrivacyPolicyAgreed()) {
            Timber.v("Not agreed do Privacy Policy yet, cancel upload")
            return Result.failure()
        }

        return try {
            when (val result = authProvider.getIdToken()) {
                is Token -> {
                    val response = cycleNowApi.appearUser(lastLocation, result.token)
                    if (response.isSuccessful) {
                        // Stores the location read from preferences at this moment; apply writes
                        // asynchronously, and these keys feed the unchanged-location check on the
                        // next run.
                        locationPreferences.lastSensorLocation?.let { uploadedLocation ->
                            val editor = locationPreferences.preferences.edit()
                            editor.putFloat(
                                "com.cyrolix.bikeapp.preferences.LocationPreferences.LAST_UPLOADED_LATITUDE",
                                uploadedLocation.lat.toFloat(),
                            )
                            editor.putFloat(
                                "com.cyrolix.bikeapp.preferences.LocationPreferences.LAST_UPLOADED_LONGITUDE",
                                uploadedLocation.lon.toFloat(),
                            )
                            editor.apply()
                        }
                        Result.success()
                    } else {
                        // %.0f rounds each coordinate to whole degrees before the literal .xx, so
                        // 52.37 is logged as 52.xx; the error body is read on the IO dispatcher.
                        Timber.w(
                            "Last location [%.0f.xx, %.0f.xx] not uploaded: %d %s",
                            lastLocation.lat,
                            lastLocation.lon,
                            response.code(),
                            response.errorBody()?.let { body -> withContext(Dispatchers.IO) { body.string() } },
                        )
                        Result.failure()
                    }
                }

                is NotLoggedIn -> {
                    Timber.i(null as? Throwable)
                    // Retry lets WorkManager run the job again after a backoff delay.
                    Result.retry()
                }

                is TokenException -> {
                    Timber.i(result.e)
                    Result.retry()
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here; it marks a network error.
            Timber.w(e)
            // Network error, try again
            Result.retry()
        }
    }

    companion object
}
