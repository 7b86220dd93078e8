/*
 * Empty class with no members; its only instance is held in Companion_2.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject;

public final class FeedMapObjectDetailFragmentArgs$Companion {}
