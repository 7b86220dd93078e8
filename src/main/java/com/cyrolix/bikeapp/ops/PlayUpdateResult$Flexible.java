/*
 * Stateless singleton case of PlayUpdateResult. equals accepts any instance of this class and
 * hashCode is a fixed constant, so the two agree for every instance.
 */
package com.cyrolix.bikeapp.ops;

public final class PlayUpdateResult$Flexible implements PlayUpdateResult {
    public static final PlayUpdateResult$Flexible INSTANCE = new PlayUpdateResult$Flexible();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PlayUpdateResult$Flexible);
    }

    public final int hashCode() {
        return -1726919664;
    }

    public final String toString() {
        return "Flexible";
    }
}
