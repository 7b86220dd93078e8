/*
 * Singleton DrainResult case. equals matches any DrainResult$Drained, and hashCode returns a fixed
 * constant, so equal values always hash alike.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public final class DrainResult$Drained implements DrainResult {
    public static final DrainResult$Drained INSTANCE = new DrainResult$Drained();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DrainResult$Drained);
    }

    @Override
    public final int hashCode() {
        return 1086387405;
    }

    @Override
    public final String toString() {
        return "Drained";
    }
}
