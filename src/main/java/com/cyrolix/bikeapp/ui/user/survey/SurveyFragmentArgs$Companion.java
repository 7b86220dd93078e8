/*
 * Empty holder class; SurveyFragmentArgs keeps one instance as Companion.
 */
package com.cyrolix.bikeapp.ui.user.survey;

public final class SurveyFragmentArgs$Companion {
}
