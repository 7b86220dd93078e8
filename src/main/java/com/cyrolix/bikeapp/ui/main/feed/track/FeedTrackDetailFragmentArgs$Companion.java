/*
 * Empty holder type with no members; FeedTrackDetailFragmentArgs keeps one instance in a static
 * field.
 */
package com.cyrolix.bikeapp.ui.main.feed.track;

public final class FeedTrackDetailFragmentArgs$Companion {}
