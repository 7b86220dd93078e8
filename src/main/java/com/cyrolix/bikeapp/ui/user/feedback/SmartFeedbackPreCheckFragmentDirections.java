/*
 * Abstract holder whose only member is a static Companion, created once at class load.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

public abstract class SmartFeedbackPreCheckFragmentDirections {
    public static final SmartFeedbackPreCheckFragmentDirections$Companion Companion = new SmartFeedbackPreCheckFragmentDirections$Companion();
}
