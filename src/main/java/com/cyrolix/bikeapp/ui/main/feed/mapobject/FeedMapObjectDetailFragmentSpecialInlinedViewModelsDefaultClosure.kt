package com.cyrolix.bikeapp.ui.main.feed.mapobject

// Supplies the fragment itself as the view model owner.
class FeedMapObjectDetailFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: FeedMapObjectDetailFragment,
    private val classId: Int
) : () -> FeedMapObjectDetailFragment {

    /**
     * Always returns the captured fragment, so view models scoped through this owner share the
     * fragment's lifecycle; classId is ignored.
     */
    override fun invoke(): FeedMapObjectDetailFragment {
        return fragment
    }
}
