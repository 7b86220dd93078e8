/*
 * Holds one mutable survey slot whose value, a SurveyDisplay, bundles a token, an id and a
 * callback; the slot starts null, and any holder of the instance can set it or read it.
 */
package com.cyrolix.bikeapp.ui.ride;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteChoiceModalDisplaySignals {
    /**
     * The field is public and unsynchronized and stays null until it is first assigned.
     */
    public SurveyDisplay survey;

    public static final class SurveyDisplay {
        public final Function0<Unit> callback;
        public final String id;
        public final String token;

        public SurveyDisplay(String token, String id, Function0<Unit> callback) {
            this.token = token;
            this.id = id;
            this.callback = callback;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SurveyDisplay)) {
                return false;
            }
            SurveyDisplay surveyDisplay = (SurveyDisplay) obj;
            // The strings are compared by content but the callback by reference, so two displays
            // with equal text and different lambdas are unequal.
            return this.token.equals(surveyDisplay.token) && this.id.equals(surveyDisplay.id) && this.callback == surveyDisplay.callback;
        }

        public final int hashCode() {
            return this.callback.hashCode() + (this.id.hashCode() + this.token.hashCode() * 31) * 31;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("SurveyDisplay(token=");
            sb.append(this.token);
            sb.append(", id=");
            sb.append(this.id);
            sb.append(", callback=");
            sb.append(this.callback);
            sb.append(")");
            return sb.toString();
        }
    }
}
