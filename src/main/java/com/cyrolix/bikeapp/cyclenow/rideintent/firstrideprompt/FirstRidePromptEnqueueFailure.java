/*
 * Declares two failure outcomes as nested types implementing this interface: a stateless
 * AccountUnavailable reused through INSTANCE, and PersistenceFailed carrying the Exception behind
 * it. Callers tell them apart with instanceof or a type switch.
 */
package com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt;

public interface FirstRidePromptEnqueueFailure {
    final class AccountUnavailable implements FirstRidePromptEnqueueFailure {

        public static final AccountUnavailable INSTANCE = new AccountUnavailable();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccountUnavailable)) {
                return false;
            }
            // Every AccountUnavailable equals every other, consistent with the fixed hash code
            // below.
            return true;
        }

        public final int hashCode() {
            return 465574132;
        }

        public final String toString() {
            return "AccountUnavailable";
        }
    }

    final class PersistenceFailed implements FirstRidePromptEnqueueFailure {
        public final Exception cause;

        public PersistenceFailed(Exception cause) {
            this.cause = cause;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PersistenceFailed)) {
                return false;
            }
            // Equal only when the causes are equal; for a plain Exception, that means the very
            // same object, and a null cause throws NullPointerException here.
            return this.cause.equals(((PersistenceFailed) obj).cause);
        }

        public final int hashCode() {
            return this.cause.hashCode();
        }

        public final String toString() {
            return "PersistenceFailed(cause=" + this.cause + ")";
        }
    }
}
