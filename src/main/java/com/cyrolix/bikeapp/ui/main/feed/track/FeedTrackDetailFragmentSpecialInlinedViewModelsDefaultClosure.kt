package com.cyrolix.bikeapp.ui.main.feed.track

/**
 * Returns the same fragment on every call, so the view model lives as long as that fragment;
 * classId is never read here.
 */
class FeedTrackDetailFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: FeedTrackDetailFragment,
    private val classId: Int,
) : () -> FeedTrackDetailFragment {

    // Supplies the fragment itself as the owner of the view model.
    override fun invoke(): FeedTrackDetailFragment {
        return fragment
    }
}
