/*
 * Represents the no-match result as a stateless singleton reached through INSTANCE. Every NoMatch
 * equals every other and all share one fixed hash code.
 */
package com.cyrolix.bikeapp.ui.main;

public final class PatternMatch$NoMatch implements PatternMatch {
    public static final PatternMatch$NoMatch INSTANCE = new PatternMatch$NoMatch();

    @Override
    public final boolean equals(final Object o) {
        return this == o || o instanceof PatternMatch$NoMatch;
    }

    @Override
    public final int hashCode() {
        return 192774041;
    }

    @Override
    public final String toString() {
        return "NoMatch";
    }
}
