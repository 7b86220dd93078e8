/*
 * A navigation action to the survey dialog that carries a Survey. getArguments starts from the
 * Bundle produced by the m call, which is given the routeChoicePresentationToken key and null, and
 * then adds the survey. The token is fixed at null, so equality and hash depend on the survey
 * alone.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.media3.common.Format$$ExternalSyntheticOutline0;
import androidx.navigation.NavDirections;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.data.remote.Survey;

import java.io.Serializable;

public final class NavigationFragmentDirections$ShowSurveyDialog implements NavDirections {
    public final Survey survey;

    public NavigationFragmentDirections$ShowSurveyDialog(Survey survey) {
        this.survey = survey;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationFragmentDirections$ShowSurveyDialog)) {
            return false;
        }
        return this.survey.equals(((NavigationFragmentDirections$ShowSurveyDialog) obj).survey);
    }

    public final int getActionId() {
        return R.id.showSurveyDialog;
    }

    public final Bundle getArguments() {
        Bundle actionArguments = Format$$ExternalSyntheticOutline0.m("routeChoicePresentationToken", null);
        // Whether Survey is Parcelable or Serializable decides the put method. If it is neither,
        // the message is handed to the m call and null is returned.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(Survey.class);
        Survey survey = this.survey;
        if (isAssignableFrom) {
            actionArguments.putParcelable("survey", survey);
        } else if (Serializable.class.isAssignableFrom(Survey.class)) {
            actionArguments.putSerializable("survey", (Serializable) (Object) survey);
        } else {
            AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(Survey.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return actionArguments;
    }

    public final int hashCode() {
        // The fixed null token adds nothing, so the result is the survey hash times 31; for
        // example, a survey hash of 2 gives 62.
        return this.survey.hashCode() * 31;
    }

    public final String toString() {
        return "ShowSurveyDialog(survey=" + this.survey + ", routeChoicePresentationToken=null)";
    }
}
