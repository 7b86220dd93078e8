package com.cyrolix.bikeapp.ops.feedback;

/**
 * States of the feedback prompt flow: before, showing, given, or never.
 */
public enum SmartFeedbackStatus {
    BEFORE_SATISFIED,
    BEFORE_RATE,
    BEFORE_FEEDBACK,
    SHOW_SATISFIED,
    SHOW_RATE,
    SHOW_FEEDBACK,
    GIVEN_RATING,
    GIVEN_FEEDBACK,
    SATISFIED_NEVER,
    FEEDBACK_NEVER,
    RATING_NEVER
}
