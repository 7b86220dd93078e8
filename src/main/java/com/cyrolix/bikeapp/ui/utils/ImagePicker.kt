package com.cyrolix.bikeapp.ui.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Reading picked images. Missing from the first commit; written from its caller
 * (UploadImageUseCase), the way ImageViewModel names an upload.
 */
object ImagePicker {
    /** The display name of the picked content, or null when the provider gives none. */
    fun queryName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
        }
}
