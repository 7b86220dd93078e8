/*
 * Finishes a pending photo add. It uploads the image the picker or camera returned, and on success
 * puts the new URL first in the dialog's list and publishes that list. It then resumes the
 * continuation left by onAddImageClick with true, or false when the upload has no URL.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.activity.result.ActivityResult
import com.cyrolix.bikeapp.core.data.repository.common.Success
import kotlin.coroutines.resume

class RideFeedbackDialogImageResult(
    private val dialog: RideFeedbackDialog,
    private val activityResult: ActivityResult
) {

    suspend fun handle() {
        val resource = dialog.imageViewModel.uploadImage(activityResult.data?.data)
        val imageResult = if (resource is Success) resource.data.imageUrl else null
        if (imageResult != null) {
            val viewModel = dialog.viewModel
            viewModel.imagesList.add(0, imageResult)
            viewModel.images.postValue(viewModel.imagesList)
            resumeAddingPhoto(true)
        } else {
            resumeAddingPhoto(false)
        }
    }

    /**
     * Only an active continuation is resumed, so a cancelled or already finished add is left
     * alone.
     */
    private fun resumeAddingPhoto(result: Boolean) {
        dialog.addingPhotoContinuation?.let { cont ->
            if (cont.isActive) {
                cont.resume(result)
            }
        }
    }
}
