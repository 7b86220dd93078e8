/*
 * Carries the single non-null Survey argument for a navigation destination, which fromBundle reads
 * back from a Bundle; equality, hash and text all follow the wrapped survey.
 */
package com.cyrolix.bikeapp.ui.user.survey;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.mapbox.maps.MapboxMap$$ExternalSyntheticLambda1;
import com.cyrolix.bikeapp.data.remote.Survey;

import java.io.Serializable;

import okio.Path$$ExternalSyntheticBUOutline0;

public final class SurveyFragmentArgs implements NavArgs {

    public static final SurveyFragmentArgs$Companion Companion = new SurveyFragmentArgs$Companion();

    public final Survey survey;

    public SurveyFragmentArgs(Survey survey) {
        this.survey = survey;
    }

    public static final SurveyFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Sets the bundle's class loader to this class's loader before any read, so the Survey
        // value stored in the bundle can be unpacked.
        bundle.setClassLoader(SurveyFragmentArgs.class.getClassLoader());
        // A bundle without the "survey" key yields null after the message call, because the
        // argument has no default value.
        if (!bundle.containsKey("survey")) {
            Path$$ExternalSyntheticBUOutline0.m$1("Required argument \"survey\" is missing and does not have an android:defaultValue");
            return null;
        }
        // Survey must be Parcelable or Serializable to be stored in a bundle; if it is neither,
        // null is returned.
        if (!Parcelable.class.isAssignableFrom(Survey.class) && !Serializable.class.isAssignableFrom(Survey.class)) {
            MapboxMap$$ExternalSyntheticLambda1.m$1(Survey.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return null;
        }
        Survey survey = (Survey) bundle.get("survey");
        // A key that is present but holds null also gives null, since the argument is declared
        // non-null.
        if (survey != null) {
            return new SurveyFragmentArgs(survey);
        }
        Path$$ExternalSyntheticBUOutline0.m$1("Argument \"survey\" is marked as non-null but was passed a null value.");
        return null;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SurveyFragmentArgs) && this.survey.equals(((SurveyFragmentArgs) other).survey);
    }

    public final int hashCode() {
        return this.survey.hashCode();
    }

    public final String toString() {
        return "SurveyFragmentArgs(survey=" + this.survey + ")";
    }
}
