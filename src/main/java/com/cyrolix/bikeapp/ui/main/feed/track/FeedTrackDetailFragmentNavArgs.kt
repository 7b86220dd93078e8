package com.cyrolix.bikeapp.ui.main.feed.track

/**
 * Producer used by the fragment's delegates: id 0 yields the navigation arguments bundle,
 * any other id yields the fragment itself.
 */
class FeedTrackDetailFragmentNavArgs(
    private val fragment: FeedTrackDetailFragment,
    private val classId: Int
) : () -> Any {

    /**
     * Throws IllegalStateException if id 0 is requested while the fragment has no arguments.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
