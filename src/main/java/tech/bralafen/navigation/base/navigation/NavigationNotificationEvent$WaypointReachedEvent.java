/*
 * A stateless marker event for reaching a waypoint, with one shared INSTANCE and type-based
 * equality, so listeners can compare against INSTANCE or check the type.
 */
package tech.bralafen.navigation.base.navigation;

public final class NavigationNotificationEvent$WaypointReachedEvent implements NavigationNotificationEvent {
    public static final NavigationNotificationEvent$WaypointReachedEvent INSTANCE;

    static {
        NavigationNotificationEvent$WaypointReachedEvent event = new NavigationNotificationEvent$WaypointReachedEvent();
        INSTANCE = event;
    }

    @Override
    public final String toString() {
        return "WaypointReachedEvent";
    }

    @Override
    public final int hashCode() {
        // Constant because the class has no state; equal objects therefore share this hash.
        return 2092857620;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof NavigationNotificationEvent$WaypointReachedEvent) ? false : true;
        }
    }
}
