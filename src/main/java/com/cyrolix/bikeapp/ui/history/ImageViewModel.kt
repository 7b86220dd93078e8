/*
 * Builds a camera intent that writes into a new JPEG file under the app's external pictures
 * directory. It remembers that file's shared URI in capturedPhotoUri. Later it uploads either a
 * picked image or that remembered capture as a multipart form, together with an ID token. Call
 * createCameraIntent before uploadImage whenever no URI is passed, since uploadImage falls back to
 * capturedPhotoUri. Every failure path of createCameraIntent clears that field so an old capture
 * is not uploaded by mistake.
 */
package com.cyrolix.bikeapp.ui.history

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.InputStreamRequestBody
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import com.cyrolix.bikeapp.data.model.ImageOutputModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody
import timber.log.Timber

class ImageViewModel(
    application: Application,
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider
) : AndroidViewModel(application) {
    /**
     * Written only by createCameraIntent, and null whenever the last intent could not be built;
     * uploadImage reads it as a fallback.
     */
    var capturedPhotoUri: Uri? = null

    fun createCameraIntent(): Intent? {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        cameraIntent.addFlags(0)

        // When no installed activity can handle image capture, the method returns null and forgets
        // any earlier capture.
        cameraIntent.resolveActivity(getApplication<Application>().packageManager) ?: run {
            return null.also {
                capturedPhotoUri = null
            }
        }

        // An IOException here yields null, which the elvis branch at the end of the method
        // handles.
        val photoFile: File? = try {
            createImageFile()
        } catch (e: IOException) {
            null
        }

        photoFile?.also {
            // File.createTempFile has normally created the file already, so the exists branch is
            // the usual one; the result is true only if the file exists afterwards.
            val canWriteToDirectory = try {
                it.parentFile?.mkdirs()

                if (!it.exists()) {
                    it.createNewFile()
                } else {
                    it.exists()
                }
            } catch (e: Exception) {
                // A failure here is logged but not fatal; the outcome still depends on whether the
                // file exists.
                Timber.w(e)

                it.exists()
            }

            if (canWriteToDirectory) {
                // The content URI lets the camera app write into this app's own file; the
                // authority must match a FileProvider configured for this app.
                val photoUri = FileProvider.getUriForFile(getApplication(), "com.cyrolix.bikeapp.files", it)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                capturedPhotoUri = photoUri
            } else {
                capturedPhotoUri = null
                return null
            }

            return cameraIntent
        } ?: return null.also {
            capturedPhotoUri = null
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // The timestamp has one-second resolution, and createTempFile adds a unique part between
        // prefix and suffix, so two photos in the same second still get distinct names.
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // Entries of getExternalFilesDirs can be null; if all are null, createTempFile uses the
        // system temp directory instead.
        val externalFilesDirectories =
            getApplication<Application>().getExternalFilesDirs(Environment.DIRECTORY_PICTURES)
                .firstOrNull { it != null }

        return File.createTempFile(
            "PHOTO_${timeStamp}_",
            ".jpg",
            externalFilesDirectories
        )
    }

    suspend fun uploadImage(selectedUri: Uri?): Resource<ImageOutputModel> {
        // An explicitly selected image takes priority over the captured photo; with neither, an
        // error is returned without calling the API.
        val imageUri = selectedUri ?: capturedPhotoUri ?: run {
            Timber.w("Selected image not received")
            return Resource.error()
        }
        return try {
            val tokenResult = authProvider.getIdToken()
            when (tokenResult) {
                is Token -> {
                    val contentResolver = getApplication<Application>().contentResolver

                    // The display name comes from the URI's provider; a null cursor, an empty
                    // cursor or a null name all fall back to "ride_photo", and ".jpg" is always
                    // appended.
                    val name = contentResolver
                        .query(imageUri, null, null, null, null)
                        ?.use { cursor ->
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (cursor.moveToFirst()) cursor.getString(nameIndex) else null
                        } ?: "ride_photo"

                    val filename = "$name.jpg"

                    val requestBody = InputStreamRequestBody(
                        getApplication(),
                        imageUri
                    )

                    val multipartBody =
                        MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("image", filename, requestBody)
                            .build()

                    val response = cycleNowApi.putImage(multipartBody, tokenResult.token)

                    val rawResponse = response.raw()
                    val message = rawResponse.message

                    // A successful status with a null body is treated as a failure and falls
                    // through to the error below.
                    if (rawResponse.isSuccessful) {
                        val imageData = response.body()

                        if (imageData != null) {
                            return Success(imageData)
                        }
                    }

                    Timber.w("image upload error, $message")

                    // The error text is the HTTP status message of the raw response.
                    return Resource.error(errorMessage = message ?: "error")
                }

                is TokenException -> {
                    return Resource.error(errorMessage = (tokenResult.e?.message ?: "TokenException"))
                }

                is NotLoggedIn -> {
                    return Resource.error(errorMessage = "NotLoggedIn")
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of reporting an error
            // Resource.
            if (e is CancellationException) throw e
            Resource.error(errorMessage = e.message ?: "error")
        }
    }
}
