/*
 * Immutable boolean wrapper used as an analytics property value. Equality and hashing follow the
 * flag, and toString gives "true" or "false".
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class BooleanValue implements AnalyticsPropertyValue {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        boolean otherValue;
        if (other instanceof BooleanValue) {
            otherValue = ((BooleanValue) other).value;
        } else {
            return false;
        }
        // Equal only to another BooleanValue with the same flag; any other type, or null, gives
        // false.
        if (this.value == otherValue) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
