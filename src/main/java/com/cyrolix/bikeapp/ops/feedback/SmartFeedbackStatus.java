package com.cyrolix.bikeapp.ops.feedback;

/**
 * States of the feedback prompt flow: before, showing, given, or never; ENABLED once a prompt was
 * seen and dismissed for now, so it may be offered again later.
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
    RATING_NEVER,
    ENABLED
}
