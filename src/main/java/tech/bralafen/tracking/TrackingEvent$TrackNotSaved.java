/*
 * Singleton event reporting that a track was not saved; every instance compares equal, so equality
 * goes by type and the hash is one fixed constant.
 */
package tech.bralafen.tracking;

/**
 * Event indicating that the track was not saved
 */
public final class TrackingEvent$TrackNotSaved implements TrackingEvent {
    public static final TrackingEvent$TrackNotSaved INSTANCE = new TrackingEvent$TrackNotSaved();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other instance of this class counts as equal.
        if (!(o instanceof TrackingEvent$TrackNotSaved)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 745918108;
    }

    @Override
    public final String toString() {
        return "TrackNotSaved";
    }
}
