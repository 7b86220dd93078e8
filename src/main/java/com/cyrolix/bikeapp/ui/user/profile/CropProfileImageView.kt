package com.cyrolix.bikeapp.ui.user.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.ui.FlavorTheme
import java.io.File

/**
 * CropProfileImageFragment's content: the picked image in CropProfileImageScreen; OK saves the
 * chosen part as the avatar file UploadAvatarWorker sends (myAvatar.jpg) and hands it to the profile
 * editor under "avatar-result-file"; cancel, or an image that does not decode, goes back.
 */
fun cropProfileImageView(fragment: CropProfileImageFragment, uri: Uri): View = fragment.content {
    val context = fragment.requireContext()
    val bitmap = remember(uri) { context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }
    FlavorTheme {
        if (bitmap == null) {
            LaunchedEffect(uri) { fragment.findNavController().navigateUp() }
        } else {
            CropProfileImageScreen(
                bitmap = bitmap,
                onCancel = { fragment.findNavController().navigateUp() },
                onCrop = { area ->
                    val file = cropAndSaveImage(context, bitmap, area)
                    fragment.setFragmentResult("avatar-result-file", bundleOf("avatar-result-file" to file))
                    fragment.findNavController().navigateUp()
                },
            )
        }
    }
}

/** The part [area] (bitmap pixels) of [bitmap], kept as a JPEG in the app's files. */
private fun cropAndSaveImage(context: Context, bitmap: Bitmap, area: Rect): File {
    val left = area.left.toInt().coerceIn(0, bitmap.width - 1)
    val top = area.top.toInt().coerceIn(0, bitmap.height - 1)
    val cropped = Bitmap.createBitmap(
        bitmap, left, top,
        area.width.toInt().coerceIn(1, bitmap.width - left), area.height.toInt().coerceIn(1, bitmap.height - top),
    )
    context.openFileOutput("myAvatar.jpg", Context.MODE_PRIVATE).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return context.getFileStreamPath("myAvatar.jpg")
}
