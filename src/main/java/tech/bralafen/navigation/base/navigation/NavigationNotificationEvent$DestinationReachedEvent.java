/*
 * A stateless notification marker for the destination-reached case, shared through the single
 * INSTANCE created when the class initialises; equality is by type, so any instance compares
 * equal.
 */
package tech.bralafen.navigation.base.navigation;

public final class NavigationNotificationEvent$DestinationReachedEvent implements NavigationNotificationEvent {
    public static final NavigationNotificationEvent$DestinationReachedEvent INSTANCE;

    static {
        NavigationNotificationEvent$DestinationReachedEvent event = new NavigationNotificationEvent$DestinationReachedEvent();
        INSTANCE = event;
    }

    @Override
    public final String toString() {
        return "DestinationReachedEvent";
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashing consistent with equals, since every instance is equal.
        return 2026864043;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof NavigationNotificationEvent$DestinationReachedEvent) ? false : true;
        }
    }
}
