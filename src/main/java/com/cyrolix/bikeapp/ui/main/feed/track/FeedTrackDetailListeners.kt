/*
 * Groups two fragment callbacks. Tapping a library image opens an ImageDetailDialog for its URL.
 * Pull-to-refresh launches FeedTrackDetailInitViewsCoroutine in mode 1 on the lifecycle scope,
 * which refreshes and then clears the spinner.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter
import kotlinx.coroutines.launch

class FeedTrackDetailListeners(
    private val fragment: FeedTrackDetailFragment
) : ImageLibraryAdapter.ImageClickListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onImageClick(view: View, imageUrl: String, isSelected: Boolean) {
        val dialog = ImageDetailDialog.newInstance(imageUrl)
        val parent = fragment
        // The dialog is shown on the parent fragment manager and tagged with the dialog class's
        // simple name.
        dialog.show(parent.parentFragmentManager, ImageDetailDialog::class.simpleName)
    }

    override fun onRefresh() {
        fragment.lifecycle.coroutineScope.launch {
            FeedTrackDetailInitViewsCoroutine(fragment, 1).invoke()
        }
    }
}
