/*
 * An immutable tracking event that reports whether the GPS signal is weak. Equality, hashing and
 * text all depend on that one flag, so two events with the same flag are interchangeable.
 */
package tech.bralafen.tracking;


public final class TrackingEvent$WeakGPSEvent implements TrackingEvent {
    public final boolean isWeak;

    public TrackingEvent$WeakGPSEvent(boolean isWeak) {
        this.isWeak = isWeak;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackingEvent$WeakGPSEvent)) {
            return false;
        }
        return this.isWeak == ((TrackingEvent$WeakGPSEvent) obj).isWeak;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isWeak);
    }

    @Override
    public final String toString() {
        return "WeakGPSEvent(isWeak=" + this.isWeak + ")";
    }
}
