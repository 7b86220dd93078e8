/*
 * Describes navigation to the showSurveyDialog destination with a Survey argument and a
 * presentation token that is always null. Reading arguments builds a new Bundle, storing the token
 * as null and the survey in whichever form its class supports. Equality, hashing and toString
 * follow the survey alone, since the token never varies.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.remote.Survey
import java.io.Serializable

class ShowSurveyDialog(
    public val survey: Survey,
) : NavDirections {
    override public val actionId: Int
        get() = R.id.showSurveyDialog

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // The key is written explicitly with a null value, so the bundle holds it even though
            // no token is ever supplied.
            result.putString("routeChoicePresentationToken", null)
            // Parcelable is checked first, so a Survey class that is both Parcelable and
            // Serializable is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Survey::class.java)) {
                result.putParcelable("survey", this.survey as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Survey::class.java)) {
                result.putSerializable("survey", this.survey as Serializable)
            } else {
                // This branch only fails when arguments is read, not when the direction is
                // constructed.
                throw UnsupportedOperationException("${Survey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowSurveyDialog) return false
        if (this.survey != other.survey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = survey.hashCode()
        // The presentation token is always null and adds nothing to the hash
        result = 31 * result
        return result
    }

    override fun toString(): String = "ShowSurveyDialog(survey=${this.survey}, routeChoicePresentationToken=null)"
}
