/*
 * Click listener that launches the fragment's sendComment in its lifecycle coroutine scope, so the
 * send is cancelled if the lifecycle is destroyed.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.view.View

import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.launch

class SendCommentClickListener(private val fragment: FeedTrackDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.lifecycle.coroutineScope.launch {
            fragment.sendComment()
        }
    }
}
