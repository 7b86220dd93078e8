/*
 * Navigation actions out of the feed graph, one per kind of feed item. Each data class pairs an
 * action ID with one item, which getArguments packs into a Bundle under the key "feedItem"; the
 * destination must read it back under that same key. The storage method is chosen at runtime from
 * the item's class: Parcelable first, then Serializable. A class that is neither throws
 * UnsupportedOperationException only when the arguments are built, not when the action is created.
 */
package com.cyrolix.bikeapp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.data.model.feed.FeedItem.MapObject
import com.cyrolix.bikeapp.data.model.feed.FeedItem.Post
import com.cyrolix.bikeapp.data.model.feed.FeedItem.Track
import java.io.Serializable

class FeedGraphDirections private constructor() {
  data class ActionFeedPostDetail(
    val feedItem: Post
  ) : NavDirections {
    /**
     * This ID must name an action in the navigation graph, or navigating with these directions
     * fails.
     */
    override val actionId: Int = R.id.action_feed_post_detail

    override val arguments: Bundle get() = Bundle().apply {
        // If Post implements both interfaces, this branch wins and the item is stored with
        // putParcelable, so the destination must read it as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
            this.putParcelable("feedItem", this@ActionFeedPostDetail.feedItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
            this.putSerializable("feedItem", this@ActionFeedPostDetail.feedItem as Serializable)
        } else {
            throw UnsupportedOperationException(Post::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
  }

  data class ActionFeedTrackDetail(
    val feedItem: Track
  ) : NavDirections {
    override val actionId: Int = R.id.action_feed_track_detail

    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(Track::class.java)) {
            this.putParcelable("feedItem", this@ActionFeedTrackDetail.feedItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Track::class.java)) {
            this.putSerializable("feedItem", this@ActionFeedTrackDetail.feedItem as Serializable)
        } else {
            throw UnsupportedOperationException(Track::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
  }

  data class ActionFeedMapObjectDetail(
    val feedItem: MapObject
  ) : NavDirections {
    override val actionId: Int = R.id.action_feed_map_object_detail

    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(MapObject::class.java)) {
            this.putParcelable("feedItem", this@ActionFeedMapObjectDetail.feedItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MapObject::class.java)) {
            this.putSerializable("feedItem", this@ActionFeedMapObjectDetail.feedItem as Serializable)
        } else {
            throw UnsupportedOperationException(MapObject::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
  }

  companion object
}
