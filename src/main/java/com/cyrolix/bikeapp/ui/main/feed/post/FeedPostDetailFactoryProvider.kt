/*
 * Supplies the fragment's factory, read anew on each call, as a ViewModelProvider.Factory
 * provider.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import androidx.lifecycle.ViewModelProvider

class FeedPostDetailFactoryProvider(
    private val fragment: FeedPostDetailFragment,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.factory
    }
}
