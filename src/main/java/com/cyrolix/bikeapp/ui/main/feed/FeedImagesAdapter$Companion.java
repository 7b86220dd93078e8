/*
 * Empty class with no members; its only instance is FeedImagesAdapter's static Companion field.
 */
package com.cyrolix.bikeapp.ui.main.feed;

public final class FeedImagesAdapter$Companion {}
