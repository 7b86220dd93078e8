/*
 * Failure outcome of a provider dispatch, wrapping an exception.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public final class ProviderDispatchResult$Failed implements ProviderDispatchResult {
    public final Exception exception;

    public ProviderDispatchResult$Failed(Exception exception) {
        this.exception = exception;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality and hash defer to the wrapped exception. Throwable keeps Object's identity
            // equals, so two Failed values match only when they hold the same exception object,
            // unless its class overrides equals.
            return (obj instanceof ProviderDispatchResult$Failed) && this.exception.equals(((ProviderDispatchResult$Failed) obj).exception);
        }
        return true;
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failed(exception=" + this.exception + ")";
    }
}
