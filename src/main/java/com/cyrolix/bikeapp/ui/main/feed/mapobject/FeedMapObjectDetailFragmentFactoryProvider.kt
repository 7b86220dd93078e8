/*
 * Hands out the fragment's factory lazily, reading fragment.factory only when invoke() runs.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import com.cyrolix.bikeapp.di.module.router.ViewModelFactory

class FeedMapObjectDetailFragmentFactoryProvider(
    private val fragment: FeedMapObjectDetailFragment
) : Function0<ViewModelFactory> {

    override fun invoke(): ViewModelFactory {
        return fragment.factory
    }
}
