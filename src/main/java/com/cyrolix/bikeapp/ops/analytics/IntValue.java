/*
 * Immutable int wrapper used as an analytics property value. Equality and hashing follow the
 * wrapped number, and toString gives its decimal text.
 */
package com.cyrolix.bikeapp.ops.analytics;

public final class IntValue implements AnalyticsPropertyValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        int otherValue;
        if (other instanceof IntValue) {
            otherValue = ((IntValue) other).value;
        } else {
            return false;
        }
        // Equal only to another IntValue holding the same number; any other type, or null, gives
        // false.
        if (this.value == otherValue) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
