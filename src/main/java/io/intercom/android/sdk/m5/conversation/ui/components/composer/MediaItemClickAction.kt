/*
 * Decides what tapping a media item does from an upload state captured at construction: an error
 * retries the item, success runs onClick, and uploading does nothing.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import io.intercom.android.sdk.m5.conversation.states.MediaUploadItem

internal class MediaItemClickAction(
    val uploadState: MediaUploadItem.UploadState,
    val onRetry: (MediaUploadItem) -> Unit,
    val item: MediaUploadItem,
    val onClick: () -> Unit,
    val variant: Byte,
) : () -> Unit {
    override fun invoke() {
        when (variant.toInt()) {
            // Uses the stored uploadState rather than item.uploadState, so the action follows the
            // state seen when it was built.
            0 -> when (uploadState) {
                is MediaUploadItem.UploadState.Error -> onRetry(item)
                is MediaUploadItem.UploadState.Success -> onClick()
                MediaUploadItem.UploadState.Uploading -> Unit
            }
            else -> when (uploadState) {
                is MediaUploadItem.UploadState.Error -> onRetry(item)
                is MediaUploadItem.UploadState.Success -> onClick()
                MediaUploadItem.UploadState.Uploading -> Unit
            }
        }
    }
}
