/*
 * Failure case carrying the Exception behind it; equality, hashing and printing all go through
 * that cause.
 */
package com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt;

public final class FirstRidePromptEnqueueFailure$PersistenceFailed implements FirstRidePromptEnqueueFailure {
    public final Exception cause;

    public FirstRidePromptEnqueueFailure$PersistenceFailed(Exception cause) {
        this.cause = cause;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstRidePromptEnqueueFailure$PersistenceFailed)) {
            return false;
        }
        // Exception keeps Throwable's identity equality unless a subclass overrides it, so two
        // failures usually match only when they wrap the same object; a null cause makes equals
        // and hashCode throw.
        return this.cause.equals(((FirstRidePromptEnqueueFailure$PersistenceFailed) obj).cause);
    }

    public final int hashCode() {
        return this.cause.hashCode();
    }

    public final String toString() {
        return "PersistenceFailed(cause=" + this.cause + ")";
    }
}
