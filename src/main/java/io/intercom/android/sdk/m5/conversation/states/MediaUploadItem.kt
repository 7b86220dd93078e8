/*
 * Holds one media attachment in the composer with its upload progress, compared by value over all
 * three fields as a data class would be. UploadState is a closed set: Uploading, Success carrying
 * the built block, and Error carrying the failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.intercom.android.sdk.m5.conversation.states

import androidx.paging.LoadState
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.m5.conversation.ui.components.composer.MediaData

internal class MediaUploadItem(
    public val instanceId: String,
    public val mediaData: MediaData.Media,
    public val uploadState: UploadState,
) {
    /**
     * Two items are equal only when instanceId, mediaData and uploadState all match, so the same
     * attachment in a new state counts as a different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaUploadItem) return false

        if (instanceId != other.instanceId) return false
        if (mediaData != other.mediaData) return false
        if (uploadState != other.uploadState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = instanceId.hashCode()
        result = 31 * result + mediaData.hashCode()
        result = 31 * result + uploadState.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaUploadItem(instanceId=$instanceId, mediaData=$mediaData, uploadState=$uploadState)"
    }

    public sealed interface UploadState {

        public data object Uploading : UploadState

        public data class Success(
            public val block: Block.Builder,
        ) : UploadState

        public data class Error(
            val error: LoadState,
        ) : UploadState
    }
}
