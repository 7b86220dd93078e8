/*
 * Wraps one final reference to a location session state, delegating equality, hashing and the
 * string form to that progress value.
 */
package tech.bralafen.tracking;

import tech.bralafen.navigation.core.LocationSessionState;

/**
 * Holds the progress of the location session.
 */
public final class TrackingHistory {
    public final LocationSessionState progress;

    /**
     * progress must be non-null, because equals and hashCode call methods on it.
     */
    public TrackingHistory(LocationSessionState progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object o) {
        // Identical references return true at once; otherwise the type is checked and the progress
        // values compared.
        if (this != o) {
            if (o instanceof TrackingHistory) {
                TrackingHistory history = (TrackingHistory) o;
                if (progress.equals(history.progress)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return progress.hashCode();
    }

    @Override
    public final String toString() {
        return "TrackingHistory(progress=" + progress + ")";
    }
}
