/*
 * Stateless singleton case of PlayUpdateResult. equals matches any instance of this class, and
 * hashCode returns one fixed constant to stay consistent with it.
 */
package com.cyrolix.bikeapp.ops;

public final class PlayUpdateResult$NotAvailable implements PlayUpdateResult {
    public static final PlayUpdateResult$NotAvailable INSTANCE = new PlayUpdateResult$NotAvailable();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PlayUpdateResult$NotAvailable);
    }

    public final int hashCode() {
        return 1463585531;
    }

    public final String toString() {
        return "NotAvailable";
    }
}
