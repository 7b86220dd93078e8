/*
 * Stateless singleton case of PlayUpdateResult. equals matches any instance of this class, and
 * hashCode returns one constant to stay consistent with it.
 */
package com.cyrolix.bikeapp.ops;

public final class PlayUpdateResult$Immediate implements PlayUpdateResult {
    public static final PlayUpdateResult$Immediate INSTANCE = new PlayUpdateResult$Immediate();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PlayUpdateResult$Immediate);
    }

    public final int hashCode() {
        return 877201420;
    }

    public final String toString() {
        return "Immediate";
    }
}
