package com.cyrolix.bikeapp.ui.user.feedback;

/**
 * Empty holder; only null-checked in fromBundle.
 */
public final class SmartFeedbackPreCheckFragmentArgs$Companion {
}
