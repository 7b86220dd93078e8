/*
 * Uploads one media item and turns the repository's Success or Failure result into the matching
 * upload state for that item's instanceId.
 */
package io.intercom.android.sdk.m5.conversation.data

import androidx.media3.common.util.GlProgram
import io.intercom.android.sdk.m5.conversation.states.MediaUploadItem
import java.util.concurrent.ConcurrentHashMap

internal suspend fun GlProgram.uploadMediaItem(
    item: MediaUploadItem,
    transparencyBackgroundColor: Int
) {
    val activeUploads = uniformByName as ConcurrentHashMap<String, *>
    try {
        val uploadState = when (val result = (attributes as MediaUploadRepository).uploadSingleMediaItem(item.mediaData, transparencyBackgroundColor)) {
            is MediaUploadRepository.UploadResult.Success -> MediaUploadItem.UploadState.Success(result.block)
            is MediaUploadRepository.UploadResult.Failure -> MediaUploadItem.UploadState.Error(result.error)
        }
        updateItemState(item.instanceId, uploadState)
    } finally {
        // Runs in finally, so the entry is removed even when the upload throws or the coroutine is
        // cancelled and updateItemState is never reached.
        activeUploads.remove(item.instanceId)
    }
}
