/*
 * Callback that forwards each non-null track to the fragment's setData and silently drops null
 * values.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import com.cyrolix.bikeapp.data.model.feed.FeedItem

class TrackDataConsumer(private val fragment: FeedTrackDetailFragment) : Function1<FeedItem.Track?, Unit> {
    override fun invoke(track: FeedItem.Track?) {
        if (track != null) {
            fragment.setData(track)
        }
    }
}
