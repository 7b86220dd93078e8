/*
 * Uploads the avatar image kept in the app's private files through putUserAvatar, authenticated
 * with an ID token. When the upload succeeds, it evicts the old picture from Coil's caches and
 * records in user preferences that the user has an avatar. doWork turns token errors, a missing
 * login and IOExceptions into retries. A response that is not successful fails the work for good.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import coil.Coil
import com.cyrolix.bikeapp.api.ApiPoints
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import com.cyrolix.bikeapp.preferences.UserPreferences
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

class UploadAvatarWorker(
    context: Context,
    parameters: WorkerParameters,
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
    private val userPreferences: UserPreferences,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        return try {
            // The auth provider must be a FirebaseAuthProvider for this cast to succeed, and only
            // IOException is caught below.
            when (val tokenResult = (authProvider as FirebaseAuthProvider).getIdToken()) {
                is Token -> {
                    // Resolves a file by name in the app's private files directory, so the image
                    // must already be saved there under this name before the work runs.
                    val file = applicationContext.getFileStreamPath("myAvatar.jpg")
                    val filePart = file.asRequestBody(MULTIPART_FORM_DATA.toMediaType())
                    val multipartBody = MultipartBody.Part.createFormData(
                        "avatar",
                        file.name,
                        filePart,
                    )
                    val response = cycleNowApi.putUserAvatar(multipartBody, tokenResult.token)
                    // Only a 2xx status counts as success; any other status ends the work with
                    // failure, so WorkManager does not run it again.
                    if (response.raw().isSuccessful) {
                        val uid = authProvider.uid
                        // The uid is read after the upload; if it is null, refreshCachedAvatar
                        // returns without touching either cache.
                        refreshCachedAvatar(applicationContext, uid)
                        userPreferences.preferences.edit {
                            putBoolean("com.cyrolix.bikeapp.preferences.UserPreferences.USER_HAS_AVATAR", true)
                        }
                        Result.success()
                    } else {
                        Result.failure()
                    }
                }

                is TokenException -> {
                    Timber.d(tokenResult.e)
                    Result.retry()
                }

                is NotLoggedIn -> {
                    Timber.d("Not logged in")
                    Result.retry()
                }
            }
        } catch (ex: IOException) {
            // Covers failures while reading the file or talking to the server, which are treated
            // as temporary.
            Timber.i(ex)
            Result.retry()
        }
    }

    companion object {
        private const val MULTIPART_FORM_DATA = "multipart/form-data"
    }
}

/**
 * Drops the user's avatar (loaded from its URL under ApiPoints.AVATARS_BASE_URL) from Coil's
 * memory and disk caches, so the next load fetches the new picture.
 */
private fun refreshCachedAvatar(context: Context, uid: String?) {
    // For uid "abc", the URL is AVATARS_BASE_URL followed by "abc.jpg"; this must match the URL
    // the image was loaded from, or nothing is evicted.
    val url = ApiPoints.AVATARS_BASE_URL + (uid ?: return) + ".jpg"
    val imageLoader = Coil.imageLoader(context)
    // Memory cache keys can carry extras besides the URL, so every key whose key string equals the
    // URL is removed, not just one.
    imageLoader.memoryCache?.let { cache -> cache.keys.filter { it.key == url }.forEach { cache.remove(it) } }
    imageLoader.diskCache?.remove(url)
}
