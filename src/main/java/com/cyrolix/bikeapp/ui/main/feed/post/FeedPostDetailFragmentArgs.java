/*
 * Carries the single required FeedItem.Post argument for a navigation destination. fromBundle
 * builds it by reading the value stored under the key "feedItem". It first checks that the key is
 * present, then that the type can live in a bundle, then that the stored value is non-null. It
 * throws IllegalArgumentException or UnsupportedOperationException when a check fails. Equality,
 * hashing and the string form all derive from feedItem alone, so two instances holding equal posts
 * are interchangeable.
 */
package com.cyrolix.bikeapp.ui.main.feed.post;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.data.model.feed.FeedItem;

import java.io.Serializable;


public final class FeedPostDetailFragmentArgs implements NavArgs {
    public static final FeedPostDetailFragmentArgs$Companion Companion_2 = new FeedPostDetailFragmentArgs$Companion();
    public final FeedItem.Post feedItem;

    public FeedPostDetailFragmentArgs(FeedItem.Post feedItem) {
        this.feedItem = feedItem;
    }

    public static final FeedPostDetailFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the bundle can rebuild the stored
        // FeedItem.Post from this app's classes.
        bundle.setClassLoader(FeedPostDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("feedItem")) {
            throw new IllegalArgumentException("Required argument \"feedItem\" is missing and does not have an android:defaultValue");
        }
        // FeedItem.Post.class is fixed, so this check gives the same answer on every call and
        // fails only if the type is neither Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(FeedItem.Post.class) && !Serializable.class.isAssignableFrom(FeedItem.Post.class)) {
            throw new UnsupportedOperationException(FeedItem.Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The key is known to exist here, so null means a null value was stored. A stored value of
        // another type makes this cast throw ClassCastException.
        FeedItem.Post post = (FeedItem.Post) bundle.get("feedItem");
        if (post != null) {
            return new FeedPostDetailFragmentArgs(post);
        }
        throw new IllegalArgumentException("Argument \"feedItem\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares through FeedItem.Post.equals. hashCode uses the same field, so equal
            // instances also share a hash.
            return (obj instanceof FeedPostDetailFragmentArgs) && this.feedItem.equals(((FeedPostDetailFragmentArgs) obj).feedItem);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.feedItem.hashCode();
    }

    @Override
    public final String toString() {
        return "FeedPostDetailFragmentArgs(feedItem=" + this.feedItem + ")";
    }
}
