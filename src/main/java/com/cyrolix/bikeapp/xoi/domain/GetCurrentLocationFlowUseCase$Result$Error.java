/*
 * Immutable wrapper that reports a failure together with the exception that caused it, as a
 * subtype of GetCurrentLocationFlowUseCase$Result.
 */
package com.cyrolix.bikeapp.xoi.domain;

public final class GetCurrentLocationFlowUseCase$Result$Error extends GetCurrentLocationFlowUseCase$Result {
    public final Exception exception;

    public GetCurrentLocationFlowUseCase$Result$Error(Exception exc) {
        this.exception = exc;
    }

    /**
     * Delegates to the exception's equals; since Throwable keeps identity equality, two instances
     * match only when they wrap the same exception object.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GetCurrentLocationFlowUseCase$Result$Error) {
                if (this.exception.equals(((GetCurrentLocationFlowUseCase$Result$Error) obj).exception)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(exception=" + this.exception + ")";
    }
}
