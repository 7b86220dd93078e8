/*
 * Failure value wrapping the exception raised while reading or parsing a GPX source; equality and
 * hashing delegate to it.
 */
package com.cyrolix.bikeapp.ui.ingress;

public final class IOFailure {
    public final Exception e;

    public IOFailure(Exception exc) {
        this.e = exc;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IOFailure) {
            // Throwable does not override equals, so unless the exception class does, two
            // IOFailures are equal only when they wrap the same exception object.
            if (!this.e.equals(((IOFailure) obj).e)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.e.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "IOFailure(e=" + this.e + ")";
    }
}
