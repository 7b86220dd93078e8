/*
 * Singleton event reporting a recovered track, with type-based equality, a constant hash and its
 * plain name as the string form.
 */
package tech.bralafen.tracking;

public final class TrackingEvent$TrackRecovered implements TrackingEvent {
    public static final TrackingEvent$TrackRecovered INSTANCE = new TrackingEvent$TrackRecovered();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Instances are interchangeable, so only the type is checked.
        if (!(o instanceof TrackingEvent$TrackRecovered)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1378363099;
    }

    @Override
    public final String toString() {
        return "TrackRecovered";
    }
}
