/*
 * Carries the error text of a failed reroute as a notification event. Equality and hash follow the
 * message string, which must be non-null for hashCode and equals to work.
 */
package tech.bralafen.navigation.base.navigation;

public final class NavigationNotificationEvent$RerouteFailedEvent implements NavigationNotificationEvent {
    public final String errorMessage;

    public NavigationNotificationEvent$RerouteFailedEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final String toString() {
        return "RerouteFailedEvent(errorMessage=" + this.errorMessage + ')';
    }

    public final int hashCode() {
        return this.errorMessage.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationNotificationEvent$RerouteFailedEvent)) {
            return false;
        }
        // String equality is case-sensitive, so messages that differ only in case are different
        // events.
        return this.errorMessage.equals(((NavigationNotificationEvent$RerouteFailedEvent) obj).errorMessage);
    }
}
