/*
 * Represents a successful match that carries its extracted values in a Bundle. Equality and
 * hashCode both defer to that Bundle.
 */
package com.cyrolix.bikeapp.ui.main;

import android.os.Bundle;

public final class PatternMatch$Match implements PatternMatch {
    public final Bundle values;

    public PatternMatch$Match(final Bundle values) {
        this.values = values;
    }

    @Override
    public final boolean equals(final Object o) {
        // Bundle inherits equals from Object, so two Match objects are equal only when they hold
        // the same Bundle instance.
        return this == o || (o instanceof PatternMatch$Match && values.equals((Object)((PatternMatch$Match)o).values));
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Match(values=" + values + ")";
    }
}
