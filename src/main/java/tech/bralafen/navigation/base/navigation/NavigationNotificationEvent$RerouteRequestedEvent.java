/*
 * A stateless marker event signalling that a reroute is requested; callers can use the shared
 * INSTANCE, and equals and hashCode treat every instance alike.
 */
package tech.bralafen.navigation.base.navigation;

public final class NavigationNotificationEvent$RerouteRequestedEvent implements NavigationNotificationEvent {
    public static final NavigationNotificationEvent$RerouteRequestedEvent INSTANCE;

    static {
        NavigationNotificationEvent$RerouteRequestedEvent event = new NavigationNotificationEvent$RerouteRequestedEvent();
        INSTANCE = event;
    }

    @Override
    public final String toString() {
        return "RerouteRequestedEvent";
    }

    @Override
    public final int hashCode() {
        return -97063753;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // The class is final, so instanceof matches exactly this type; null fails it and
            // yields false.
            return !(other instanceof NavigationNotificationEvent$RerouteRequestedEvent) ? false : true;
        }
    }
}
