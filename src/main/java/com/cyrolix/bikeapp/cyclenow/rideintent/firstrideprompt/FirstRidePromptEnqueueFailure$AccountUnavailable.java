/*
 * Stateless failure case with no fields, reused through the shared INSTANCE.
 */
package com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt;

public final class FirstRidePromptEnqueueFailure$AccountUnavailable implements FirstRidePromptEnqueueFailure {

    public static final FirstRidePromptEnqueueFailure$AccountUnavailable INSTANCE = new FirstRidePromptEnqueueFailure$AccountUnavailable();

    /**
     * Any instance of this class equals any other, which matches the constant hashCode, so a stray
     * second instance still compares equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstRidePromptEnqueueFailure$AccountUnavailable)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 465574132;
    }

    public final String toString() {
        return "AccountUnavailable";
    }
}
