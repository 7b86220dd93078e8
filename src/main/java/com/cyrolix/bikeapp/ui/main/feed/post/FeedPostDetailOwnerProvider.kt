/*
 * Supplies the detail fragment itself as the ViewModelStoreOwner each time this function object is
 * invoked.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import androidx.lifecycle.ViewModelStoreOwner

class FeedPostDetailOwnerProvider(
    private val fragment: FeedPostDetailFragment,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return fragment
    }
}
