/*
 * Describes the navigation action that opens route choice with a map-matched mode. getArguments
 * stores that mode in a new Bundle under the key mode. It picks the parcelable or serializable
 * form by testing the RouteChoiceMode type. equals and hashCode are both built from the mode.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode;
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode$MapMatched;

import java.io.Serializable;

public final class PlannerSettingsEvaluateFragmentDirections$OpenRouteChoice implements NavDirections {
    public final RouteChoiceMode$MapMatched mode;

    public PlannerSettingsEvaluateFragmentDirections$OpenRouteChoice(RouteChoiceMode$MapMatched mode) {
        this.mode = mode;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlannerSettingsEvaluateFragmentDirections$OpenRouteChoice) {
                // Equality defers entirely to the mode's own equals.
                if (this.mode.equals(
                        ((PlannerSettingsEvaluateFragmentDirections$OpenRouteChoice) obj).mode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openRouteChoice;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The test looks at RouteChoiceMode and not at the field's map-matched subtype. When both
        // interfaces apply, the Parcelable form is used.
        if (Parcelable.class.isAssignableFrom(RouteChoiceMode.class)) {
            bundle.putParcelable("mode", this.mode);
        } else if (Serializable.class.isAssignableFrom(RouteChoiceMode.class)) {
            bundle.putSerializable("mode", (Serializable) (Object) this.mode);
        } else {
            // When neither interface applies, the message is passed to the helper and no bundle is
            // returned.
            AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(RouteChoiceMode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        return bundle;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Only the mode's responseId feeds the hash, so modes that share a responseId hash alike.
        return this.mode.responseId.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OpenRouteChoice(mode=" + this.mode + ")";
    }
}
