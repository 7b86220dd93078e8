/*
 * Lets the ride feedback dialog add, delete and open images. Adding suspends the calling coroutine
 * after storing its continuation on the dialog. It then launches a chooser that offers the photo
 * picker and, where possible, a camera capture. The coroutine resumes only when something resumes
 * that continuation, such as RideFeedbackDialogImageResult after an upload. Deleting and resetting
 * run on the main dispatcher because they act on the dialog.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.cyrolix.bikeapp.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class RideFeedbackDialogImageListener(
    private val dialog: RideFeedbackDialog
) : ImageActionListener {

    /**
     * Returns the Boolean the stored continuation is resumed with. If nothing ever resumes it, the
     * call stays suspended until its coroutine is cancelled.
     */
    override suspend fun onAddImageClick(view: View): Boolean {
        // The continuation must be on the dialog before the chooser launches, so the
        // activity-result path can find it and resume it.
        val enterLibSuccess = suspendCancellableCoroutine<Boolean> { continuation ->
            dialog.addingPhotoContinuation = continuation
            val pickPhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pickPhotoIntent.type = "image/*"
            // Yields a camera intent only when some app can handle image capture and an output
            // file exists. Otherwise it yields null, and the chooser offers just the picker.
            val cameraIntent: Intent? = with(dialog.imageViewModel) {
                val context = dialog.requireContext()
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                captureIntent.addFlags(0)
                if (captureIntent.resolveActivity(context.packageManager) != null) {
                    // An IOException while creating the file means the chooser has no camera
                    // option rather than failing.
                    val photoFile: File? = try {
                        createImageFile()
                    } catch (e: IOException) {
                        null
                    }
                    if (photoFile != null) {
                        // The camera app needs an existing file to write the photo into
                        val fileReady = try {
                            photoFile.parentFile?.mkdirs()
                            // Evaluates true whenever the file exists afterwards, whether it was
                            // just created or was already there.
                            if (!photoFile.exists()) photoFile.createNewFile() else photoFile.exists()
                        } catch (e: Exception) {
                            Timber.w(e)
                            // After any error, the file is still used if it exists anyway.
                            photoFile.exists()
                        }
                        if (fileReady) {
                            // The camera app gets a content URI from FileProvider rather than a
                            // raw file path. The authority string has to match a FileProvider
                            // declared for the app.
                            val photoUri: Uri = FileProvider.getUriForFile(context, "com.cyrolix.bikeapp.files", photoFile)
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                            // Keeps the URI the camera will write into on the image view model.
                            capturedPhotoUri = photoUri
                            captureIntent
                        } else {
                            capturedPhotoUri = null
                            null
                        }
                    } else {
                        capturedPhotoUri = null
                        null
                    }
                } else {
                    capturedPhotoUri = null
                    null
                }
            }
            val chooserIntent = Intent.createChooser(pickPhotoIntent, view.context.getString(R.string.pick_a_photo))
            if (cameraIntent != null) {
                // EXTRA_INITIAL_INTENTS lists the camera intent as an extra choice beside the pick
                // activity.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
            } else {
                Timber.w("Unable to create cameraIntent")
            }
            dialog.selectImageResultLauncher.launch(chooserIntent)
        }
        // A false result clears the add-image state so the dialog can start another add.
        if (!enterLibSuccess) {
            withContext(Dispatchers.Main) {
                resetImageAddState(dialog)
            }
        }
        return enterLibSuccess
    }

    override suspend fun onDeleteImageClick(view: View, url: String): Boolean {
        // Deletion runs on the main dispatcher, and its Boolean is returned unchanged.
        return withContext(Dispatchers.Main) {
            deleteImageOnMain(dialog, url)
        }
    }

    override fun onImageClick(view: View, url: String, isChecked: Boolean) {
        // Opens the full image in a detail dialog on the parent fragment manager, tagged with the
        // class's simple name.
        ImageDetailDialog.newInstance(url).show(dialog.parentFragmentManager, ImageDetailDialog::class.simpleName)
    }
}
