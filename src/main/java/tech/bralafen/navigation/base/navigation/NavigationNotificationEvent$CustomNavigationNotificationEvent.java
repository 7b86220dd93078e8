/*
 * Wraps an arbitrary payload as a navigation notification event, with equality and hashing
 * delegated entirely to that payload, so a null payload makes hashCode and equals throw.
 */
package tech.bralafen.navigation.base.navigation;

public final class NavigationNotificationEvent$CustomNavigationNotificationEvent implements NavigationNotificationEvent {
    public final Object data;

    public NavigationNotificationEvent$CustomNavigationNotificationEvent(Object data) {
        this.data = data;
    }

    public final String toString() {
        return "CustomNavigationNotificationEvent(data=" + this.data + ')';
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationNotificationEvent$CustomNavigationNotificationEvent)) {
            return false;
        }
        // Two events are equal exactly when their payloads' own equals says so.
        return this.data.equals(((NavigationNotificationEvent$CustomNavigationNotificationEvent) obj).data);
    }
}
