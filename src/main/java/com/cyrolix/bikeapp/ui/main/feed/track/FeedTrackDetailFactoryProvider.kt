/*
 * Supplies the fragment's ViewModelFactory as a no-argument function; both classId branches return
 * fragment.factory, so classId does not change the result.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import com.cyrolix.bikeapp.di.module.router.ViewModelFactory

class FeedTrackDetailFactoryProvider(
    private val fragment: FeedTrackDetailFragment,
    private val classId: Int
) : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        when (classId) {
            0 -> {
                return fragment.factory
            }
            else -> {
                return fragment.factory
            }
        }
    }
}
