package com.cyrolix.bikeapp.ui.user.feedback;

public abstract class SmartFeedbackNegativeFragmentDirections {
    /**
     * Created once, when the class loads, and shared by every caller.
     */
    public static final SmartFeedbackNegativeFragmentDirections$Companion Companion = new SmartFeedbackNegativeFragmentDirections$Companion();
}
