/*
 * Dialog listener that ignores which button was pressed and runs deleteComment in the lifecycle
 * coroutine scope, which is cancelled when the fragment's lifecycle is destroyed.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.content.DialogInterface

import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.launch

/**
 * Deletes the given comment when the dialog button is clicked
 */
class DeleteCommentClickListener(
    private val fragment: FeedTrackDetailFragment,
    private val userId: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycle.coroutineScope.launch {
            // The captured userId value is what gets passed to deleteComment.
            fragment.deleteComment(userId)
        }
    }
}
