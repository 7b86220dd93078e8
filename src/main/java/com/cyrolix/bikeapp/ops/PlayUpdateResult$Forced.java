/*
 * Stateless singleton case of PlayUpdateResult. equals matches any instance of this class, and
 * hashCode returns one constant to stay consistent with it.
 */
package com.cyrolix.bikeapp.ops;

public final class PlayUpdateResult$Forced implements PlayUpdateResult {
    public static final PlayUpdateResult$Forced INSTANCE = new PlayUpdateResult$Forced();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PlayUpdateResult$Forced);
    }

    public final int hashCode() {
        return 215865438;
    }

    public final String toString() {
        return "Forced";
    }
}
