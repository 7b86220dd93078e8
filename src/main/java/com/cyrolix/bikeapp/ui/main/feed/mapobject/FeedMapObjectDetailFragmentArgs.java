/*
 * Holds the FeedItem.MapObject navigation argument for the map-object detail screen. fromBundle
 * reads it from a Bundle under the "feedItem" key. Equality and hashing go only by that item.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.data.model.feed.FeedItem;

import java.io.Serializable;


public final class FeedMapObjectDetailFragmentArgs implements NavArgs {
    public static final FeedMapObjectDetailFragmentArgs$Companion Companion_2 =
            new FeedMapObjectDetailFragmentArgs$Companion();
    public final FeedItem.MapObject feedItem;

    public FeedMapObjectDetailFragmentArgs(FeedItem.MapObject feedItem) {
        this.feedItem = feedItem;
    }

    public static final FeedMapObjectDetailFragmentArgs fromBundle(Bundle bundle) {
        Companion_2.getClass();
        bundle.getClass();
        // Sets the class loader on the bundle so it can rebuild the stored object from its
        // parcelled form.
        bundle.setClassLoader(FeedMapObjectDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("feedItem")) {
            // Fails with UnsupportedOperationException unless MapObject implements Parcelable or
            // Serializable.
            if (!Parcelable.class.isAssignableFrom(FeedItem.MapObject.class) &&
                (!Serializable.class.isAssignableFrom(FeedItem.MapObject.class))) {
                throw new UnsupportedOperationException(FeedItem.MapObject.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // The key can be present but mapped to null; that case throws
            // IllegalArgumentException, as does a missing key.
            FeedItem.MapObject feedItem = (FeedItem.MapObject) bundle.get("feedItem");
            if (feedItem != null) {
                return new FeedMapObjectDetailFragmentArgs(feedItem);
            }
            throw new IllegalArgumentException("Argument \"feedItem\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"feedItem\" is missing and does not have an android:defaultValue");
    }

    /**
     * Two instances are equal when they are the same object or their feedItems are equal.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FeedMapObjectDetailFragmentArgs)) {
                return false;
            }
            if (!this.feedItem.equals(((FeedMapObjectDetailFragmentArgs) other).feedItem)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.feedItem.hashCode();
    }

    public final String toString() {
        return "FeedMapObjectDetailFragmentArgs(feedItem=" + this.feedItem + ")";
    }
}
