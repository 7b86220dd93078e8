/*
 * Throwable that carries a Resource.ErrorCode along with its cause; it takes its message from the
 * cause, or has a null message when there is no cause.
 */
package com.cyrolix.bikeapp.core.data.repository.common;

public final class ResourceThrowable extends Throwable {
    public final Resource.ErrorCode errorCode;

    public ResourceThrowable(Throwable cause, Resource.ErrorCode errorCode) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.errorCode = errorCode;
    }
}
