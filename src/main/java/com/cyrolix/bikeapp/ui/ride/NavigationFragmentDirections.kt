/*
 * Builds the navigation requests that leave the ride navigation screen, pairing each destination
 * action id with the arguments that destination needs. Argument-free actions come from the
 * companion as ActionOnlyNavDirections. The three nested classes each wrap one value and pack it
 * into a fresh Bundle whenever arguments is read. Equality and hash codes depend only on that
 * wrapped value, so two requests of the same class holding equal values compare equal.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.remote.Survey
import java.io.Serializable

/**
 * Abstract, so it serves only as a namespace for the companion factories and the nested direction
 * classes.
 */
abstract class NavigationFragmentDirections {
    public companion object {
        /** The dimmed screen's instructions (the battery saver's sleep). */
        public fun openAmbientInstructions(): NavDirections = ActionOnlyNavDirections(R.id.openAmbientInstructions)

        /**
         * Like the action above, this carries no arguments, so the destination receives an empty
         * argument bundle.
         */
        public fun openBatterySaverExplanation(): NavDirections = ActionOnlyNavDirections(R.id.openBatterySaverExplanation)
    }

    /**
     * Accepts only the RouteEditOnly variant, while PopToRouteChoice below takes the Default
     * variant under the same "mode" key.
     */
    public class OpenRouteChoice(
        public val mode: RouteChoiceMode.RouteEditOnly
    ) : NavDirections {
        public override val actionId: Int
            get() = R.id.openRouteChoice

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The check runs against the RouteChoiceMode base type rather than the variant,
                // and Parcelable wins when both interfaces apply. The destination must read the
                // value back under the same "mode" key.
                if (Parcelable::class.java.isAssignableFrom(RouteChoiceMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RouteChoiceMode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    // Reached only if RouteChoiceMode implements neither interface, so the failure
                    // shows up when arguments is read at runtime, not at build time.
                    throw UnsupportedOperationException(RouteChoiceMode::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An exact class match is required here, which makes the cast on the next line unable
            // to fail.
            if (other == null || other::class != this::class) return false

            other as OpenRouteChoice
            if (mode != other.mode) return false

            return true
        }

        /**
         * Consistent with equals, which looks only at mode.
         */
        public override fun hashCode(): Int = mode.hashCode()

        public override fun toString(): String = "OpenRouteChoice(mode=$mode)"
    }

    /**
     * Uses the same argument packing and the same "mode" key as OpenRouteChoice, but with the
     * Default variant and its own action id.
     */
    public class PopToRouteChoice(
        public val mode: RouteChoiceMode.Default
    ) : NavDirections {
        public override val actionId: Int
            get() = R.id.popToRouteChoice

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RouteChoiceMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RouteChoiceMode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(RouteChoiceMode::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != this::class) return false

            other as PopToRouteChoice
            if (mode != other.mode) return false

            return true
        }

        public override fun hashCode(): Int = mode.hashCode()

        public override fun toString(): String = "PopToRouteChoice(mode=$mode)"
    }

    public class ShowSurveyDialog(
        public val survey: Survey
    ) : NavDirections {
        public override val actionId: Int
            get() = R.id.showSurveyDialog

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The same Parcelable-first packing as above, applied to Survey and stored under
                // the "survey" key.
                if (Parcelable::class.java.isAssignableFrom(Survey::class.java)) {
                    result.putParcelable("survey", this.survey as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Survey::class.java)) {
                    result.putSerializable("survey", this.survey as Serializable)
                } else {
                    throw UnsupportedOperationException(Survey::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override fun hashCode(): Int {
            return survey.hashCode()
        }

        public override fun toString(): String {
            return "ShowSurveyDialog(survey=$survey)"
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Uses an is-check instead of the exact class comparison above. Since the class is
            // final by default in Kotlin, the result is the same.
            if (other == null || other !is ShowSurveyDialog) {
                return false
            }
            val that = other
            if (survey != that.survey) {
                return false
            }
            return true
        }
    }
}
