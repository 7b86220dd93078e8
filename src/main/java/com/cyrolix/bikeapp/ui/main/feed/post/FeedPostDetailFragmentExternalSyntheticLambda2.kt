/*
 * Handles three events on the post detail screen: toolbar menu clicks, image taps and
 * swipe-to-refresh. Each event either shows a dialog or Snackbar directly, or launches a helper's
 * execute in the fragment's lifecycle scope.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.paging.PageFetcherFlow11
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter

import kotlinx.coroutines.launch

class FeedPostDetailFragmentExternalSyntheticLambda2(private val fragment: FeedPostDetailFragment) : Toolbar.OnMenuItemClickListener, ImageLibraryAdapter.ImageClickListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onImageClick(view: View, clickedUrl: String, showAsSquare: Boolean) {
        // view and showAsSquare are ignored; the dialog is built from the URL alone and shown
        // through the parent fragment manager, tagged with the dialog's simple class name.
        val dialog = ImageDetailDialog.newInstance(clickedUrl)
        dialog.show(fragment.parentFragmentManager, ImageDetailDialog::class.simpleName)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // item may be null; a null id matches no branch and returns false, leaving the click
        // unhandled.
        when (item?.itemId) {
            R.id.action_report -> {
                fragment.lifecycleScope.launch {
                    PageFetcherFlow11(fragment, 16.toByte()).execute()
                }
                return true
            }
            R.id.action_block_user -> {
                // The current feed item must be null or a Post for this cast. A null item, or a
                // post with no user or uid, leads to the error Snackbar instead of a block.
                val post = fragment.postViewModel.feedItem.value as FeedItem.Post?
                val userId = post?.user?.uid
                if (userId != null) {
                    fragment.lifecycleScope.launch {
                        FeedPostDetailFragmentBlockUser1(fragment, userId, 0.toByte()).execute()
                    }
                } else {
                    val batteryInput = fragment.binding.batteryInput as CoordinatorLayout
                    Snackbar.make(batteryInput, R.string.error_general, Snackbar.LENGTH_SHORT).show()
                }
                // True is returned at once; the block result is reported later by
                // FeedPostDetailFragmentBlockUser1.
                return true
            }
            else -> return false
        }
    }

    override fun onRefresh() {
        fragment.lifecycleScope.launch {
            // classId 1 refreshes the fragment and then stops the swipe spinner.
            FeedPostDetailFragmentInitViews111(fragment, 1).execute()
        }
    }
}
