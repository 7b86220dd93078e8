package com.cyrolix.bikeapp.ui.main.feed.mapobject

// Every variant hands out the fragment's view model factory.
class FeedMapObjectDetailFactoryProvider(private val fragment: FeedMapObjectDetailFragment, private val classId: Int) :
    () -> Any {
    /**
     * classId is unused, so every instance returns the same factory.
     */
    override fun invoke(): Any =
        fragment.factory
}
