/*
 * Holds the navigation arguments for the survey fragment: a required Survey and an optional
 * route-choice token. equals and hashCode compare both values, so two instances are equal only
 * when the survey and the token both match. fromBundle rebuilds an instance from a Bundle. It
 * reads the token when its key is present and uses null otherwise. It throws when the survey is
 * missing or null.
 */
package com.cyrolix.bikeapp.ui.user.survey

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.data.remote.Survey
import java.io.Serializable

public class SurveyFragmentArgs(
    public val survey: Survey,
    public val routeChoicePresentationToken: String?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SurveyFragmentArgs

        if (this.survey != other.survey) return false
        if (this.routeChoicePresentationToken != other.routeChoicePresentationToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.survey.hashCode()
        // A null token hashes to 0 through Kotlin's nullable hashCode.
        result = 31 * result + this.routeChoicePresentationToken.hashCode()
        return result
    }

    override fun toString(): String =
        "SurveyFragmentArgs(survey=${this.survey}, routeChoicePresentationToken=${this.routeChoicePresentationToken})"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SurveyFragmentArgs {
            // Sets the class loader so the bundle can restore the Survey value with this app's
            // classes.
            bundle.classLoader =
                    SurveyFragmentArgs::class.java.classLoader
            // A key that is present but holds a null value gives the same null token as a missing
            // key.
            val hasToken: Boolean = bundle.containsKey("routeChoicePresentationToken")
            val token: String?
            if (hasToken) {
                token = bundle.getString("routeChoicePresentationToken")
            } else {
                token = null
            }

            val survey: Survey?
            if (bundle.containsKey("survey")) {
                // This runtime type check fails with IllegalStateException from error() when
                // Survey is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Survey::class.java) && !Serializable::class.java.isAssignableFrom(Survey::class.java)) {
                    error(Survey::class.java.name.toString() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast throws ClassCastException if the stored value is another type.
                survey = bundle.get("survey") as Survey?
                if (survey == null) {
                    throw IllegalArgumentException("Argument \"survey\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a null value both throw IllegalArgumentException, so the
                // returned survey is never null.
                throw IllegalArgumentException("Required argument \"survey\" is missing and does not have an android:defaultValue")
            }

            return SurveyFragmentArgs(survey, token)
        }
    }
}
