/*
 * Singleton DrainResult case. equals accepts any DrainResult$Pending, so a comparison against
 * INSTANCE holds even for a separately constructed object.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public final class DrainResult$Pending implements DrainResult {
    public static final DrainResult$Pending INSTANCE = new DrainResult$Pending();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DrainResult$Pending);
    }

    @Override
    public final int hashCode() {
        return -1508796979;
    }

    @Override
    public final String toString() {
        return "Pending";
    }
}
