/*
 * Supplies the fragment's ViewModelFactory by reading the fragment's factory field on each
 * invocation, not at construction.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import com.cyrolix.bikeapp.di.module.router.ViewModelFactory

class FeedTrackDetailFragmentFactoryProvider(
    private val fragment: FeedTrackDetailFragment
) : Function0<ViewModelFactory> {
    override fun invoke(): ViewModelFactory {
        return fragment.factory
    }
}
