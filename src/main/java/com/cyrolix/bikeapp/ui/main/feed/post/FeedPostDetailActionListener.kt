/*
 * Forwards post detail screen events to the fragment. Image taps open an ImageDetailDialog.
 * Swipe-to-refresh and the report menu item launch suspend work on the fragment's lifecycle
 * coroutine scope, which is cancelled when that lifecycle is destroyed. The block-user item reads
 * the post author's uid from the view model and passes it to FeedPostDetailSuspendAction.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.coroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter
import kotlinx.coroutines.launch

class FeedPostDetailActionListener(
    private val fragment: FeedPostDetailFragment,
) : SwipeRefreshLayout.OnRefreshListener, ImageLibraryAdapter.ImageClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * The view and isDemo arguments are not used; the dialog goes through the parent fragment
     * manager, tagged with its class name.
     */
    override fun onImageClick(view: View, url: String, isDemo: Boolean) {
        ImageDetailDialog
            .newInstance(url)
            .show(fragment.parentFragmentManager, ImageDetailDialog::class.simpleName)
    }

    override fun onRefresh() {
        fragment.lifecycle.coroutineScope.launch {
            fragment.refresh()
        }
    }

    /**
     * Returns true for the two handled items, even when blocking falls back to an error, and false
     * for any other item so it can be handled elsewhere.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_report -> {
                fragment.lifecycle.coroutineScope.launch {
                    fragment.reportPost()
                }
                true
            }
            R.id.action_block_user -> {
                // A missing feed item or a post without a user gives null here, which leads to the
                // error snackbar below.
                val user = (fragment.postViewModel.feedItem.value as FeedItem.Post?)?.user?.uid

                if (user != null) {
                    fragment.lifecycle.coroutineScope.launch {
                        FeedPostDetailSuspendAction(fragment, user, 0).invoke()
                    }
                    true
                } else {
                    val root = fragment.binding.batteryInput as CoordinatorLayout
                    Snackbar.make(root, R.string.error_general, Snackbar.LENGTH_SHORT).show()
                    true
                }
            }

            else -> false
        }
    }
}
