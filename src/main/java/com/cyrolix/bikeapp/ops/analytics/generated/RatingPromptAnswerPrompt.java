/*
 * Pairs each of four constants with a snake_case string; callers read propertyValue, since name()
 * gives the CamelCase constant instead.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum RatingPromptAnswerPrompt {
    IsUserSatisfied("is_user_satisfied"),
    AskForRating("ask_for_rating"),
    AskForFeedback("ask_for_feedback"),
    SystemRatingDialog("system_rating_dialog");

    public final String propertyValue;

    RatingPromptAnswerPrompt(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
