/*
 * Singleton DrainResult case. Equality is decided by class rather than identity, so another
 * instance still equals INSTANCE, and toString gives the case name.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public final class DrainResult$NothingToDrain implements DrainResult {
    public static final DrainResult$NothingToDrain INSTANCE = new DrainResult$NothingToDrain();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DrainResult$NothingToDrain);
    }

    @Override
    public final int hashCode() {
        return -12191046;
    }

    @Override
    public final String toString() {
        return "NothingToDrain";
    }
}
