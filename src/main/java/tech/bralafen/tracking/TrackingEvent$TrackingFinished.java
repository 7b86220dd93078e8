/*
 * Singleton event for finished tracking; use INSTANCE, since equals accepts any instance of this
 * type and hashCode returns one constant to match.
 */
package tech.bralafen.tracking;

/**
 * Event indicating that tracking has finished
 */
public final class TrackingEvent$TrackingFinished implements TrackingEvent {
    public static final TrackingEvent$TrackingFinished INSTANCE = new TrackingEvent$TrackingFinished();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackingEvent$TrackingFinished)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps equal instances hashing alike.
        return 1829679724;
    }

    @Override
    public final String toString() {
        return "TrackingFinished";
    }
}
