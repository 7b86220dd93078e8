/*
 * Rating choices one to five, each holding its number, plus Skipped holding -1.
 */
package com.cyrolix.bikeapp.ui.user.survey;

public enum SurveyRating {
    R1(1),
    R2(2),
    R3(3),
    R4(4),
    R5(5),
    Skipped(-1);

    public final int rating;

    private SurveyRating(int rating) {
        this.rating = rating;
    }
}
