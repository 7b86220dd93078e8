/*
 * One listener for two fragment events. An image tap opens an ImageDetailDialog in the parent
 * fragment manager. A swipe-to-refresh launches a reload in the lifecycle scope that ends by
 * hiding the spinner.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import android.view.View

import androidx.lifecycle.coroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.history.`ImageLibraryAdapter$ImageClickListener`

import kotlinx.coroutines.launch

class ImageAndRefreshListener(private val fragment: FeedTrackDetailFragment) :
    `ImageLibraryAdapter$ImageClickListener`, SwipeRefreshLayout.OnRefreshListener {
    override fun onImageClick(view: View?, uri: String?, sample: Boolean) {
        // A null uri throws here, and the sample flag is unused.
        ImageDetailDialog.newInstance(uri!!).show(
            fragment.parentFragmentManager,
            ImageDetailDialog::class.simpleName
        )
    }

    override fun onRefresh() {
        fragment.lifecycle.coroutineScope.launch {
            fragment.refreshAndStopSpinner()
        }
    }
}
