package com.cyrolix.bikeapp.ui.user.feedback;

/**
 * Empty holder with no members.
 */
public final class SmartFeedbackPreCheckFragmentDirections$Companion {
}
