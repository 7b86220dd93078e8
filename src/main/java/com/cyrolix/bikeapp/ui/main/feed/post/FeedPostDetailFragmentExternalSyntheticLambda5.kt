/*
 * Click listener whose classId picks the action. 0 navigates up; any other value launches
 * FeedPostDetailFragmentInitViews111 with 0, which sends the comment.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.view.View

import androidx.lifecycle.lifecycleScope

import coil.util._Collections

import kotlinx.coroutines.launch

class FeedPostDetailFragmentExternalSyntheticLambda5(private val fragment: FeedPostDetailFragment, val classId: Byte) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        when (classId){
            0.toByte() -> {
                _Collections.findNavController(fragment).navigateUp()
            }
            else -> {fragment.lifecycleScope.launch {
                FeedPostDetailFragmentInitViews111(fragment, 0).execute() }}
        }

        }
}
