/*
 * Carries the single required FeedItem.Track argument for a navigation destination. fromBundle
 * builds it by reading the value stored under the key "feedItem". It checks, in order, that the
 * key is present, that the type is Parcelable or Serializable, and that the stored value is
 * non-null. A failed check throws IllegalArgumentException or UnsupportedOperationException.
 * Equality, hashing and the string form depend only on feedItem, so instances holding equal tracks
 * are equal.
 */
package com.cyrolix.bikeapp.ui.main.feed.track;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.data.model.feed.FeedItem;

import java.io.Serializable;


public final class FeedTrackDetailFragmentArgs implements NavArgs {
    public static final FeedTrackDetailFragmentArgs$Companion Companion_2 = new FeedTrackDetailFragmentArgs$Companion();
    public final FeedItem.Track feedItem;

    public FeedTrackDetailFragmentArgs(FeedItem.Track feedItem) {
        this.feedItem = feedItem;
    }

    public static final FeedTrackDetailFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the bundle can rebuild the stored
        // FeedItem.Track from this app's classes.
        bundle.setClassLoader(FeedTrackDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("feedItem")) {
            throw new IllegalArgumentException("Required argument \"feedItem\" is missing and does not have an android:defaultValue");
        }
        // FeedItem.Track.class never changes, so this branch is taken either on every call or on
        // none.
        if (!Parcelable.class.isAssignableFrom(FeedItem.Track.class) && !Serializable.class.isAssignableFrom(FeedItem.Track.class)) {
            throw new UnsupportedOperationException(FeedItem.Track.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The key exists at this point, so a null result means a null value was stored. A value of
        // another type makes the cast throw ClassCastException.
        FeedItem.Track track = (FeedItem.Track) bundle.get("feedItem");
        if (track != null) {
            return new FeedTrackDetailFragmentArgs(track);
        }
        throw new IllegalArgumentException("Argument \"feedItem\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Delegates to FeedItem.Track.equals, matching hashCode, which also uses feedItem
            // alone.
            return (obj instanceof FeedTrackDetailFragmentArgs) && this.feedItem.equals(((FeedTrackDetailFragmentArgs) obj).feedItem);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.feedItem.hashCode();
    }

    @Override
    public final String toString() {
        return "FeedTrackDetailFragmentArgs(feedItem=" + this.feedItem + ")";
    }
}
