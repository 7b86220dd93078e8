/*
 * Wraps a callback and one item as a no-argument action; invoking it passes that item to the
 * callback whichever variant is set.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import io.intercom.android.sdk.m5.conversation.states.MediaUploadItem

internal class MediaItemCallback(
    val callback: (MediaUploadItem) -> Unit,
    val item: MediaUploadItem,
    val variant: Byte,
) : () -> Unit {
    override fun invoke() {
        when (variant.toInt()) {
            0 -> {
                callback(item)
            }
            else -> {
                callback(item)
            }
        }
    }
}
