/*
 * Immutable double wrapper used as an analytics property value. Its equality and hashing agree
 * with each other.
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class DoubleValue implements AnalyticsPropertyValue {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        double otherValue;
        if (other instanceof DoubleValue) {
            otherValue = ((DoubleValue) other).value;
        } else {
            return false;
        }
        // Uses Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode.
        if (Double.compare(this.value, otherValue) == 0) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
