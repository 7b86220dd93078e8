/*
 * Uploads a picked image to the backend as a multipart form with one part named "image",
 * authenticating with the user's ID token. The token is fetched first, then a file name is built
 * from the URI and the body is sent. Every outcome, including thrown exceptions other than
 * cancellation, comes back as an ApiResult.
 */
package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import android.net.Uri
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.core.utils.InputStreamRequestBody
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.ImageOutputModel
import com.cyrolix.bikeapp.ui.utils.ImagePicker
import java.util.concurrent.CancellationException
import okhttp3.MultipartBody
import timber.log.Timber

class UploadImageUseCase(
    private val context: Context,
    private val authProvider: AuthProvider,
    private val cycleNowApi: CycleNowApi
) {

    suspend operator fun invoke(uri: Uri): ApiResult<ImageOutputModel> {
        try {
            val result = when (val tokenResult = authProvider.getIdToken()) {
                is Token -> tokenResult
                is NotLoggedIn -> return ApiResult.error("NotLoggedIn")
                is TokenException -> return ApiResult.error(tokenResult.e?.message ?: "TokenException")
            }
            // When no name is found the file is sent as "ride_photo.jpg".
            val fileName = "${ImagePicker.queryName(context, uri) ?: "ride_photo"}.jpg"

            val body = InputStreamRequestBody(context, uri)
            val requestFile = MultipartBody.Part.createFormData("image", fileName, body)
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(requestFile)
                .build()

            val response = cycleNowApi.putImage(multipartBody, result.token)

            val responseBody = response.body()
            // A successful status code with a null body is still reported as an error.
            return if (response.isSuccessful && responseBody != null) {
                ApiSuccess(responseBody)
            } else {
                Timber.w("image upload error, " + response.message())
                ApiResult.error(response.message() ?: "error")
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of returning an error
            // result.
            if (e is CancellationException) {
                throw e
            }
            return ApiResult.error(e.message ?: "error")
        }
    }

}
