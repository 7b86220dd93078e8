package com.cyrolix.bikeapp.ui.history.share

import android.widget.ImageView
import androidx.annotation.StringRes
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Error

/** Hands a failed share preview's message to the share screen (SharePictureAdapter's loadingErrorListener). */
class ShareErrorListener(private val showError: (Int) -> Unit) {
    fun onError(@StringRes messageId: Int) = showError(messageId)
}

/**
 * Shows [item]'s generated share image in [view] as it changes; a stale bitmap stays while the next
 * one is generated, and a failed generation is reported to [errorListener].
 */
suspend fun loadPreview(item: ShareViewModel.PicturePreview, errorListener: ShareErrorListener, view: android.view.View) {
    item.image.collect { image ->
        (view as ImageView).setImageBitmap(image.data)
        if (image is Error) errorListener.onError(R.string.error_general)
    }
}
